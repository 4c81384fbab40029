/*
 * Maps weather status strings, weather codes, wind-direction codes and air-quality levels to
 * display data held in two fixed in-memory lists and two `when` tables. Each list lookup scans its
 * list with `firstOrNull` and, when nothing matches, returns a freshly built default object, so
 * callers never receive null. The remaining helpers all go through those lookups: they pick one
 * field, or push a weather code into an `ImageView` as its image level. The lookups need no setup
 * and no call order.
 */
package unnamed

import android.widget.ImageView
import com.jallenia.tools.R

/**
 * 天气编码辅助工具类，提供天气类型、风向、空气质量等相关数据的查询方法
 */
object WeatherCatalog {

    /**
     * 天气类型数据类，包含天气的基本信息
     * @property status 天气状态标识
     * @property desc 天气描述
     * @property dayIcon 天气图标资源ID
     * @property nightIcon 附加图标资源ID（各天气类型相同）
     * @property code 天气对应的编码
     */
    class WeatherType(
        val status: String,
        val desc: String,
        val dayIcon: Int,
        val nightIcon: Int,
        val code: Int
    )

    /**
     * 空气质量等级数据类，包含空气质量等级的基本信息
     * @property index 空气质量等级索引
     * @property name 空气质量等级名称
     * @property icon 空气质量对应的图标资源ID
     * @property altIcon 备用图标资源ID
     */
    class AirQualityLevel(
        val index: Int,
        val name: String,
        val icon: Int,
        val altIcon: Int
    )

    //  天气类型列表，包含各种天气情况的详细信息
    private val weatherTypes = listOf(
        WeatherType("CLEAR_DAY", "晴", R.drawable.weather_clear_day, R.drawable.weather_common, 1),
        WeatherType("CLEAR_NIGHT", "晴", R.drawable.weather_clear_night, R.drawable.weather_common, 2),
        WeatherType("PARTLY_CLOUDY_DAY", "多云", R.drawable.weather_partly_cloudy_day, R.drawable.weather_common, 3),
        WeatherType(
            "PARTLY_CLOUDY_NIGHT",
            "多云",
            R.drawable.weather_partly_cloudy_night,
            R.drawable.weather_common,
            4
        ),
        WeatherType("CLOUDY", "阴", R.drawable.weather_cloudy, R.drawable.weather_common, 5),
        WeatherType("LIGHT_HAZE", "轻度雾霾", R.drawable.weather_light_haze, R.drawable.weather_common, 6),
        WeatherType("MODERATE_HAZE", "中度雾霾", R.drawable.weather_moderate_haze, R.drawable.weather_common, 7),
        WeatherType("HEAVY_HAZE", "重度雾霾", R.drawable.weather_heavy_haze, R.drawable.weather_common, 8),
        WeatherType("LIGHT_RAIN", "小雨", R.drawable.weather_light_rain, R.drawable.weather_common, 9),
        WeatherType("MODERATE_RAIN", "中雨", R.drawable.weather_moderate_rain, R.drawable.weather_common, 10),
        WeatherType("HEAVY_RAIN", "大雨", R.drawable.weather_heavy_rain, R.drawable.weather_common, 11),
        WeatherType("STORM_RAIN", "暴雨", R.drawable.weather_storm_rain, R.drawable.weather_common, 12),
        WeatherType("FOG", "雾", R.drawable.weather_fog, R.drawable.weather_common, 13),
        WeatherType("LIGHT_SNOW", "小雪", R.drawable.weather_light_snow, R.drawable.weather_common, 14),
        WeatherType("MODERATE_SNOW", "中雪", R.drawable.weather_moderate_snow, R.drawable.weather_common, 15),
        WeatherType("HEAVY_SNOW", "大雪", R.drawable.weather_heavy_snow, R.drawable.weather_common, 16),
        WeatherType("STORM_SNOW", "暴雪", R.drawable.weather_storm_snow, R.drawable.weather_common, 17),
        WeatherType("DUST", "浮尘", R.drawable.weather_dust, R.drawable.weather_common, 18),
        WeatherType("WIND", "大风", R.drawable.weather_wind, R.drawable.weather_common, 19),
        WeatherType("SAND", "沙尘", R.drawable.weather_dust, R.drawable.weather_common, 20)
    )

    //  空气质量等级列表，包含各个空气质量等级的详细信息
    private val airQualityLevels = listOf(
        AirQualityLevel(1, "优", R.drawable.air_quality_excellent, R.drawable.air_quality_excellent_alt),
        AirQualityLevel(2, "良", R.drawable.air_quality_good, R.drawable.air_quality_good_alt),
        AirQualityLevel(3, "轻度污染", R.drawable.air_quality_light, R.drawable.air_quality_light_alt),
        AirQualityLevel(4, "中度污染", R.drawable.air_quality_moderate, R.drawable.air_quality_moderate_alt),
        AirQualityLevel(5, "重度污染", R.drawable.air_quality_heavy, R.drawable.air_quality_heavy_alt),
        AirQualityLevel(6, "严重污染", R.drawable.air_quality_severe, R.drawable.air_quality_severe_alt)
    )

