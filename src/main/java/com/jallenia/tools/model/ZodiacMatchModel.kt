package com.jallenia.tools.model

/** How well two zodiac signs match. */
data class ZodiacMatchModel(val data: String = "")
