package com.jallenia.tools.model

/** A constellation article: cover image, title, date, category key and body text. */
data class Article(
    val image: String = "",
    val title: String = "",
    val date: String = "",
    val type: String = "",
    val content: String = "",
)
