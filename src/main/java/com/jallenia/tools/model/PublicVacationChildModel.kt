package com.jallenia.tools.model

/** One festival: month and day, name, lunar date line and how many days are left. */
data class PublicVacationChildModel(
    val month: String,
    val day: String,
    val name: String,
    val lunar: String,
    val aFewDay: String,
)
