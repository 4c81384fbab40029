package com.jallenia.tools.model

/** One trait of a character-test result: its title, its description lines and the text shown for them. */
data class Characteristic(
    val title: String = "",
    val desc: List<String> = emptyList(),
    var content: String = "",
)
