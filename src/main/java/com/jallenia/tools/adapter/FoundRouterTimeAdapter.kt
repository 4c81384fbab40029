/*
 * Binds each FoundRouterTimeSpModel as a row with a name, a progress bar and rate text.
 */
package com.jallenia.tools.adapter

import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R

class FoundRouterTimeAdapter: BaseQuickAdapter<FoundRouterTimeSpModel, BaseViewHolder>(R.layout.item_found_sp_router_time) {
    override fun convert(holder: BaseViewHolder, item: FoundRouterTimeSpModel) {
        holder.setText(R.id.tv_name, item.name)
        // process is cut toward zero for the bar, so 72.9 becomes 72.
        holder.itemView.findViewById<ProgressBar>(R.id.progress_bar).progress = item.process.toInt()
        holder.setText(R.id.tv_rate, item.rate)
    }
}
