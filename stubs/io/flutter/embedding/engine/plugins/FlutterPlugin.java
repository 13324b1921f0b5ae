// Stand-in for the Flutter engine's plugin interface: how the engine attaches a plugin.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /** What the engine hands a plugin: the components are named as the getters that plugins call. */
    record FlutterPluginBinding(Context getApplicationContext, BinaryMessenger getBinaryMessenger) {
    }
}
