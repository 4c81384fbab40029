/*
 * Orders forecast entries by temperature, lowest first; each value is converted to Double and
 * truncated to Int, so 21.9 and 21.2 tie.
 */
package com.jallenia.tools.weather

import com.jallenia.tools.model.WeatherDailyBeanV2

class FutureTempComparator : Comparator<WeatherDailyBeanV2.ItemFutureWeatherV2> {
    override fun compare(o1: WeatherDailyBeanV2.ItemFutureWeatherV2, o2: WeatherDailyBeanV2.ItemFutureWeatherV2): Int {
        return o1.temperature.toDouble().toInt().compareTo(o2.temperature.toDouble().toInt())
    }
}
