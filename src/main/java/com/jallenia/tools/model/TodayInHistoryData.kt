package com.jallenia.tools.model

/** The events of one day ("M月d日") in history. */
data class TodayInHistoryData(val dayMonth: String, val list: List<TodayInHistoryBean>)
