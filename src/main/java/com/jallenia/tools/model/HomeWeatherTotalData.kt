package com.jallenia.tools.model

/** What the weather home shows: the weather, today's lunar date and when it was fetched. */
class HomeWeatherTotalData {
    var weatherHomeBean: WeatherHomeBean = WeatherHomeBean()
    var lunarDate: LunarDate = LunarDate()
    /**
     * Stays 0 until a fetch stores the time it was fetched.
     */
    var refreshTime: Long = 0
}
