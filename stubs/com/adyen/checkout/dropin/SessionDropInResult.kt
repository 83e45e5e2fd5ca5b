// Stand-in for Adyen Checkout's SessionDropInResult (a payment service, not rebuilt).
package com.adyen.checkout.dropin

sealed class SessionDropInResult {
    class CancelledByUser : SessionDropInResult()
    /**
     * Carries no reason, unlike Adyen's Error.
     */
    class Error : SessionDropInResult()
    class Finished : SessionDropInResult()
}
