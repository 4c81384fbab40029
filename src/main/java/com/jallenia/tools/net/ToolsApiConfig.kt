package com.jallenia.tools.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Where the tools server is: a setting, never a fixed address. The host (or a test) sets [baseUrl]; unset, it is read
 * from the system property "tools.api.baseUrl". Without either, every request fails and the callers' error paths run.
 */
object ToolsApiConfig {
    const val PROPERTY = "tools.api.baseUrl"

    @Volatile
    var baseUrl: String? = null
        get() = field ?: System.getProperty(PROPERTY)
        set(value) {
            field = value
            // Dropping the cached Retrofit forces the next create to build one on the new URL.
            retrofit = null
        }

    @Volatile
    private var retrofit: Retrofit? = null

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build()
    }

    /** A Retrofit service on the current base URL. */
    fun <S> create(service: Class<S>): S {
        val url = baseUrl ?: throw IllegalStateException("the tools server is not set ($PROPERTY)")
        // Reused only when built for the same URL, so a changed property also triggers a rebuild
        // here.
        val current = retrofit?.takeIf { it.baseUrl().toString() == url }
            ?: Retrofit.Builder().baseUrl(url).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().also { retrofit = it }
        return current.create(service)
    }
}
