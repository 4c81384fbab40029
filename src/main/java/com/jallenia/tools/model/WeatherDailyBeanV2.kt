package com.jallenia.tools.model

/** The 15-day forecast strip: one item per day. */
class WeatherDailyBeanV2 {
    var weatherDailyList: MutableList<ItemWeatherDailyBeanV2> = arrayListOf()

    /** One day in detail (getDailyDetail): sky, temperatures, air, wind, humidity, sun and its hourly forecast. */
    class ItemWeatherDailyBeanV2 {
        // Defaults to false, so no day is selected until a caller sets one.
        var isSelect: Boolean = false
        var morningSkyconNum: Int = 0
        var afternoonSkyconNum: Int = 0
        var minTemperature: Int = 0
        var maxTemperature: Int = 0
        var airQuality: Int = 0
        var airQualityNum: Int = 0
        var windDescNum: Int = 0
        var minWind: Int = 0
        var maxWind: Int = 0
        var humidity: Int = 0
        var ultraviolet: String = ""
        var pressure: Int = 0
        var visibility: String = ""
        var sunRise: String = ""
        var sunSet: String = ""
        var maxTop: Int = 0
        var minTop: Int = 0
        // Starts empty rather than null, so a day without hourly data iterates nothing.
        var futureWeatherList: MutableList<ItemFutureWeatherV2> = arrayListOf()
    }

    /** One hour of a day's forecast: temperature, sky code, wind direction and level, air quality level. */
    class ItemFutureWeatherV2 {
        /**
         * A string, unlike the day's Int temperatures, and defaults to "0" rather than empty.
         */
        var temperature: String = "0"
        var skyconNum: Int = 0
        var windDescNum: Int = 0
        var windSpeed: Int = 0
        var airQuality: Int = 0
    }
}
