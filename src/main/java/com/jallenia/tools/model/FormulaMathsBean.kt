package com.jallenia.tools.model

/** A maths topic: its name, notes and its formulas. */
data class FormulaMathsBean(val name: String, val notes: String, val formulaList: MutableList<String>)
