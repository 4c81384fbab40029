package com.jallenia.tools.model

/** The server's clock (ms) that the meal countdowns run from. */
data class LunchRewardBean(val systemTime: Long = 0)
