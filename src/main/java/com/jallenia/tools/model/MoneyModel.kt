package com.jallenia.tools.model

/** A currency: its flag icon (drawable id), its name and its short name (code). */
data class MoneyModel(val icon: Int, val name: String, val sName: String)
