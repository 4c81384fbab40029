/*
 * Binds each TodayInHistoryData into a row whose layout id the caller supplies: the dayMonth text,
 * then up to two events from the item's list, each as its date followed by 年 and its title. Index
 * 0 fills the first event row and index 1 the second, and entries past index 1 are not shown.
 */
package com.jallenia.tools.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.TodayInHistoryBean
import com.jallenia.tools.model.TodayInHistoryData

/**
 * @desc: 今日历史事件适配器
 */
class TodayInHistoryAdapter(mList: MutableList<TodayInHistoryData>, @LayoutRes private val layoutResId: Int):
    BaseQuickAdapter<TodayInHistoryData,BaseViewHolder>(layoutResId,mList){
    override fun convert(holder: BaseViewHolder, item: TodayInHistoryData) {
        //更新年月日
        holder.setText(R.id.Ou, item.dayMonth)
        //更新历史事件
        if (item.list.size>1){
            val eventBean1 = item.list[1] as TodayInHistoryBean
            val eventBean2 = item.list[0] as TodayInHistoryBean
            holder.setText(R.id.GLRtDWkmI, eventBean2.date +"年 ")
            holder.setText(R.id.wb48kj, eventBean2.title)
            holder.setText(R.id.tTGJVXp, eventBean1.date+"年 ")
            holder.setText(R.id.bN, eventBean1.title)
            holder.setVisible(R.id.kyJw, true)
        }else if (item.list.size == 1){
            val eventBean = item.list[0] as TodayInHistoryBean
            holder.setText(R.id.GLRtDWkmI, eventBean.date +"年 ")
            holder.setText(R.id.wb48kj, eventBean.title)
            holder.setVisible(R.id.kyJw, false)
        }else{
            holder.setVisible(R.id.kyJw, false)
        }
    }
}
