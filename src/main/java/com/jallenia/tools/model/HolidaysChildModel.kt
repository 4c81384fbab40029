package com.jallenia.tools.model

/** One holiday as listed: its date ("MM月dd号"), weekday, name and the text about its days off. */
data class HolidaysChildModel(val monthDay: String, val week: String, val name: String, val content: CharSequence)
