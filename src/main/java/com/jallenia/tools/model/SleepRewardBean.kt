package com.jallenia.tools.model

/** The server's clock (ms) and today's sleep subsidy status (0 not yet, 1 claimed, 2 claimable). */
data class SleepRewardBean(val systemTime: Long = 0, val status: Int = 0)
