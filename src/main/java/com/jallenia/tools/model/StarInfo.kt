package com.jallenia.tools.model

/** A constellation: its name and its date range. */
data class StarInfo(val name: String = "", val date: String = "")
