// Stand-in for Adyen Checkout's Configuration (a payment service, not rebuilt).
package com.adyen.checkout.components.core.internal

interface Configuration
