package com.jallenia.tools.model

/** A physics or chemistry formula: its name, the formula and notes. */
data class FormulaPhysicsBean(val name: String, val formula: String, val notes: String)
