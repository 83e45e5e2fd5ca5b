// Stand-in for Adyen Checkout's CheckoutSessionProvider (a payment service, not rebuilt): no
// payment server sets the session up; one whose id or session data is blank is refused.
package com.adyen.checkout.sessions.core

import com.adyen.checkout.components.core.internal.Configuration

object CheckoutSessionProvider {
    suspend fun createSession(sessionModel: SessionModel, configuration: Configuration): CheckoutSessionResult =
        if (sessionModel.id.isBlank() || sessionModel.sessionData.isBlank()) {
            CheckoutSessionResult.Error()
        } else {
            CheckoutSessionResult.Success(CheckoutSession(sessionModel))
        }
}
