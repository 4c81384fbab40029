/*
 * Maps weather status strings and numeric sky codes to Chinese descriptions, icons and codes, and
 * maps air-quality levels to names and drawables, using two fixed tables. A lookup by status or
 * code that finds no match returns an 未知天气 state with code 9999. An air-quality lookup that finds
 * no match returns level 1. setSkyIcon goes from a status to its code, then uses the current hour
 * to choose a day or night sky drawable.
 */
package com.jallenia.tools.weather

import android.widget.ImageView
import com.jallenia.tools.R
import unnamed.TimeHelper

object WeatherInfo {

    /**
     * 获取气象的标识
     */
    fun getSkyCode(status: String): Int {
        // An unknown status string yields 9999, through the fallback in findSkyStateByStatus.
        return findSkyStateByStatus(status).code
    }

    /** 天气状态信息 */
    data class SkyState(
        val status: String,
        val description: String,
        val iconRes: Int,
        val backgroundRes: Int,
        val code: Int
    )

    /**
     * Codes run from 1 to 20 in list order. Lookups use firstOrNull, so if a status or code were
     * repeated, only its first entry would ever be found. DUST and SAND share the sand icon.
     */
    private val skyStates = listOf(
        SkyState("CLEAR_DAY", "晴", R.drawable.daytime, R.drawable.weatherbg_0, 1),
        SkyState("CLEAR_NIGHT", "晴", R.drawable.clear_night, R.drawable.weatherbg_0, 2),
        SkyState("PARTLY_CLOUDY_DAY", "多云", R.drawable.cloudyday, R.drawable.weatherbg_0, 3),
        SkyState("PARTLY_CLOUDY_NIGHT", "多云", R.drawable.partly_cloudy_night, R.drawable.weatherbg_0, 4),
        SkyState("CLOUDY", "阴", R.drawable.cloudy_blink, R.drawable.weatherbg_0, 5),
        SkyState("LIGHT_HAZE", "轻度雾霾", R.drawable.haze, R.drawable.weatherbg_0, 6),
        SkyState("MODERATE_HAZE", "中度雾霾", R.drawable.moderate_haze, R.drawable.weatherbg_0, 7),
        SkyState("HEAVY_HAZE", "重度雾霾", R.drawable.heavyhaze, R.drawable.weatherbg_0, 8),
        SkyState("LIGHT_RAIN", "小雨", R.drawable.slightrain, R.drawable.weatherbg_0, 9),
        SkyState("MODERATE_RAIN", "中雨", R.drawable.moderaterain, R.drawable.weatherbg_0, 10),
        SkyState("HEAVY_RAIN", "大雨", R.drawable.heavyrain, R.drawable.weatherbg_0, 11),
        SkyState("STORM_RAIN", "暴雨", R.drawable.stormrain, R.drawable.weatherbg_0, 12),
        SkyState("FOG", "雾", R.drawable.foggyday, R.drawable.weatherbg_0, 13),
        SkyState("LIGHT_SNOW", "小雪", R.drawable.line_snow, R.drawable.weatherbg_0, 14),
        SkyState("MODERATE_SNOW", "中雪", R.drawable.moderatesnow, R.drawable.weatherbg_0, 15),
        SkyState("HEAVY_SNOW", "大雪", R.drawable.aheavysnow, R.drawable.weatherbg_0, 16),
        SkyState("STORM_SNOW", "暴雪", R.drawable.storm_snow, R.drawable.weatherbg_0, 17),
        SkyState("DUST", "浮尘", R.drawable.sand, R.drawable.weatherbg_0, 18),
        SkyState("WIND", "大风", R.drawable.wind, R.drawable.weatherbg_0, 19),
        SkyState("SAND", "沙尘", R.drawable.sand, R.drawable.weatherbg_0, 20)
    )

    /* 最近一次设置的天气状态 */
    private var lastStatus = ""
    private var lastDescription = ""
    /**
     * 设置图片，19点到次日7点之前使用夜间图片
     */
    fun setSkyIcon(skyIcon: ImageView, status: String){
        // Daytime covers hours 7 through 18; an hour of 19 or later, or before 7, counts as night.
        // For example, hour 6 is night and hour 7 is day.
        val isDayTime = !(TimeHelper.TimeLabels.getHour(0) >= 19 || TimeHelper.TimeLabels.getHour(0) < 7)
        // Records the status from the latest call, and does so before the icon is chosen.
        lastStatus = status

        // Codes are grouped by the sky drawable they share. For example, CLOUDY gives code 5,
        // which at hour 20 picks sky_overcast_night.
        val res = when (getSkyCode(status)) {
            // Wind (19) shares the clear-sky pictures with codes 1 and 2. The hour decides day or
            // night, so a CLEAR_NIGHT status during the day still shows sky_clear_day.
            1,2,19 -> {
                when (isDayTime) {
                    true -> R.drawable.sky_clear_day
                    else -> R.drawable.sky_clear_night
                }
            }
            3,4 -> when (isDayTime) {
                true -> R.drawable.sky_cloudy_day
                else -> R.drawable.cloudy_night
            }
            5 -> when (isDayTime) {
                true -> R.drawable.sky_overcast_day
                else -> R.drawable.sky_overcast_night
            }
            // Haze, fog, dust and sand share one picture that has no day or night variant.
            6,7,8,13,18,20 -> R.drawable.sky_haze
            9,10 -> when (isDayTime) {
                true -> R.drawable.slightrain_day
                else -> R.drawable.slightrain_night
            }
            11,12 -> when (isDayTime) {
                true -> R.drawable.sky_heavy_rain_day
                else -> R.drawable.sky_heavy_rain_night
            }
            14,15 -> when (isDayTime) {
                true -> R.drawable.sky_snow_day
                else -> R.drawable.sky_snow_night
            }
            16,17 -> when (isDayTime) {
                true -> R.drawable.sky_storm_snow_day
                else -> R.drawable.sky_storm_snow_night
            }
            else -> when (isDayTime) {
                // Any other code, including the 9999 fallback, shows the clear-sky pair.
                true -> R.drawable.sky_clear_day
                else -> R.drawable.sky_clear_night
            }
        }

        skyIcon.setImageResource(res)
    }

