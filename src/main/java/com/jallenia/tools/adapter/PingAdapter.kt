/*
 * Draws one ping result as a delay label and a bar whose height grows linearly with the delay,
 * capped at 80.
 */
package com.jallenia.tools.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.NetWorkPingBean

class PingAdapter(data: MutableList<NetWorkPingBean>) :
    BaseQuickAdapter<NetWorkPingBean, BaseViewHolder>(R.layout.item_ping_result, data) {
    override fun convert(holder: BaseViewHolder, item: NetWorkPingBean) {
        val netDelay = item.netDelay
        holder.getView<TextView>(R.id.tv_ping_delay).text = if (netDelay > 80) "80+" else netDelay.toString()
        val viewLine = holder.getView<View>(R.id.view_ping_bar)
        // The maximum bar height is split into 80 integer steps. With a 160 px maximum, each step
        // is 2 px, so a delay of 30 draws 60 px and a delay of 80 or more draws the full 160.
        var height = context.resources.getDimension(R.dimen.ping_bar_max_height).toInt()
        // Integer division drops the remainder, so a 100 px maximum gives 1 px steps and the
        // capped bar tops out at 80 px.
        height /= 80
        val layoutParams = viewLine.layoutParams
        layoutParams.height = if (netDelay >= 80) 80 * height else (height * netDelay).toInt()
        viewLine.layoutParams = layoutParams
    }
}
