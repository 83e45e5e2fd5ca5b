// Stand-in for Adyen Checkout's CheckoutSessionResult (a payment service, not rebuilt).
package com.adyen.checkout.sessions.core

sealed class CheckoutSessionResult {
    class Success(val checkoutSession: CheckoutSession) : CheckoutSessionResult()
    /**
     * Carries no exception, unlike Adyen's Error.
     */
    class Error : CheckoutSessionResult()
}
