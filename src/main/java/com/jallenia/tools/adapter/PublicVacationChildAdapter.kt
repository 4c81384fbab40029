/*
 * Binds one holiday row by copying five text fields of the item straight into five TextViews, with
 * no formatting.
 */
package com.jallenia.tools.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.PublicVacationChildModel

/**
 * Description: 节假日-子Adapter
 */

class PublicVacationChildAdapter: BaseQuickAdapter<PublicVacationChildModel, BaseViewHolder>(R.layout.item_public_vacation_child, null) {
    override fun convert(holder: BaseViewHolder, item: PublicVacationChildModel) {
        val tvMonth: TextView = holder.getView(R.id.tv_month)
        val tvDay: TextView = holder.getView(R.id.tv_day)
        // The local names differ from the fields they show: tvType shows name in tv_name, and
        // tvLunar shows lunar in tv_date.
        val tvType: TextView = holder.getView(R.id.tv_name)
        val tvLunar: TextView = holder.getView(R.id.tv_date)
        val tvDayNum: TextView = holder.getView(R.id.tv_day_num)
        tvMonth.text = item.month
        tvDay.text = item.day
        tvType.text = item.name
        tvLunar.text = item.lunar
        tvDayNum.text = item.aFewDay
    }
}
