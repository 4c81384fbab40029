/*
 * Fills one holiday row with its date, weekday, name and description, shortening the date and
 * weekday labels before display.
 */
package com.jallenia.tools.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.HolidaysChildModel

class HolidaysChildAdapter : BaseQuickAdapter<HolidaysChildModel, BaseViewHolder>(R.layout.item_holidays_child){

    override fun convert(holder: BaseViewHolder, item: HolidaysChildModel) {
        val tvMD = holder.getView<TextView>(R.id.tv_holiday_month_day)
        val tvWeek = holder.getView<TextView>(R.id.tv_holiday_week)
        val tvHoliday = holder.getView<TextView>(R.id.tv_holiday_name)
        val tvContent = holder.getView<TextView>(R.id.tv_holiday_content)

        // A label such as 5号 becomes 5日; text without 号 passes through unchanged.
        tvMD.text = item.monthDay.replace("号", "日")
        // A weekday such as 星期三 is shortened to 周三.
        tvWeek.text = item.week.replace("星期", "周")
        tvHoliday.text = item.name
        tvContent.text = item.content
    }

}
