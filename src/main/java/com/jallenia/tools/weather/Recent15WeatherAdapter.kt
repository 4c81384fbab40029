/*
 * Binds each day of the recent-weather list to a row. Each row shows the item's selection state,
 * day and lunar labels from TimeLabels, and the morning sky description from WeatherInfo.
 */
package com.jallenia.tools.weather

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.WeatherDailyBeanV2
import unnamed.TimeLabels

/**
 *Describe: 最近15天天气信息适配器
 */
class Recent15WeatherAdapter(list : MutableList<WeatherDailyBeanV2.ItemWeatherDailyBeanV2>)
    : BaseQuickAdapter<WeatherDailyBeanV2.ItemWeatherDailyBeanV2, BaseViewHolder>(R.layout.layout_item_recent_15_weather, list) {
    
    override fun convert(holder: BaseViewHolder, item: WeatherDailyBeanV2.ItemWeatherDailyBeanV2) {
        holder.getView<View>(R.id.cl_item_root).isSelected = item.isSelect
        // The position is found by looking the item up in the adapter's data. Labels are offset by
        // one, so index 0 asks TimeLabels for -1 and index 1 asks for 0.
        val pos = getItemPosition(item)
        holder.setText(R.id.tv_day, TimeLabels.getDayLabel(pos - 1))
        holder.setText(R.id.tv_lunar, TimeLabels.getLunarLabel(pos - 1))
        holder.setText(R.id.tv_weather, WeatherInfo.getSkyDescriptionByCode(item.morningSkyconNum))
    }
}
