package com.jallenia.tools.model

/** The tools server's holidays of a year (getYearHoliday). */
data class YearHolidayData(val list: List<Holiday> = emptyList()) {
    /** One holiday: name, first and last day (yyyy-MM-dd), date label, working-day note, length and first weekday. */
    data class Holiday(
        val name: String = "",
        val startDay: String = "",
        val endDay: String = "",
        val holiday: String = "",
        val tip: String = "",
        val dayCount: String = "0",
        val startDayWeek: String = "",
    )
}
