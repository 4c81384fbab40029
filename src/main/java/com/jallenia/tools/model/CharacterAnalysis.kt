package com.jallenia.tools.model

/** A character-test result: the type (occupation + letters), summary and description lines, and the traits. */
data class CharacterAnalysis(
    val occupation: String = "",
    val alphabet: String = "",
    val summarize: List<String>? = null,
    val desc: List<String>? = null,
    val characteristic: ArrayList<Characteristic>? = null,
)
