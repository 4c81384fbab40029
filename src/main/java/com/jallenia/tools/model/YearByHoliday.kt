package com.jallenia.tools.model

/** The holidays of a year as cached under "holiday". */
class YearByHoliday {
    /**
     * Stays 0 until set to the year these cached holidays belong to.
     */
    var year: Int = 0
    var list: MutableList<SwitchAfterHoliday> = arrayListOf()
}
