// Stand-in for the Flutter engine's messenger: it keeps each channel's handler, plays calls from Dart
// and keeps what the plugin sends to Dart.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    public final List<MethodCall> sentToDart = new ArrayList<>();

    /** Returns "success value", "error code: message", "notImplemented", or null when no reply came. */
    public String send(String channel, String method, Map<String, Object> arguments) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        String[] reply = new String[1];
        if (handler != null) {
            handler.onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    reply[0] = "success " + result;
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    reply[0] = "error " + errorCode + ": " + errorMessage;
                }

                @Override
                public void notImplemented() {
                    reply[0] = "notImplemented";
                }
            });
        }
        return reply[0];
    }
}
