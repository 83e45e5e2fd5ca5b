// Stand-in for Adyen Checkout's Environment (a payment service, not rebuilt): the names alone.
package com.adyen.checkout.core

enum class Environment { TEST, EUROPE, UNITED_STATES, AUSTRALIA }
