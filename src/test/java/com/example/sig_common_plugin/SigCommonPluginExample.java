package com.example.sig_common_plugin;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

/** The start: plays the Flutter engine and Dart around the real plugin, and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class SigCommonPluginExample {
    private final BinaryMessenger messenger = new BinaryMessenger();

    private void call(String method, Map<String, Object> arguments) {
        System.out.println(method + " -> " + messenger.send("sig_common_plugin", method, arguments));
    }

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        System.setProperty("oaid", "oaid-0001");
        ShadowLog.stream = System.out;
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(app, messenger);
        SigCommonPlugin plugin = new SigCommonPlugin();
        plugin.onAttachedToEngine(binding);
        call("getPlatformVersion", Map.of());
        call("baiduActionConfig", Map.of("actionSetId", "12345", "secretKey", "secret", "printLog", true));
        call("baiduActionUploadAction", Map.of("actionName", "register", "data", new HashMap<>(Map.of("orderId", "A-1001"))));
        call("baiduEnableClip", Map.of("enableClip", true));
        call("baiduSetPrivacyStatus", Map.of());
        call("initDouyinAndroid", Map.of("appId", "app", "channel", "store"));
        call("unknownMethod", Map.of());
        // This runs what the plugin posted to the main looper; without it, sentToDart would still
        // lack the OAID message.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("sent to Dart: " + messenger.sentToDart);
        plugin.onDetachedFromEngine(binding);
    }
}
