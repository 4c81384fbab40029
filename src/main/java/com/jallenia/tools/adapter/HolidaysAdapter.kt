/*
 * Shows one card per year of holidays. The year goes into a title, and that year's entries go into
 * a nested vertical list driven by HolidaysChildAdapter.
 */
package com.jallenia.tools.adapter

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.HolidaysModel

class HolidaysAdapter : BaseQuickAdapter<HolidaysModel, BaseViewHolder>(R.layout.item_holidays) {

    override fun convert(holder: BaseViewHolder, item: HolidaysModel) {
        val tvTitle = holder.getView<TextView>(R.id.tv_holidays_year)
        val rvList = holder.getView<RecyclerView>(R.id.rv_holidays_child)
        tvTitle.text = item.year

        // The inner list is set up only once per view holder. A recycled holder keeps its layout
        // manager and adapter, so later binds only swap in the new list.
        if (rvList.layoutManager == null) {
            rvList.isNestedScrollingEnabled = false
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = HolidaysChildAdapter()
        }

        (rvList.adapter as? HolidaysChildAdapter)?.setList(item.list)
    }
}
