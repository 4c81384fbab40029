package com.jallenia.ad.config

import androidx.fragment.app.FragmentActivity

/**
 * 开屏广告配置
 * [T] 再次开屏界面
 */
data class SplashAdConfig<T : FragmentActivity> (
    val id: String = "",
    val reqMax: Int = 1,
    val poolMax: Int = 0,
    // 冷启动开屏最大数量
    val coldSplashAdMax: Int = 1,
    // 再次开屏界面
    val reSplashActivity: Class<T>? = null,
    // 冷启动开屏界面
    val coldSplashActivity: Class<*>? = null,
    // 开屏时限
    val reSplashTimeLimit: Long = 3500
)
