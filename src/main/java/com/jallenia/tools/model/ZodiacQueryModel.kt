package com.jallenia.tools.model

/** A Chinese zodiac sign: lucky direction (fw), numbers (sz), flower (xyh), colours (sc), fortune (ys), career (sy), love (aq). */
data class ZodiacQueryModel(
    val name: String = "",
    val fw: String = "",
    val sz: String = "",
    val xyh: String = "",
    val sc: String = "",
    val ys: String = "",
    val sy: String = "",
    val aq: String = "",
)
