// Stand-in for the Flutter engine's method call: a method name and its arguments, a map or null.
package io.flutter.plugin.common;

import java.util.Map;

public class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        return (T) ((Map<?, ?>) arguments).get(key);
    }

    @Override
    public String toString() {
        return method + " " + arguments;
    }
}
