package com.jallenia.power.model

/** One row of the settings list: its icon and its name. */
data class SettingsFunctionModel(
    val ic: Int,
    val functionName: String
)
