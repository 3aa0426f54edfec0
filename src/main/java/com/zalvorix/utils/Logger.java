/*
 * Logs at debug level; a null message is written as the text "null".
 */
package com.zalvorix.utils;

import android.util.Log;

/**
 * Writes debug lines to the Android log.
 */
public class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
