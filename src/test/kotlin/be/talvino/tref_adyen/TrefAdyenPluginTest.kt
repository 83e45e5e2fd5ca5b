/*
 * Checks TrefAdyenPlugin's replies on the tref_adyen channel by playing both the engine and the
 * shopper. Each test starts with the plugin attached to the engine and to a fresh Robolectric
 * activity. send delivers a call, keeps each reply as a short string in replies and idles the main
 * looper. closeDropIn answers the screen that the last pay call started. The expected codes follow
 * from how the DropIn stub reads the screen's result and how the session stub refuses blank data.
 */
package be.talvino.tref_adyen

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import com.adyen.checkout.dropin.DropIn
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrefAdyenPluginTest {
    private val messenger = BinaryMessenger()
    private val engineBinding = FlutterPlugin.FlutterPluginBinding(messenger)
    private val plugin = TrefAdyenPlugin()
    private val replies = mutableListOf<String>()
    private val payArguments = mapOf("sessionId" to "CS-1", "sessionData" to "data-1", "clientKey" to "test_KEY",
        "environment" to "TEST", "countryCode" to "NL", "language" to "nl")
    /**
     * Set by attach before every test: the activity that the plugin is bound to.
     */
    private lateinit var activity: ComponentActivity

    @Before
    fun attach() {
        plugin.onAttachedToEngine(engineBinding)
        activity = createActivity { plugin.onAttachedToActivity(it) }
    }

    /** The engine attaches the plugin while the activity is being created. */
    private fun createActivity(attach: (ActivityPluginBinding) -> Unit): ComponentActivity {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java)
        attach(ActivityPluginBinding(controller.get()))
        return controller.setup().get()
    }

    /**
     * Returns the messenger's answer, which is false when no handler is set on tref_adyen.
     * Arguments default to payArguments, so send("pay") is a complete pay call. Idling the main
     * looper runs work that the call posted there, so replies and started screens are in place
     * when send returns.
     */
    private fun send(method: String, arguments: Map<String, Any?>? = payArguments): Boolean {
        val delivered = messenger.send("tref_adyen", MethodCall(method, arguments), object : MethodChannel.Result {
            override fun success(result: Any?) { replies += "success $result" }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { replies += "error $errorCode" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        return delivered
    }

    /**
     * A pay call must have started a screen on that activity first, or dropInScreen is null. The
     * reported string goes under DropIn.RESULT_KEY; when none is given, no intent is returned at
     * all.
     */
    private fun closeDropIn(on: ComponentActivity, resultCode: Int, reported: String? = null) {
        val dropInScreen = shadowOf(on).nextStartedActivityForResult
        shadowOf(on).receiveResult(dropInScreen.intent, resultCode, reported?.let { Intent().putExtra(DropIn.RESULT_KEY, it) })
    }

    @Test
    fun payCompletesWhenTheDropInReportsItPaid() {
        send("pay")
        closeDropIn(activity, Activity.RESULT_OK, DropIn.RESULT_FINISHED)
        assertEquals(listOf("success PAYMENT_COMPLETED"), replies)
    }

    @Test
    fun payReportsTheDropInsOtherOutcomes() {
        // Each pay starts a new screen that is closed before the next one. In the stub's
        // parseResult, cancelled with no extra gives CancelledByUser, a reported error gives
        // Error, and RESULT_OK with no extra gives null, which the test expects as UNKNOWN_ERROR.
        send("pay")
        closeDropIn(activity, Activity.RESULT_CANCELED)
        send("pay")
        closeDropIn(activity, Activity.RESULT_CANCELED, DropIn.RESULT_ERROR)
        send("pay")
        closeDropIn(activity, Activity.RESULT_OK)
        assertEquals(listOf("error PAYMENT_CANCELLED", "error PAYMENT_ERROR", "error UNKNOWN_ERROR"), replies)
    }

    @Test
    fun payAnswersAnErrorWhenTheDropInCannotStart() {
        // A sessionData of one space is blank, so the stub provider returns Error, which is
        // expected as SESSION_START_ERROR. Without clientKey the expected code is
        // ASYNC_PAYMENT_ERROR, and after the activity detaches it is ACTIVITY_ERROR.
        send("pay", payArguments + ("sessionData" to " "))
        send("pay", payArguments - "clientKey")
        plugin.onDetachedFromActivity()
        send("pay")
        assertEquals(listOf("error SESSION_START_ERROR", "error ASYNC_PAYMENT_ERROR", "error ACTIVITY_ERROR"), replies)
        // None of the three failed calls may start a drop-in screen.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun otherMethodsAnswerOk() {
        send("getPlatformVersion", null)
        assertEquals(listOf("success OK"), replies)
    }

    @Test
    fun theLauncherFollowsTheActivityAndDetachingFromTheEngineCutsTheChannel() {
        // With no activity between detach and reattach, pay is expected to answer ACTIVITY_ERROR.
        plugin.onDetachedFromActivityForConfigChanges()
        send("pay")
        val recreated = createActivity { plugin.onReattachedToActivityForConfigChanges(it) }
        send("pay")
        // Only a launcher registered on the recreated activity knows the request code that it answers.
        closeDropIn(recreated, Activity.RESULT_CANCELED)
        assertEquals(listOf("error ACTIVITY_ERROR", "error PAYMENT_CANCELLED"), replies)

        // After the plugin detaches from the engine, no handler is left on the name, so send
        // returns false and replies stays at two.
        plugin.onDetachedFromEngine(engineBinding)
        assertFalse(send("getPlatformVersion"))
        assertEquals(2, replies.size)
    }
}
