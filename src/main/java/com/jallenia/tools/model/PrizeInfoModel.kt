package com.jallenia.tools.model

/** Today's card flips left, and the reward videos watched out of those allowed. */
data class PrizeInfoModel(val defaultCount: Int = 0, val videoCount: Int = 0, val videoTotalCount: Int = 0)
