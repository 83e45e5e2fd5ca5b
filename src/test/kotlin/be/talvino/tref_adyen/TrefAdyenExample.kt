/*
 * Walks the plugin through one session as the engine would: it is attached to a messenger and to
 * an activity, then a pay call goes out on tref_adyen. The drop-in screen that the call starts
 * comes back cancelled, and a getPlatformVersion call follows. Going by the plugin tests, the run
 * should print an error with code PAYMENT_CANCELLED and then success: OK.
 */
package be.talvino.tref_adyen

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start (README): does the engine's part, as when the app runs, and prints each reply. */
@RunWith(RobolectricTestRunner::class)
class TrefAdyenExample {
    @Test
    fun run() {
        val messenger = BinaryMessenger()
        val plugin = TrefAdyenPlugin()
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(messenger))
        // The engine attaches the plugin while its activity is being created.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java)
        // controller.get() hands over the activity before setup() creates and starts it. AndroidX
        // lets activity result launchers be registered only before the activity is started.
        plugin.onAttachedToActivity(ActivityPluginBinding(controller.get()))
        val activity = controller.setup().get()

        val printReply = object : MethodChannel.Result {
            override fun success(result: Any?) = println("success: $result")
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = println("error: $errorCode ($errorMessage)")
        }
        val payArguments = mapOf("sessionId" to "CS-EXAMPLE", "sessionData" to "example-session-data",
            "clientKey" to "test_EXAMPLE", "environment" to "TEST", "countryCode" to "NL", "language" to "nl")
        messenger.send("tref_adyen", MethodCall("pay", payArguments), printReply)
        // Idling runs what the pay call posted to the main looper, so the started drop-in screen
        // is recorded before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The shopper backs out of the drop-in screen.
        val dropInScreen = shadowOf(activity).nextStartedActivityForResult
        // A cancelled result with no intent reaches the stub's parseResult as CancelledByUser.
        shadowOf(activity).receiveResult(dropInScreen.intent, Activity.RESULT_CANCELED, null)

        messenger.send("tref_adyen", MethodCall("getPlatformVersion", null), printReply)
    }
}
