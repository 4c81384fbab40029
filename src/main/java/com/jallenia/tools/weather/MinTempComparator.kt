/*
 * Orders daily home-weather items by minimum temperature, lowest first.
 */
package com.jallenia.tools.weather

import com.jallenia.tools.model.WeatherHomeBean

class MinTempComparator : Comparator<WeatherHomeBean.ItemDailyBean> {
    override fun compare(o1: WeatherHomeBean.ItemDailyBean, o2: WeatherHomeBean.ItemDailyBean): Int {
        return o1.minTemperature.compareTo(o2.minTemperature)
    }
}
