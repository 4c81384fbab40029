package com.jallenia.tools.model

/** One solar term: its name, its date and whether it is today's. */
data class SolarTermModel(val solarTerm: String, val date: String, val isSelect: Boolean)
