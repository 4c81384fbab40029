/*
 * Binds a list of years. Each row shows the year and a nested vertical list of that year's
 * holidays, drawn by PublicVacationChildAdapter.
 */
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

    override fun convert(holder: BaseViewHolder, item: PublicVacationModel) {
        val tvYear: TextView = holder.getView(R.id.tv_year)
        val rcPublicVacationChild: RecyclerView = holder.getView(R.id.rv_public_vacation_child)
        tvYear.text = item.year
        // The null check means the inner list is set up only on the first bind of a row view.
        // Recycled rows keep their manager and adapter and only receive the new year's list.
        if(null == rcPublicVacationChild.layoutManager) {
            // Turning off nested scrolling keeps the inner list out of the outer list's scroll
            // gestures.
            rcPublicVacationChild.isNestedScrollingEnabled = false
            // Each row gets its own manager, since a LayoutManager can serve only
            // one RecyclerView at a time.
            rcPublicVacationChild.layoutManager = LinearLayoutManager(context)
            rcPublicVacationChild.adapter = PublicVacationChildAdapter()
        }
        (rcPublicVacationChild.adapter as? PublicVacationChildAdapter)?.setList(item.list)
    }
}
