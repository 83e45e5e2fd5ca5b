// Stand-in for Adyen Checkout's SessionDropInResultContractParams (a payment service, not rebuilt).
package com.adyen.checkout.dropin.internal.ui.model

import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.sessions.core.CheckoutSession

class SessionDropInResultContractParams(val dropInConfiguration: DropInConfiguration, val checkoutSession: CheckoutSession)
