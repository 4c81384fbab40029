package com.jallenia.startover_lib.net

import com.jallenia.ad.net.BaseResponse
import com.jallenia.ad.net.RetrofitFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The startover report server: system info, IP, ad switch, blacklist, events and the server's time. */
interface ReportApi {
    @FormUrlEncoded
    @POST("report/sysInfo")
    suspend fun reportSysInfo(@FieldMap map: HashMap<String, String>): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("report/ip")
    suspend fun doReportIpReport(@FieldMap map: HashMap<String, Any>): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("config/adSwitchV6")
    suspend fun getAdSwitchV6(@FieldMap map: HashMap<String, String>): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("user/black")
    suspend fun getBlackId(@FieldMap map: HashMap<String, Any>): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("report/event")
    suspend fun eventReport(@FieldMap map: HashMap<String, Any>): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("common/time")
    suspend fun getTime(@FieldMap map: HashMap<String, Any>): BaseResponse<Any?>
}

/**
 * Where the report server is: a setting, never a fixed address. Unset, it is read from the system property
 * "startover.report.baseUrl"; without either, every request fails and its caller gets the failure.
 */
object ReportApiConfig {
    /**
     * Null means the system property is used instead.
     */
    var baseUrl: String? = null
}

/** The report server's API at [ReportApiConfig]'s address. */
val reportApi: ReportApi
    get() {
        // baseUrl wins over the system property. With neither set, the getter throws, and request
        // turns that into a failed Result only when the getter is read inside its call.
        val url = ReportApiConfig.baseUrl ?: System.getProperty("startover.report.baseUrl")
            ?: throw IllegalStateException("the startover report server is not set (startover.report.baseUrl)")
        // The getter runs again on every read, so a new baseUrl is used from the next call on.
        return RetrofitFactory.getInstance().create(url, ReportApi::class.java)
    }

/** Runs one call to the report server; its answer, or the failure (no server set, no network, an error answer). */
suspend fun <T> request(call: suspend () -> T): Result<T> = runCatching { call() }
