package com.jallenia.tools.model

/** A coin reward: the money the coins are worth, the coins of this reward and the coins received today. */
data class RedPacketCoinData(val money: Double = 0.0, val point: Int = 0, val receivePoint: Int = 0)
