/*
 * Handles a "pay" call on the "tref_adyen" channel by building an Adyen drop-in configuration and
 * checkout session from the call arguments, then launching the session drop-in on the attached
 * activity. The drop-in result launcher is registered when an activity attaches and cleared when
 * it detaches, so payment can start only while an activity is present. The call's Result is stored
 * in ResultObject so that onDropInResult can answer it later with a TrefAdyenPaymentStatus code.
 * Session setup runs in a coroutine on the main dispatcher, and an exception thrown there answers
 * the call with ASYNC_PAYMENT_ERROR.
 */
package be.talvino.tref_adyen

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.adyen.checkout.core.Environment
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.dropin.SessionDropInCallback
import com.adyen.checkout.dropin.SessionDropInResult
import com.adyen.checkout.dropin.internal.ui.model.SessionDropInResultContractParams
import com.adyen.checkout.sessions.core.CheckoutSession
import com.adyen.checkout.sessions.core.CheckoutSessionProvider
import com.adyen.checkout.sessions.core.CheckoutSessionResult
import com.adyen.checkout.sessions.core.SessionModel
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class TrefAdyenPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
    private lateinit var channel: MethodChannel
    private var activity: Activity? = null
    /**
     * Assigned alongside activity in each attach callback and cleared with it on each detach.
     */
    private var sessionDropInLauncher: ActivityResultLauncher<SessionDropInResultContractParams>? = null

    /**
     * Only "pay" is handled; any other method name succeeds with "OK" instead of reporting
     * not-implemented.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "pay") {
            handlePayMethodCall(call, result)
        } else {
            result.success("OK")
        }
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "tref_adyen")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        // The cast requires the host to be a ComponentActivity, and any other Activity type throws
        // ClassCastException here; every drop-in outcome is forwarded to onDropInResult.
        sessionDropInLauncher = DropIn.registerForDropInResult(activity as ComponentActivity, SessionDropInCallback { sessionDropInResult -> onDropInResult(sessionDropInResult) })
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // Until reattachment, a pay call finds activity null and is answered with ACTIVITY_ERROR.
        activity = null
        sessionDropInLauncher = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
        // A new launcher is registered for the recreated activity because the previous one was
        // cleared on detach.
        sessionDropInLauncher = DropIn.registerForDropInResult(activity as ComponentActivity, SessionDropInCallback { sessionDropInResult -> onDropInResult(sessionDropInResult) })
    }

    override fun onDetachedFromActivity() {
        activity = null
        sessionDropInLauncher = null
    }

    private fun handlePayMethodCall(call: MethodCall, result: Result) {
        // The result is stored before the activity check, so each pay call replaces it and only
        // the most recent call receives the later drop-in outcome.
        ResultObject.flutterResult = result
        if (activity == null) {
            result.error(TrefAdyenPaymentStatus.ACTIVITY_ERROR.code, "Activity is null", "The activity is probably not attached")
        } else {
            val sessionData = call.argument<String>("sessionData")
            val sessionId = call.argument<String>("sessionId")
            val clientKey = call.argument<String>("clientKey")
            val environmentName = call.argument<String>("environment")
            val countryCode = call.argument<String>("countryCode")
            val language = call.argument<String>("language")
            val environment = getEnvironment(environmentName)
            // language and countryCode are asserted non-null outside the coroutine, so a missing
            // one throws out of onMethodCall rather than returning ASYNC_PAYMENT_ERROR; for
            // example, "nl" and "BE" give the locale nl_BE.
            val locale = Locale(language!!, countryCode!!)

            // The catch runs inside the coroutine, so exceptions thrown by startSessionDropInFlow,
            // including the null checks on clientKey, sessionData and sessionId, answer the call.
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    startSessionDropInFlow(locale, environment, clientKey!!, sessionData!!, sessionId!!)
                } catch (e: Throwable) {
                    // e.message can be null, in which case Flutter receives the error code with a
                    // null message.
                    result.error(TrefAdyenPaymentStatus.ASYNC_PAYMENT_ERROR.code, e.message, null)
                }
            }
        }
    }

    /**
     * Only the three LIVE_ names select a live region; null or any other string, such as "TEST",
     * selects Environment.TEST.
     */
    private fun getEnvironment(environmentName: String?): Environment {
        return when (environmentName) {
            "LIVE_EUROPE" -> Environment.EUROPE
            "LIVE_US" -> Environment.UNITED_STATES
            "LIVE_AUSTRALIA" -> Environment.AUSTRALIA
            else -> Environment.TEST
        }
    }

    private fun getDropInConfiguration(shopperLocale: Locale, environment: Environment, clientKey: String): DropInConfiguration {
        return DropInConfiguration.Builder(shopperLocale, environment, clientKey).build()
    }

    /**
     * The Error case is reduced to null so the caller reports SESSION_START_ERROR, and the error's
     * details are discarded.
     */
    private suspend fun getCheckoutSession(sessionModel: SessionModel, dropInConfiguration: DropInConfiguration): CheckoutSession? {
        val result = CheckoutSessionProvider.createSession(sessionModel, dropInConfiguration)
        return when (result) {
            is CheckoutSessionResult.Success -> result.checkoutSession
            is CheckoutSessionResult.Error -> null
        }
    }

    private suspend fun startSessionDropInFlow(locale: Locale, environment: Environment, clientKey: String, sessionData: String, sessionId: String) {
        val dropInConfiguration = getDropInConfiguration(locale, environment, clientKey)
        // The two arguments are wrapped in a JSON object with the keys "id" and "sessionData",
        // which is then deserialized into a SessionModel.
        val sessionModel = SessionModel.SERIALIZER.deserialize(JSONObject().put("id", sessionId).put("sessionData", sessionData))
        val checkoutSession = getCheckoutSession(sessionModel, dropInConfiguration)
        // activity is checked again because a detach can clear it while createSession is
        // suspended.
        if (checkoutSession != null && activity != null) {
            // If sessionDropInLauncher is null, the assertion throws and the catch in
            // handlePayMethodCall answers with ASYNC_PAYMENT_ERROR; otherwise the call stays
            // unanswered until onDropInResult runs.
            DropIn.startPayment(activity!!, sessionDropInLauncher!!, checkoutSession, dropInConfiguration)
        } else {
            // This goes through ResultObject rather than the local result, and the two are the
            // same Result unless a newer pay call has replaced it in the meantime.
            ResultObject.flutterResult?.error(TrefAdyenPaymentStatus.SESSION_START_ERROR.code, "Session could not be started", null)
        }
    }

    /**
     * Finished is the only branch that answers with success, returning PAYMENT_COMPLETED; the
     * other cases, null included, answer with an error code.
     */
    private fun onDropInResult(sessionDropInResult: SessionDropInResult?) {
        when (sessionDropInResult) {
            is SessionDropInResult.CancelledByUser -> {
                ResultObject.flutterResult?.error(TrefAdyenPaymentStatus.PAYMENT_CANCELLED.code, "Payment was cancelled by user", null)
            }
            is SessionDropInResult.Error -> {
                ResultObject.flutterResult?.error(TrefAdyenPaymentStatus.PAYMENT_ERROR.code, "An error occurred during payment", null)
            }
            is SessionDropInResult.Finished -> {
                ResultObject.flutterResult?.success(TrefAdyenPaymentStatus.PAYMENT_COMPLETED.code)
            }
            null -> {
                ResultObject.flutterResult?.error(TrefAdyenPaymentStatus.UNKNOWN_ERROR.code, "An unknown error occurred", null)
            }
        }
    }
}
