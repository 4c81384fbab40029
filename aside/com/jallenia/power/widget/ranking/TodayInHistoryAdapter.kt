/*
 * Binds each TodayInHistoryBean in the list to one item_today_in_history row, putting its date and
 * title into that row's two text views.
 */
package com.jallenia.power.widget.ranking

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.power.R

class TodayInHistoryAdapter(mList: List<TodayInHistoryBean>) : BaseQuickAdapter<TodayInHistoryBean, BaseViewHolder>(
    R.layout.item_today_in_history, mList
) {
    override fun convert(holder: BaseViewHolder, item: TodayInHistoryBean) {
        holder.setText(R.id.tvDate, item.date)
        holder.setText(R.id.tvTitle, item.title)
    }
}
