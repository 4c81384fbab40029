package com.jallenia.tools.model

/** Today's red-packet-rain plays left, and how many more a reward video may still add. */
data class RedPacketRainTimes(val leftCount: Int = 0, val videoAddLeftCountNum: Int = 0)
