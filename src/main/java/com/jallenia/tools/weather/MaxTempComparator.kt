/*
 * Orders daily home-weather items by maximum temperature, highest first, by comparing o2 against
 * o1.
 */
package com.jallenia.tools.weather

import com.jallenia.tools.model.WeatherHomeBean

class MaxTempComparator : Comparator<WeatherHomeBean.ItemDailyBean> {
    override fun compare(o1: WeatherHomeBean.ItemDailyBean, o2: WeatherHomeBean.ItemDailyBean): Int {
        return o2.maxTemperature.compareTo(o1.maxTemperature)
    }
}
