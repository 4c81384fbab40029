/*
 * Renders each ping result as a row with the delay as text and a vertical bar whose height scales
 * with the delay, both capped at 80.
 */
package com.jallenia.tools.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.NetWorkPingBean

class PingRoundnessAdapter(data: MutableList<NetWorkPingBean>) : BaseQuickAdapter<NetWorkPingBean, BaseViewHolder>(R.layout.item_ping_roundness, data) {
    override fun convert(holder: BaseViewHolder, item: NetWorkPingBean) {
        val data = item.netDelay

        val tvDelay = holder.getView<TextView>(R.id.tv_delay)
        tvDelay.text = if(data > 80) "80+" else "${item.netDelay}"
        val lineView = holder.getView<View>(R.id.view_line)
        // bar height grows with the delay and is capped at 80
        val unitHeight = (context.resources.getDimension(R.dimen.ping_roundness_max_height).toInt())/80
        val _lp = lineView.layoutParams
        // Delays of 80 or more draw the full bar. For example, a max height of 160px gives 2px per
        // unit, so a delay of 30 draws 60px. The text shows "80+" only for delays above 80.
        _lp.height = if(item.netDelay >= 80) unitHeight* 80 else (item.netDelay*unitHeight).toInt()
        lineView.layoutParams = _lp
    }

}
