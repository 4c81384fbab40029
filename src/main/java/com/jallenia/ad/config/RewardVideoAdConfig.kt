package com.jallenia.ad.config

/**
 * 激励视频广告配置
 */
data class RewardVideoAdConfig(
    val id: String = "",
    val reqMax: Int = 1,
    val poolMax: Int = 0,
)
