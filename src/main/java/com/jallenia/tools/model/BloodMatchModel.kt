package com.jallenia.tools.model

/** How well two blood types match. */
data class BloodMatchModel(val content: String = "")
