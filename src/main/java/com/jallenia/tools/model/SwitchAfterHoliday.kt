package com.jallenia.tools.model

/** A holiday as cached: name, first and last day (ms), date, working-day note, length and first weekday. */
class SwitchAfterHoliday {
    var name: String = ""
    var startTime: Long = 0
    var endTime: Long = 0
    var holiday: String = ""
    var tip: String = ""
    /**
     * Kept as a string like the server's dayCount, defaulting to "0" as Holiday does.
     */
    var dayCount: String = "0"
    var startDayWeek: String = ""
    var startDay: String = ""
}
