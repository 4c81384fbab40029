package com.jallenia.tools.model

/** What a birthday says about a person: a title and a text. */
data class BirthPersonalModel(val title: String = "", val content: String = "")
