/*
 * Loads home weather, a per-day forecast and text-to-speech output through the API client in
 * viewModelScope coroutines, and publishes each result to its own LiveData, which the getters
 * expose. Both weather loads copy the daily list and sort the copy to find the extreme
 * temperatures. They then store those extremes, widened by 2 degrees, in the response's
 * maxTop/minTop fields before posting it. runCatching handles failures: the home load posts an
 * empty bean, the forecast load posts nothing, and the audio load calls FailureNotifier.
 */
package com.jallenia.tools.weather

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.HomeWeatherTotalData
import com.jallenia.tools.model.LunarDate
import com.jallenia.tools.model.WeatherDailyBeanV2
import com.jallenia.tools.model.WeatherHomeBean
import com.jallenia.tools.net.getApiLib
import com.nlf.calendar.Lunar
import kotlinx.coroutines.launch
import unnamed.DateParts
import unnamed.FailureNotifier
import unnamed.LunarDateConverter
import unnamed.PageState
import unnamed.TimeLabels

class NewWeatherViewModel : BaseViewModel<PageState<*>>() {
    //首页天气
    private val homeWeatherTotal = MutableLiveData<HomeWeatherTotalData>()

    //天气详情
    private val dailyDetail = MutableLiveData<WeatherDailyBeanV2.ItemWeatherDailyBeanV2>()

    /**
     * 将描述转成音频
     */
    private val audioUrl: MutableLiveData<String> = MutableLiveData()

    /** 加载状态 */
    private val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    /** 当前页输入文本 */
    var inputText: String = ""

    //最近15天天气列表
    var weatherDaily = WeatherDailyBeanV2()

    /**
     * 计算最小气温
     */
    private fun lowestMinTemperature(dailyList: MutableList<WeatherHomeBean.ItemDailyBean>): Int {
        // Sorting reorders the caller's list in place, so index 0 then holds the lowest minimum.
        // The list must not be empty, because dailyList[0] throws otherwise.
        if (dailyList.size > 1) {
            dailyList.sortWith(MinTempComparator())
        }
        return dailyList[0].minTemperature
    }

    /**
     * 计算最大气温
     */
    private fun highestMaxTemperature(dailyList: MutableList<WeatherHomeBean.ItemDailyBean>): Int {
        // Sorts with the highest maximum first; for example, maxima 28, 31, 30 put 31 at index 0.
        // The list must not be empty, as in the minimum helper.
        if (dailyList.size > 1) {
            dailyList.sortWith(MaxTempComparator())
        }
        return dailyList[0].maxTemperature
    }

    private fun lowestFutureTemperature(dailyList: MutableList<WeatherDailyBeanV2.ItemFutureWeatherV2>): Int {
        if (dailyList.isEmpty()) {
            // An empty list yields -20 instead of throwing; loadForecast only calls this with a
            // non-empty list.
            return -20
        }
        if (dailyList.size > 1) {
            dailyList.sortWith(FutureTempComparator())
        }
        // Truncated the same way as in the comparator, so a temperature of -3.7 returns -3.
        return dailyList[0].temperature.toDouble().toInt()
    }

    private fun highestFutureTemperature(dailyList: MutableList<WeatherDailyBeanV2.ItemFutureWeatherV2>): Int {
        if (dailyList.isEmpty()) {
            // An empty list yields 20 instead of throwing.
            return 20
        }
        if (dailyList.size > 1) {
            dailyList.sortWith(FutureTempDescComparator())
        }
        return dailyList[0].temperature.toDouble().toInt()
    }

    /**
     * These getters return the MutableLiveData itself, so callers can observe it and can also set
     * values on it.
     */
    fun getDailyDetail(): MutableLiveData<WeatherDailyBeanV2.ItemWeatherDailyBeanV2> {
        return dailyDetail
    }

    fun isLoading(): MutableLiveData<Boolean> = loading

    /**
     * Exposes audioUrl, which text2audio fills.
     */
    fun imageData(): MutableLiveData<String> {
        return audioUrl
    }

    fun weatherData(): MutableLiveData<HomeWeatherTotalData> {
        return homeWeatherTotal
    }

