package com.jallenia.ad.config

import android.content.Context

/** What the ad layer is started with: the app's identity, the consent flag and one config per ad kind. */
data class AdConfig(
    val appId: String = "",
    val appName: String = "",
    val channel: String = "",
    val version: String = "",
    val appClient: String = "",
    val isAgree: Boolean = false,
    val adCfgInject: AdCfgInject? = null,
    val projectId: String = "",
    val sdkType: Int = 1,
    val splashAdConfig: SplashAdConfig<*> = SplashAdConfig<androidx.fragment.app.FragmentActivity>(),
    val rewardVideoAdConfig: RewardVideoAdConfig = RewardVideoAdConfig(),
    val interstitialAdConfig: InterstitialAdConfig = InterstitialAdConfig(),
    val feedAdConfig: FeedAdConfig = FeedAdConfig(),
    val fullAdConfig: FullAdConfig = FullAdConfig(),
    // 开屏展示到第几个时预加载插屏、激励、全屏
    val preloadTime: Int = 1
) {
    /**
     * Short names for the configs AdUtil reads slot ids from.
     */
    val splash get() = splashAdConfig
    val reward get() = rewardVideoAdConfig
    val full get() = fullAdConfig
}

/** Gives the ad layer the signed-in user's id. */
interface AdCfgInject {
    fun getUserId(ctx: Context): String
}

/**
 * Interstitial, feed and full-screen share one shape: slot id, request limit and pool size.
 */
data class InterstitialAdConfig(val id: String = "", val reqMax: Int = 1, val poolMax: Int = 0)

data class FeedAdConfig(val id: String = "", val reqMax: Int = 1, val poolMax: Int = 0)

data class FullAdConfig(val id: String = "", val reqMax: Int = 1, val poolMax: Int = 0)
