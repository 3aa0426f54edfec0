// Stand-in for the Flutter embedding's MethodCall (io.flutter:flutter_embedding), which no registry
// serves.
package io.flutter.plugin.common;

public final class MethodCall {
    /**
     * No arguments, unlike Flutter's MethodCall.
     */
    public final String method;

    public MethodCall(String method) {
        this.method = method;
    }
}
