package com.jallenia.tools.model

/** One tip about a constellation. */
data class StarTips(val text: String = "")
