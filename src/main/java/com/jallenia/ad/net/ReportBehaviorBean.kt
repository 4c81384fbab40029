package com.jallenia.ad.net

/** The report server's launch answer: when to report activation, and the cpm thresholds of each ad slot. */
data class ReportBehaviorBean(
    val cpmComplete: Int = 0,
    val activatePlan: Int = 1,
    val delayActivateCpm: Int = 0,
    val lowSplashCpmFilter: Int = 0,
    val topAdCount: Int = 0,
    val adValueCount: Int = 0,
    val splashCpmValue: Int = 0,
    val insertCpmValue: Int = 0,
    val videoCpmValue: Int = 0,
    val feedCpmValue: Int = 0
)
