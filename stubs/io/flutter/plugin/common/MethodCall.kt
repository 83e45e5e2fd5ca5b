// Stand-in for the Flutter engine's MethodCall: the method name and its arguments, as a map.
package io.flutter.plugin.common

class MethodCall(val method: String, val arguments: Map<String, Any?>?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = arguments?.get(key) as T?
}
