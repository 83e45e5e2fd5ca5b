/*
 * Holds the one pending Flutter result that later payment callbacks answer.
 */
package be.talvino.tref_adyen

import io.flutter.plugin.common.MethodChannel

object ResultObject {
    var flutterResult: MethodChannel.Result? = null
}
