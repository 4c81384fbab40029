/*
 * Binds each future-weather item into a futureWeatherItem row. Each row gets a time label chosen
 * by row position, the temperature, the wind direction and level, an air-quality name and
 * background, and a weather icon. All display lookups go through WeatherCatalog and TimeHelper.
 * The adapter also holds a selected position, a line style and an offset, which callers set
 * through its setters.
 */
package com.jallenia.tools.weather

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.WeatherDailyBeanV2
import unnamed.WeatherCatalog
import unnamed.TimeHelper

/**
 * 未来天气
 * @param data 数据
 * @param useAlternateLabels 是否使用列表形式的时间标签
 */
class FutureWeatherLineAdapter(
    data: MutableList<WeatherDailyBeanV2.ItemFutureWeatherV2>,
    private val useAlternateLabels: Boolean
): BaseQuickAdapter<WeatherDailyBeanV2.ItemFutureWeatherV2, BaseViewHolder>(
    R.layout.futureWeatherItem, data){

    private var selectedPosition = 0
    private var lineStyle = 1
    private var topOffset = 0
    override fun convert(holder: BaseViewHolder, item: WeatherDailyBeanV2.ItemFutureWeatherV2) {
        // The row's layoutPosition picks the time label, not the item, so the label follows the
        // row's place in the list. The label collection needs an entry for every position that is
        // bound.
        val position = holder.layoutPosition
        // useAlternateLabels switches from labelArray to labelList. Both are indexed by the same
        // position.
        if (useAlternateLabels) {
            holder.setText(R.id.tv_time, TimeHelper.TimeLabels.labelList[position])
        } else {
            holder.setText(R.id.tv_time, TimeHelper.TimeLabels.labelArray[position])
        }
        holder.setText(R.id.tv_temperature,"${item.temperature}°")

        val windDirectionRes = WeatherCatalog.getWindDirection(item.windDescNum)
        holder.setText(R.id.tv_wind_direction,"$windDirectionRes")

        if (item.windSpeed > 0){//大于0才显示等级
            holder.setText(R.id.tv_wind_level,"${item.windSpeed}级")
        }else{
            holder.setText(R.id.tv_wind_level,"微风")
        }

        holder.setText(R.id.tv_air_quality,WeatherCatalog.getAirQualityName(item.airQuality))
        holder.setBackgroundResource(R.id.tv_air_quality,WeatherCatalog.getAirQualityIcon(item.airQuality))

        // The sky code is first turned into a description, and that description is what selects
        // the icon.
        WeatherCatalog.setWeatherIcon(holder.getView<ImageView>(R.id.iv_weather),WeatherCatalog.getWeatherDescription(item.skyconNum))
    }


    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }


    fun setLineStyle(style: Int) {
        lineStyle = style
    }

    /** Sets the chart's lower bound (the day's lowest temperature less the margin). */
    fun setTopOffset(offset: Int) {
        topOffset = offset
    }

}
