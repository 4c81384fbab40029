/*
 * Sends GET requests without blocking the caller and turns an ad-serving JSON reply into a
 * TuiaAdBean. Both public functions go through sendGet, whose callback gets the body text or null,
 * and the callback runs on an OkHttp worker thread rather than the main thread. reportEvent
 * ignores the result. requestAd parses it with Gson, and a failed request, a nonzero code or a
 * parse error all end in callback(null).
 */
package com.jallenia.power.util

import com.jallenia.base.data.bean.TuiaAdBean
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object TuiaUtil {

    /**
     * The callback receives the body text, or null when the request fails or returns no usable body.
     */
    private fun sendGet(url: String, callback: (responseJsonStr: String?) -> Unit = {}) {
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        // enqueue returns at once. Exactly one of onFailure or onResponse then calls the callback
        // a single time.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // 网络请求失败，回调 callback(null)
                callback(null)
            }
            override fun onResponse(call: Call, response: Response) {
                // 请求成功，获取响应数据
                response.use {
                if (response.isSuccessful) {
                    val responseBody = response.body
                    if (responseBody != null) {
                        val data = responseBody.string()
                        callback(data)
                        // Returning here skips the null callback below, so a good body is never
                        // followed by a second callback.
                        return
                    }
                }
                callback(null)
                }
            }
        })

    }

    /**
     * 任务上报
     */
    fun reportEvent(url: String) {
        // The result is dropped through the default empty callback, so a failed report is never
        // noticed.
        sendGet(url)
    }

    /**
     * 获取推啊广告
     */
    fun requestAd(appKey: String, adSlotId: String, callback: (TuiaAdBean?) -> Unit) {
        // appKey and adSlotId are put into the query string exactly as given.
        sendGet("https://engine.tuicoco.com/index/serving?appKey=${appKey}&adslotId=${adSlotId}") {
            if (it == null) {
                callback(null)
                return@sendGet
            }
            try {
            val jsonObject = JsonParser.parseString(it)
            if (jsonObject == null) {
                callback(null)
            } else {
                // The code is read with asString, so both {"code":0} and {"code":"0"} pass, while
                // {"code":1} ends in callback(null).
                val code = jsonObject.asJsonObject.get("code").asString
                if (code != "0") {
                    callback(null)
                } else {
                    val jsonObjectData = jsonObject.asJsonObject.get("data").asJsonObject
                    if (jsonObjectData == null) {
                        callback(null)
                    } else {
                        val tuiaAdBean = TuiaAdBean()
                        // Every field is required. A missing key makes get return null, and the
                        // following asString or asLong call then throws, which the catch below
                        // turns into callback(null).
                        tuiaAdBean.activityUrl = jsonObjectData.get("activityUrl").asString
                        tuiaAdBean.imageUrl = jsonObjectData.get("imageUrl").asString
                        tuiaAdBean.sckId = jsonObjectData.get("sckId").asLong
                        tuiaAdBean.reportClickUrl = jsonObjectData.get("reportClickUrl").asString
                        tuiaAdBean.reportExposureUrl =
                            jsonObjectData.get("reportExposureUrl").asString
                        callback(tuiaAdBean)
                    }
                }
            }
            } catch (e: RuntimeException) {
                callback(null)
            }
        }
    }
}
