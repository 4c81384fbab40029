package com.jallenia.tools.model

/** A coin reward: the coin balance (point) and the money it is worth, and the coins of this reward (receivePoint). */
data class RedPacketCoinData(val money: Double = 0.0, val point: Int = 0, val receivePoint: Int = 0)
