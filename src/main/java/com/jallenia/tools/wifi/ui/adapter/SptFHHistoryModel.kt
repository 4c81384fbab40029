package com.jallenia.tools.wifi.ui.adapter

/** One finished speed test: when it ended, the upload and download speed as shown, and the delay in ms. */
data class SptFHHistoryModel(val time: Long, val uploadSpeed: String, val downloadSpeed: String, val delay: Int)
