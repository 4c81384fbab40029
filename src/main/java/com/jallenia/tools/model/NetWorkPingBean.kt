package com.jallenia.tools.model

/** One ping: its round-trip delay in ms. */
data class NetWorkPingBean(val netDelay: Int)
