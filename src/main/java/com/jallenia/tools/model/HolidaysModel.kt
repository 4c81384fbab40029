package com.jallenia.tools.model

/** The holidays of one year: the year label and its holidays. */
data class HolidaysModel(val year: String, val list: List<HolidaysChildModel>)
