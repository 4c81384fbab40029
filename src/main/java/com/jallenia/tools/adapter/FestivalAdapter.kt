/*
 * Fills a festival row from UpcomingFestivals: month, day of month, festival name, date and the
 * number of days left. The caller passes in the layout, which must contain all five views.
 */
package com.jallenia.tools.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.UpcomingFestivals

class FestivalAdapter(layoutResId: Int, datas: MutableList<UpcomingFestivals>?) :
    BaseQuickAdapter<UpcomingFestivals, BaseViewHolder>(layoutResId, datas) {

    override fun convert(holder: BaseViewHolder, item: UpcomingFestivals) {
        holder.setText(R.id.tv_month, item.month)
        holder.setText(R.id.tv_day_of_month, item.dayOfMonth)
        holder.setText(R.id.tv_festival, item.festival)
        holder.setText(R.id.tv_date, item.data)
        // differDay gets the 天 suffix, so 5 shows as "5天".
        holder.setText(R.id.tv_differ_day, "${item.differDay}天")
    }

}
