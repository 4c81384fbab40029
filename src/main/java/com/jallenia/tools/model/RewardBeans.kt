package com.jallenia.tools.model

/** A claimed reward that may be doubled: the coin balance (point), this reward's coins (receivePoint), the balance's money, and the secret that doubles it. */
data class RewardBeans(
    val point: Int = 0,
    val receivePoint: Int = 0,
    val money: Double = 0.0,
    val accessDoublePoint: Int = 0,
    val doublePointSecret: String = "",
)
