/*
 * These codes go back to Flutter as the error code, or as the success value for PAYMENT_COMPLETED;
 * each code equals its constant's name.
 */
package be.talvino.tref_adyen

enum class TrefAdyenPaymentStatus(val code: String) {
    PAYMENT_COMPLETED("PAYMENT_COMPLETED"),
    PAYMENT_ERROR("PAYMENT_ERROR"),
    ACTIVITY_ERROR("ACTIVITY_ERROR"),
    ASYNC_PAYMENT_ERROR("ASYNC_PAYMENT_ERROR"),
    SESSION_START_ERROR("SESSION_START_ERROR"),
    PAYMENT_CANCELLED("PAYMENT_CANCELLED"),
    UNKNOWN_ERROR("UNKNOWN_ERROR")
}