    /**
     * 获取风向描述
     * 3：东北风
     * 5：东风
     * 7：东南风
     * 9：南风
     * 11：西南风
     * 13：西风
     * 15：西北风
     * 其他：北风
     */
    fun getWindDirectionText(direction: Int): String {
        // Only the odd values from 3 to 15 map to named directions. Every other value, such as 0,
        // 1 or any even number, reads as 北风.
        val wind = when(direction) {
            3 -> "东北风"
            5 -> "东风"
            7 -> "东南风"
            9 -> "南风"
            11 -> "西南风"
            13 -> "西风"
            15 -> "西北风"
            else -> "北风"
        }
        return wind
    }

    /**
     * 设置天气图片的level
     */
    fun setSkyImageLevel(image: ImageView, status: String) {
        findSkyStateByStatus(status).iconRes
        // The sky code itself becomes the image level, so a level-list drawable on the view
        // selects by that code. An unknown status sets level 9999.
        image.setImageLevel(findSkyStateByStatus(status).code)
    }

    /**
     * 获取天气描述
     * @param status 天气状态描述
     * @return 对应的天气描述
     */
    fun getSkyDescription(status: String): String {
        return findSkyStateByStatus(status).description
    }
    /**
     * Gives the same result as getSkyDescriptionByCode, by going through findSkyStateByCode.
     */
    fun getSkyDescriptionForCode(code: Int): String {
        return findSkyStateByCode(code).description
    }
    /**
     * Scans the table directly. When nothing matches, the lookup of 9999 also finds nothing, so
     * the 未知天气 fallback description is returned.
     */
    fun getSkyDescriptionByCode(code: Int): String {
        for (skyState in skyStates) {
            if (code == skyState.code) {
                return skyState.description
            }
        }
        return findSkyStateByCode(9999).description
    }

    /**
     * 获取空气质量描述
     * @param level 空气质量等级
     * @return 对应的空气质量描述
     */
    fun getAirQualityName(level: Int): String {
        return findAirQualityLevel(level).name
    }

    /** 空气质量等级信息 */
    data class AirQualityLevel(
        val level: Int,
        val name: String,
        val iconRes: Int,
        val colorRes: Int
    )

    /**
     * Levels 1 to 6 in order, each pairing an icon with a background drawable.
     */
    private val airQualityLevels = listOf(
        AirQualityLevel(1, "优", R.drawable.airsgood, R.drawable.cbg1),
        AirQualityLevel(2, "良", R.drawable.airslight, R.drawable.cbg2),
        AirQualityLevel(3, "轻度污染", R.drawable.airslightly, R.drawable.cbg3),
        AirQualityLevel(4, "中度污染", R.drawable.moderately_polluted, R.drawable.moderately_polluted_bg),
        AirQualityLevel(5, "重度污染", R.drawable.airspolluted, R.drawable.cbg5),
        AirQualityLevel(6, "严重污染", R.drawable.aheavy, R.drawable.cbg6)
    )

    /**
     * 通过 `AirQualityLevel` 查找对应的空气质量等级
     * @param level 空气质量等级
     * @return 对应的 `AirQualityLevel` 对象
     */
    fun findAirQualityLevel(level: Int): AirQualityLevel {
        /**
         * A level outside 1 to 6 gets a new copy of the level-1 entry, so an unknown level shows
         * as 优.
         */
        return airQualityLevels.firstOrNull { it.level == level }
            ?: AirQualityLevel(1, "优", R.drawable.airsgood, R.drawable.cbg1) // 默认值
    }


    /**
     * 通过 `SkyState` 查找对应的天气状态
     * @param status 天气状态
     * @return 对应的 `SkyState` 对象
     */
    fun findSkyStateByStatus(status: String): SkyState {
        // The match is exact and case-sensitive. For example, "clear_day" finds nothing and
        // returns the 9999 fallback.
        return skyStates.firstOrNull { status == it.status } ?: SkyState("", "未知天气", R.drawable.daytime, R.drawable.weatherbg_0, 9999)
    }

    /**
     * 通过 `SkyState` 查找对应的天气状态
     * @param code 天气编码
     * @return 对应的 `SkyState` 对象
     */
    fun findSkyStateByCode(code: Int): SkyState {
        // Code 9999 is not in the table itself, so looking it up also builds and returns a new
        // fallback object.
        return skyStates.firstOrNull { code == it.code } ?: SkyState("", "未知天气", R.drawable.daytime, R.drawable.weatherbg_0, 9999)
    }

    /** The sky state of a daily sky code (what [findSkyStateByCode] finds). */
    fun getSkyState(code: Int): SkyState = findSkyStateByCode(code)

    /** 根据空气质量等级获取对应的背景资源 */
    fun getAirQualityBackgroundRes(airQuality: Int): Int {
        // Level 1 and any value outside 1 to 6 share the default drawable. Only levels 2 to 6 get
        // the polluted one.
        return when (airQuality) {
            1 -> R.drawable.drawableDefault
            2, 3, 4, 5, 6 -> R.drawable.drawablePolluted
            else -> R.drawable.drawableDefault
        }
    }
}