    /** 今日农历 */
    private fun todayLunarDate(): LunarDate {
        // Today's date is rebuilt as a "y-m-d" string, parsed back into a Date by TimeLabels,
        // converted by the Lunar library and then mapped into the app's LunarDate.
        val y = DateParts.year()
        val m = DateParts.month()
        val d = DateParts.day()
        val date = TimeLabels.parseDate("$y-$m-$d")
        val lunar = Lunar.fromDate(date)
        return LunarDateConverter.toLunarDate(lunar)
    }

    /**
     * 获取首页天气
     */
    fun loadWeather(lon: String, lat: String) {
        // viewModelScope resumes on the main thread, so the callbacks can assign LiveData.value
        // directly.
        viewModelScope.launch {
            val params: HashMap<String, Any> = hashMapOf(
                "lon" to lon,
                "lat" to lat
            )
            val homeWeatherTotalData = HomeWeatherTotalData()
            val result = runCatching {
                getApiLib().getHomeWeatherInfo(params)
            }
            result.onSuccess { resp ->
                val weatherData = resp.data
                // Copying into a new list lets the helpers sort without reordering the response's
                // weatherDailyList.
                val temperatureList = ArrayList<WeatherHomeBean.ItemDailyBean>()
                temperatureList.addAll(weatherData.weatherDailyList)
                // With no daily entries, the bounds keep whatever the response carried.
                if (temperatureList.isNotEmpty()) {
                    // Both helpers re-sort the same copy, so their call order does not matter. For
                    // example, maxima 30 and 33 with minima 18 and 21 give maxTop 35 and minTop
                    // 16.
                    val highestMaxTemperature = highestMaxTemperature(temperatureList) + 2
                    val lowestMinTemperature = lowestMinTemperature(temperatureList) - 2
                    weatherData.maxTop = highestMaxTemperature
                    weatherData.minTop = lowestMinTemperature
                    // The bottom pair receives the same values as the top pair.
                    weatherData.maxBottom = highestMaxTemperature
                    weatherData.minBottom = lowestMinTemperature
                }
                homeWeatherTotalData.weatherHomeBean = weatherData
                homeWeatherTotalData.lunarDate = todayLunarDate()
                homeWeatherTotalData.refreshTime = System.currentTimeMillis()
                homeWeatherTotal.value = homeWeatherTotalData
            }.onFailure {
                // On failure the observer still receives data: a blank WeatherHomeBean, with no
                // lunar date or refresh time set.
                homeWeatherTotalData.weatherHomeBean = WeatherHomeBean()
                homeWeatherTotal.value = homeWeatherTotalData
            }
        }
    }


    /**
     * 查询逐日天气详情
     */
    fun loadForecast(lon: String, lat: String, daily: Int) {
        viewModelScope.launch {
            val params: HashMap<String, Any> = hashMapOf(
                "lon" to lon,
                "lat" to lat,
                "daily" to daily.toString()
            )
            val result = runCatching {
                getApiLib().getDailyDetail(params)
            }
            // If the call fails, nothing is posted, so dailyDetail keeps its previous value.
            result.onSuccess { resp ->
                val weatherData = resp.data
                val temperatureList = ArrayList<WeatherDailyBeanV2.ItemFutureWeatherV2>()
                // Only maxTop and minTop are set here; with an empty futureWeatherList, both keep
                // the values from the response.
                if (weatherData.futureWeatherList.size > 0) {
                    temperatureList.addAll(weatherData.futureWeatherList)
                    // For example, temperatures 12.8, 19.4 and 15 give 19 + 2 = 21 and 12 - 2 =
                    // 10.
                    val highestMaxTemperature = highestFutureTemperature(temperatureList) + 2
                    val lowestMinTemperature = lowestFutureTemperature(temperatureList) - 2
                    weatherData.maxTop = highestMaxTemperature
                    weatherData.minTop = lowestMinTemperature
                }
                dailyDetail.value = weatherData
            }.onFailure {
            }

        }
    }

    /**
     * 文本转音频
     */
    fun text2audio(text: String) {
        viewModelScope.launch {
            val params: HashMap<String, Any> = hashMapOf(
                "text" to text
            )
            val result = runCatching { getApiLib().text2audio(params) }
            result.onSuccess { resp ->
                val data = resp
                // Publishes the response with its first 22 characters dropped.
                audioUrl.value = data.substring(22)
            }.onFailure {
                FailureNotifier.notifyFailure()
            }
        }
    }
}
