/*
 * Builds Retrofit service implementations that share one base URL, a lenient Gson converter and
 * main-thread callbacks. Each createApiRequest call makes a fresh OkHttp builder through
 * createClient and adds ApiIntercepter after the logging interceptor. It then builds the client
 * and sets it on the shared Retrofit builder before creating the service.
 */
package com.zalvorix.network

import com.zalvorix.constants.AppConstant
import com.zalvorix.network.interceptor.ApiIntercepter
import com.google.gson.GsonBuilder
import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * <h1>
 *     Retrofit Services
 * </h1>
 */
object ServiceGenerator {

    /**
     * Rebuilt by every createClient call and read right after by createApiRequest, so the two must
     * run in that order.
     */
    private var httpClient: OkHttpClient.Builder? = null

    private val builder: Retrofit.Builder = Retrofit.Builder()
        .baseUrl(AppConstant.PAGE_URLS.BASE_URL)
        .addConverterFactory(
            GsonConverterFactory.create(GsonBuilder().setLenient().create())
        )
        // Replies on the main thread, as Retrofit's default on Android.
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }

    private fun createClient() {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        httpClient = OkHttpClient.Builder()
        httpClient?.addInterceptor(httpLoggingInterceptor)
        // Both timeouts are 100000 seconds, about 27.8 hours.
        httpClient?.connectTimeout(100000, TimeUnit.SECONDS)
        httpClient?.readTimeout(100000, TimeUnit.SECONDS)
    }

    /**
     *
     * @param serviceClass
     * @param <S>
     * @return
     */
    fun <S> createApiRequest(
        serviceClass: Class<S>,
    ): S {
        createClient()
        httpClient?.addInterceptor(ApiIntercepter())
        val client: OkHttpClient = httpClient!!.build()
        // client() replaces the client on the shared builder, so each new service uses the client
        // just built, while services made earlier keep theirs.
        return builder.client(client).build().create(serviceClass)
    }

}