    private var emptyLabel = ""

    private var fallbackLabel: String = ""

    /**
     * 根据天气状态获取对应的天气类型信息
     * @param status 天气状态标识
     * @return 对应的天气类型信息，若未找到则返回默认的天气类型信息
     */
    fun findWeatherByStatus(status: String): WeatherType {
        // Matching is exact, case-sensitive string equality, and the first match wins. An unknown
        // status such as "RAIN" yields a new fallback with an empty status, the unknown-weather
        // description and code 9999.
        return weatherTypes.firstOrNull { it.status == status }
            ?: WeatherType("", "未知天气", R.drawable.weather_clear_day, R.drawable.weather_common, 9999)
    }

    /**
     * 根据天气代码获取对应的天气类型信息
     * @param code 天气代码
     * @return 对应的天气类型信息，若未找到则返回默认的天气类型信息
     */
    fun findWeatherByCode(code: Int): WeatherType {
        // Codes 1 through 20 each map to one entry. For example, 20 gives SAND, which reuses the
        // dust drawable that DUST (code 18) uses. Values such as 0 or 21 give the fallback with
        // code 9999.
        return weatherTypes.firstOrNull { it.code == code }
            ?: WeatherType("", "未知天气", R.drawable.weather_clear_day, R.drawable.weather_common, 9999)
    }

    /**
     * 根据空气质量等级获取对应的空气质量等级信息
     * @param value 空气质量等级索引
     * @return 对应的空气质量等级信息，若未找到则返回默认的空气质量等级信息
     */
    fun getAirQualityLevel(value: Int): AirQualityLevel {
        // Any index outside 1–6, for example 0 or 7, returns a level-1 object identical to the
        // real first entry. The result alone therefore cannot tell an invalid index apart from an
        // excellent reading.
        return airQualityLevels.firstOrNull { it.index == value }
            ?: AirQualityLevel(1, "优", R.drawable.air_quality_excellent, R.drawable.air_quality_excellent_alt)
    }

    /**
     * 根据风向代码获取对应的风向描述
     * @param value 风向代码
     * @return 对应的风向描述，若未找到则返回默认的风向描述
     */
    fun getWindDirection(value: Int): String {
        // Only the odd codes 3 through 15 have their own direction. Every other value, including
        // 1, any even number and any negative, falls to the north label. For example, 9 gives
        // south and 10 gives north.
        return when (value) {
            3 -> "东北风"
            5 -> "东风"
            7 -> "东南风"
            9 -> "南风"
            11 -> "西南风"
            13 -> "西风"
            15 -> "西北风"
            else -> "北风"
        }
    }

    /**
     * 根据天气状态设置 ImageView 的图片等级
     * @param imageView 要设置的 ImageView
     * @param status 天气状态标识
     */
    fun setWeatherIcon(imageView: ImageView, status: String) {
        findWeatherByStatus(status).dayIcon
        // The image level is set to the matched weather code, so a level-dependent drawable
        // receives 1–20 for known statuses. An unknown status gives level 9999.
        imageView.setImageLevel(findWeatherByStatus(status).code)
    }

    /**
     * 根据天气代码获取天气状态标识
     * @param code 天气代码
     * @return 天气状态标识
     */
    fun getWeatherDescription(code: Int): String {
        // The result is the status identifier, not the Chinese description. For example, 5 returns
        // "CLOUDY", and an unknown code returns the fallback's empty string.
        return findWeatherByCode(code).status
    }

    /**
     * 根据空气质量等级获取空气质量等级名称
     * @param value 空气质量等级索引
     * @return 空气质量等级名称
     */
    fun getAirQualityName(value: Int): String {
        // Out-of-range indexes go through the level-1 fallback, so they return the first level's
        // name.
        return getAirQualityLevel(value).name
    }

    /**
     * 根据空气质量等级获取对应的图标资源ID
     * @param value 空气质量等级索引
     * @return 对应的图标资源ID
     */
    fun getAirQualityIcon(value: Int): Int {
        // This does not consult the level list; it uses its own drawables. Level 1 and anything
        // outside 1–6 (for example 0 or 9) share one icon, and levels 2–6 all share a second icon.
        return when (value) {
            1 -> R.drawable.air_quality_icon_excellent
            2, 3, 4, 5, 6 -> R.drawable.air_quality_icon_other
            else -> R.drawable.air_quality_icon_excellent
        }
    }
}
