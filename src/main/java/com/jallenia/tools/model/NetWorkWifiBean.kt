package com.jallenia.tools.model

/** The connected Wi-Fi: its name and signal strength (dBm). */
data class NetWorkWifiBean(val ssid: String, val intensity: Int)
