package com.jallenia.tools.model

/** A traditional colour: its name and its colour string (#RRGGBB). */
data class TraditionColorBean(val name: String, val color: String)
