// Stand-in for Adyen Checkout's CheckoutSession (a payment service, not rebuilt).
package com.adyen.checkout.sessions.core

class CheckoutSession(val sessionModel: SessionModel)
