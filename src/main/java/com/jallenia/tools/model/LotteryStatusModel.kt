package com.jallenia.tools.model

/** Today's nine lottery red packets: 0 for unopened, 1 for opened. */
data class LotteryStatusModel(val statusList: List<Int> = emptyList())
