// Stand-in for Adyen Checkout's SessionDropInCallback (a payment service, not rebuilt).
package com.adyen.checkout.dropin

fun interface SessionDropInCallback {
    fun onDropInResult(sessionDropInResult: SessionDropInResult?)
}
