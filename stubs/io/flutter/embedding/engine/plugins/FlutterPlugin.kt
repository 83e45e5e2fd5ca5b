// Stand-in for the Flutter engine's FlutterPlugin: the engine attaches a plugin with its messenger.
package io.flutter.embedding.engine.plugins

import io.flutter.plugin.common.BinaryMessenger

interface FlutterPlugin {
    fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding)
    fun onDetachedFromEngine(binding: FlutterPluginBinding)

    /**
     * Holds only the messenger, whereas Flutter's binding also gives the application context.
     */
    class FlutterPluginBinding(val binaryMessenger: BinaryMessenger)
}
