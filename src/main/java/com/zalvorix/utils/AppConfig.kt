package com.zalvorix.utils

/**
 * Settings live in a companion object as mutable vars, so they can change at runtime.
 */
interface AppConfig {
    companion object {

        var DBVersion = 28
        var firebaseCrashlytics = true

        //By default debug is false.
        var debugApp = false

    }
}
