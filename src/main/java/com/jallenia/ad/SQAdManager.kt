package com.jallenia.ad

import android.app.Application
import android.os.SystemClock
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.jallenia.ad.config.AdConfig
import com.jallenia.ad.config.LocalAdConfig
import com.jallenia.ad.util.AdReportUtil
import com.jallenia.ad.util.LogUtil
import com.jallenia.ad.util.ReSplashHelper

/**
 * The ad layer's state: the ad config it was started with, whether the ad SDK started, the black-list flag (no ads
 * for this user) and whether a hot-start splash is showing. init starts the SDK, the hot-start splash watcher and the
 * own-server report plan and loop-play config.
 */
object SQAdManager {
    private const val TAG = "SQAd.manager"

    /**
     * JvmName keeps this getter from clashing on the JVM with the explicit getAdConfig() below.
     */
    @get:JvmName("adConfigValue")
    var adConfig: AdConfig = AdConfig()
        private set

    fun getAdConfig(): AdConfig = adConfig

    var isInit = false
        private set

    /**
     * JvmName keeps this getter from clashing on the JVM with the explicit isShowBlackAd() below.
     */
    @get:JvmName("showBlackAd")
    var isShowBlackAd = false

    fun isShowBlackAd(): Boolean = isShowBlackAd

    /**
     * Read when this object is first touched, not at process start.
     */
    val appAttachTime: Long = SystemClock.uptimeMillis()

    fun isReSplash(): Boolean = ReSplashHelper.isReSplash()

    /** Whether the screen resuming now is the app coming back from the background (the hot-start splash runs). */
    fun isFromBack(): Boolean = ReSplashHelper.isReSplash()

    /** The application whose SDK start is under way, and the callers of init waiting for its answer (app start and
     * splash may both start it). */
    private var startingFor: Application? = null
    private val waiting = mutableListOf<(Boolean) -> Unit>()

    /**
     * Starts the ad SDK with [config] (once per process; a later call only takes the new config, and one made while
     * the start is under way waits for its answer).
     */
    fun init(app: Application, config: AdConfig, onStarted: (Boolean) -> Unit = {}) {
        // The config is replaced even when the SDK has already started, so slot ids read later
        // follow the latest call.
        adConfig = config
        ReSplashHelper.register(app)
        if (isInit) {
            onStarted(true)
            return
        }
        // Identity check. A second call for the same app joins the waiting callers instead of
        // starting the SDK twice.
        if (startingFor === app) {
            waiting.add(onStarted)
            return
        }
        startingFor = app
        waiting.clear()
        waiting.add(onStarted)
        val sdkConfig = TTAdConfig.Builder().appId(config.appId).appName(config.appName).build()
        TTAdSdk.init(app, sdkConfig, object : TTAdSdk.InitCallback {
            override fun success() {
                LogUtil.i(TAG, "ad sdk started")
                isInit = true
                AdReportUtil.requestReportPlan()
                LocalAdConfig.getServiceVideoLoopPlay()
                answer(true)
            }

            override fun fail(code: Int, msg: String?) {
                LogUtil.e(TAG, "ad sdk failed to start: $code $msg")
                answer(false)
            }
        })
    }

    private fun answer(started: Boolean) {
        startingFor = null
        // Copied before clearing and calling, so a callback that calls init again does not change
        // the list being walked.
        val callers = waiting.toList()
        waiting.clear()
        callers.forEach { it(started) }
    }
}
