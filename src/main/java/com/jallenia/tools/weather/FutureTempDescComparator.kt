/*
 * Orders forecast entries by temperature, highest first, by swapping the operands; values are
 * truncated to Int first, so 21.9 and 21.2 tie.
 */
package com.jallenia.tools.weather

import com.jallenia.tools.model.WeatherDailyBeanV2

class FutureTempDescComparator : Comparator<WeatherDailyBeanV2.ItemFutureWeatherV2> {
    override fun compare(o1: WeatherDailyBeanV2.ItemFutureWeatherV2, o2: WeatherDailyBeanV2.ItemFutureWeatherV2): Int {
        return o2.temperature.toDouble().toInt().compareTo(o1.temperature.toDouble().toInt())
    }
}
