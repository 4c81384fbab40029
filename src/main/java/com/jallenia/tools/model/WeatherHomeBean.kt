package com.jallenia.tools.model

/** The home weather of a place: the conditions now, the daily forecast and the bounds of its temperature chart. */
class WeatherHomeBean {
    /**
     * Starts as an empty RealtimeData and an empty list, not null.
     */
    var realtimeData: RealtimeData = RealtimeData()
    var weatherDailyList: MutableList<ItemDailyBean> = arrayListOf()
    /**
     * The temperature chart's bounds stay 0 until the server fills them.
     */
    var maxTop: Int = 0
    var minTop: Int = 0
    var maxBottom: Int = 0
    var minBottom: Int = 0

    /** The conditions now: temperature, sky code (CLEAR_DAY, …), air quality level, wind, humidity and alert. */
    class RealtimeData {
        var temperature: String = ""
        var skycon: String = ""
        var skyconDescription: String = ""
        /**
         * A level number, unlike skycon, which is a code string.
         */
        var aqiEnum: Int = 0
        var windSpeed: Int = 0
        var windDirection: String = ""
        var humidity: String = ""
        var alertShortTitle: String = ""
    }

    /** One day: lowest and highest temperature, morning and afternoon sky codes and air quality level. */
    class ItemDailyBean {
        var minTemperature: Int = 0
        var maxTemperature: Int = 0
        var morningSkyconNum: Int = 0
        var afternoonSkyconNum: Int = 0
        var airQuality: Int = 0
    }
}
