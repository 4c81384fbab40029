package com.jallenia.tools.model

/** A festival still to come: month, day of month, name, date and days left. */
data class UpcomingFestivals(
    val month: String,
    val dayOfMonth: String,
    val festival: String,
    val data: String,
    val differDay: Int,
)
