/*
 * Runs a Flutter screen that reads a "data" string from the launching intent and gives it to Dart
 * over the "PassToken" method channel.
 */
package com.zalvorix.activities

import android.os.Bundle

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class MainActivityFlutter: FlutterActivity() {
    private val CHANNEL = "PassToken"
    lateinit  var bundle:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val extras = intent.extras!!
         // Both !! throw if the intent has no extras or no "data" string.
         bundle = extras.getString("data")!!

    }
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        // Only "getBatteryLevel" is answered, and it returns the stored string. Any other method
        // is reported as not implemented.
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger, CHANNEL
        ).setMethodCallHandler { call, result ->
            if (call.method == "getBatteryLevel") {
                // bundle is read when Dart calls, not when the handler is registered.
                result.success(bundle)
            } else {
                result.notImplemented()
            }
        }
    }


}
