// Stand-in for Adyen Checkout's DropIn (a payment service, not rebuilt). The drop-in screen itself
// is not here: the launcher starts it by an intent that carries the session and the configuration,
// and what the screen returns reaches the callback. It answers unpaid: only a screen that reports
// RESULT_FINISHED gives Finished.
package com.adyen.checkout.dropin

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import com.adyen.checkout.dropin.internal.ui.model.SessionDropInResultContractParams
import com.adyen.checkout.sessions.core.CheckoutSession

object DropIn {
    private const val ACTION_DROP_IN = "com.adyen.checkout.dropin.DROP_IN"
    const val RESULT_KEY = "session_drop_in_result"
    const val RESULT_FINISHED = "finished"
    const val RESULT_ERROR = "error"

    fun registerForDropInResult(
        activity: ComponentActivity,
        callback: SessionDropInCallback,
    ): ActivityResultLauncher<SessionDropInResultContractParams> =
        activity.registerForActivityResult(SessionDropInResultContract()) { callback.onDropInResult(it) }

    fun startPayment(
        context: Context,
        launcher: ActivityResultLauncher<SessionDropInResultContractParams>,
        checkoutSession: CheckoutSession,
        dropInConfiguration: DropInConfiguration,
    ) {
        launcher.launch(SessionDropInResultContractParams(dropInConfiguration, checkoutSession))
    }

    private class SessionDropInResultContract : ActivityResultContract<SessionDropInResultContractParams, SessionDropInResult?>() {
        override fun createIntent(context: Context, input: SessionDropInResultContractParams): Intent =
            Intent(ACTION_DROP_IN).setPackage(context.packageName)
                .putExtra("sessionId", input.checkoutSession.sessionModel.id)
                .putExtra("sessionData", input.checkoutSession.sessionModel.sessionData)
                .putExtra("clientKey", input.dropInConfiguration.clientKey)
                .putExtra("environment", input.dropInConfiguration.environment.name)
                .putExtra("shopperLocale", input.dropInConfiguration.shopperLocale.toLanguageTag())

        override fun parseResult(resultCode: Int, intent: Intent?): SessionDropInResult? =
            when (intent?.getStringExtra(RESULT_KEY)) {
                RESULT_FINISHED -> SessionDropInResult.Finished()
                RESULT_ERROR -> SessionDropInResult.Error()
                else -> if (resultCode == Activity.RESULT_CANCELED) SessionDropInResult.CancelledByUser() else null
            }
    }
}
