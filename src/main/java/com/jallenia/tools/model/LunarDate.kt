package com.jallenia.tools.model

/** A day in the solar and the lunar calendar, with its festivals and what is fitting (yi) or not (ji). */
class LunarDate {
    var id: Int = 0
    var year: String = ""
    var month: String = ""
    var day: String = ""
    var week: String = ""
    var lunarYear: String = ""
    var lunarMonth: String = ""
    var lunarDay: String = ""
    var ganzhi: String = ""
    var shengxiao: String = ""
    var festivalSolar: String = ""
    var festivalLunar: String = ""
    /**
     * Both default to empty lists, so a day built here without yi or ji has nothing to list.
     */
    var yi: List<String> = emptyList()
    var ji: List<String> = emptyList()
}
