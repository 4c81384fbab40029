package com.jallenia.ad.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Makes the ad layer's Retrofit services (JSON through Gson) on one shared HTTP client. */
class RetrofitFactory private constructor() {
    /**
     * One client for every service, so connections are shared. The 10 s connect and read limits
     * apply to all of them.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * Builds a new Retrofit on each call. Retrofit rejects a baseUrl that does not end in "/".
     */
    fun <T> create(baseUrl: String, service: Class<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(service)

    companion object {
        private val factory by lazy { RetrofitFactory() }

        fun getInstance(): RetrofitFactory = factory
    }
}
