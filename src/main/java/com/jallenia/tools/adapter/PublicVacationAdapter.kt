package com.jallenia.tools.adapter

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.PublicVacationModel

/**
 * Description: 节假日
 */
class PublicVacationAdapter: BaseQuickAdapter<PublicVacationModel, BaseViewHolder>(R.layout.item_public_vacation, null) {

    //子项布局
    private val childLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    override fun convert(holder: BaseViewHolder, item: PublicVacationModel) {
        val tvYear: TextView = holder.getView(R.id.tv_year)
        val rcPublicVacationChild: RecyclerView = holder.getView(R.id.rv_public_vacation_child)
        tvYear.text = item.year
        // Only a RecyclerView without a layout manager is set up, so a recycled row keeps its
        // child adapter and just gets a new list.
        if(null == rcPublicVacationChild.layoutManager) {
            rcPublicVacationChild.isNestedScrollingEnabled = false
            // This single lazy manager is shared by every row, but a LayoutManager can serve only
            // one RecyclerView at a time.
            rcPublicVacationChild.layoutManager = childLayoutManager
            rcPublicVacationChild.adapter = PublicVacationChildAdapter()
        }
        (rcPublicVacationChild.adapter as? PublicVacationChildAdapter)?.setList(item.list)
    }
}
