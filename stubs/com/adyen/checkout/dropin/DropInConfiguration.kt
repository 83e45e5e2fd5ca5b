// Stand-in for Adyen Checkout's DropInConfiguration (a payment service, not rebuilt).
package com.adyen.checkout.dropin

import com.adyen.checkout.components.core.internal.Configuration
import com.adyen.checkout.core.Environment
import java.util.Locale

/**
 * Holds only the locale, environment and client key, far fewer settings than Adyen's own
 * DropInConfiguration.
 */
class DropInConfiguration private constructor(
    val shopperLocale: Locale,
    val environment: Environment,
    val clientKey: String,
) : Configuration {
    class Builder(private val shopperLocale: Locale, private val environment: Environment, private val clientKey: String) {
        fun build() = DropInConfiguration(shopperLocale, environment, clientKey)
    }
}
