// Stand-in for the Flutter embedding's BinaryMessenger (io.flutter:flutter_embedding), which no
// registry serves: carries method calls to the handler registered for a channel name.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /**
     * Carries MethodCall objects, where Flutter's messenger carries ByteBuffer messages.
     */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Delivers a call, as the Flutter side would, to the channel's handler. */
    void send(String channel, MethodCall call, MethodChannel.Result result);
}
