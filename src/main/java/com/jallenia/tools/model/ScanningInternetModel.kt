package com.jallenia.tools.model

/** A device found on the local network: icon, IP, device type, name and a note. */
data class ScanningInternetModel(
    val icon: Int,
    val ip: String,
    val devicesType: String,
    val name: String,
    val tip: String,
)
