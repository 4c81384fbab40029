/*
 * Declares a Retrofit service whose suspend methods each POST a form-encoded field map to the
 * report server and decode the reply into a BaseResponse. Four methods request feed, splash, video
 * or insert ad data, and one requests loop-play settings. Four more report behaviour, CPM, load
 * and launch events. The first three of those reporting methods return an untyped BaseResponse<*>.
 * Because every method is suspend, callers must invoke them from a coroutine.
 */
package com.jallenia.ad.net

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.HashMap

interface AdApiService {

    /**
     * 随机请求feed
     */
    @FormUrlEncoded
    @POST("https://report-api.example/app/ad/randomAdFeed")
    suspend fun randomAdFeed(@FieldMap bodyMap: HashMap<String, String>): BaseResponse<FeedBean>

    /**
     * 随机请求splash
     */
    @FormUrlEncoded
    @POST("https://report-api.example/app/ad/randomAdSplash")
    suspend fun randomAdSplash(@FieldMap bodyMap: HashMap<String, String>): BaseResponse<SplashBean>

    /**
     * 随机请求video
     */
    @FormUrlEncoded
    @POST("https://report-api.example/app/ad/randomAdVideo")
    suspend fun randomAdVideo(@FieldMap bodyMap: HashMap<String, String>): BaseResponse<VideoBean>

    /**
     * 随机请求insert
     */
    @FormUrlEncoded
    @POST("https://report-api.example/app/ad/randomAdInsert")
    suspend fun randomAdInsert(@FieldMap bodyMap: HashMap<String, String>): BaseResponse<InsertBean>


    /**
     * 获取广告轮播配置
     */
    @FormUrlEncoded
    @POST("https://report-api.example/app/ad/getShuquAdPlayConfig")
    suspend fun getAdLoopPlayConfig(@FieldMap bodyMap: HashMap<String, String>): BaseResponse<AdLoopPlayBean>

    /**
     * 行为上报
     */
    @FormUrlEncoded
    @POST("https://report-api.example/v3/report/behavior")
    suspend fun reportBehavior(@FieldMap bodyMap: HashMap<String,String>): BaseResponse<*>

    /**
     * 打点上报
     */
    @FormUrlEncoded
    @POST("https://report-api.example/v3/report/reportCpm")
    suspend fun reportCpm(@FieldMap bodyMap: HashMap<String,String>): BaseResponse<*>

    /**
     * 加载上报
     */
    @FormUrlEncoded
    @POST("https://report-api.example/v3/report/reportLoadData")
    suspend fun reportLoadData(@FieldMap bodyMap: HashMap<String,String>): BaseResponse<*>

    /**
     * 激活行为上报
     */
    @FormUrlEncoded
    @POST("https://report-api.example/v3/report/launch")
    suspend fun launchApp(@FieldMap bodyMap: HashMap<String,String>): BaseResponse<ReportBehaviorBean>
}
