package com.jallenia.power.utils

/**
 * What the power-use detail's header counts: in another product variant it is today's use ("今日已使用"); this build
 * shows the time left on the battery.
 */
object UsageUtils {
    fun isUsedToday(): Boolean = false
}
