package com.jallenia.tools.model

/** One character-test question: the question q, options a and b, and the letters ia and ib they count for. */
data class CharacterQuestion(
    val q: String = "",
    val a: String = "",
    val b: String = "",
    val ia: String = "",
    val ib: String = "",
)
