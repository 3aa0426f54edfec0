/*
 * Runs on every request of the client it is installed in and rebuilds the request with three
 * headers. The headers are read at send time, so a new login's token applies from the next call.
 * header() replaces any value of the same name that the request already had.
 */
package com.zalvorix.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import simplifii.framework.utility.Preferences

/**
 * Adds the headers the app sends with every signed-in request: the stored token, its TokenId and
 * the app version.
 */
class ApiIntercepter : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""))
            .header("TokenId", Preferences.getData("TokenId", ""))
            .header("AppVersion", "5.8.34")
            .build()
        return chain.proceed(request)
    }
}
