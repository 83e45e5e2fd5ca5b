// Stand-in for the Flutter engine's ActivityPluginBinding: the activity that the engine runs in.
package io.flutter.embedding.engine.plugins.activity

import android.app.Activity

class ActivityPluginBinding(val activity: Activity)
