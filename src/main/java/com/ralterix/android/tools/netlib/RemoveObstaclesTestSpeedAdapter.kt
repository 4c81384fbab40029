/*
 * Binds each tested-site row of the diagnosis page: the icon and name, then a state label and
 * state icon that switch to the accent colour and accent icon when the site is slow or
 * unreachable. The init block hooks each bean's onChanged, so setting a bean's state redraws only
 * that bean's row.
 */
package com.ralterix.android.tools.netlib

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The tested sites of the diagnosis page: icon, name and the state label (testing, fast, normal, slow, unreachable,
 * or unknown before the test) in the row layout, colours and icons the config gives; a row is redrawn as its site's
 * state changes.
 */
class RemoveObstaclesTestSpeedAdapter(
    layoutResId: Int,
    data: MutableList<RemoveObstaclesTestSpeedBean>,
    private val textColor: Int,
    private val testingIconRes: Int,
    private val bgRes: Int,
    private val subTextColor: Int,
    private val accentColor: Int,
    private val accentIconRes: Int,
    private val testingLabel: String,
    private val passLabel: String,
    private val failLabel: String,
    private val slowLabel: String,
    private val fastLabel: String,
    private val unknownLabel: String
) : BaseQuickAdapter<RemoveObstaclesTestSpeedBean, BaseViewHolder>(layoutResId, data) {

    init {
        // Only beans in the list at construction get the hook. getItemPosition looks the bean up
        // when the change happens, not when the hook is set.
        data.forEach { bean -> bean.onChanged = { notifyItemChanged(getItemPosition(bean)) } }
    }

    override fun convert(holder: BaseViewHolder, item: RemoveObstaclesTestSpeedBean) {
        // A bgRes of 0 keeps the layout's own background.
        if (bgRes != 0) holder.itemView.setBackgroundResource(bgRes)
        holder.getViewOrNull<ImageView>(R.id.iv_site_icon)?.setImageResource(item.icon)
        holder.getViewOrNull<TextView>(R.id.tv_site_name)?.apply {
            text = item.name
            setTextColor(textColor)
        }
        // SLOW and FAIL count as bad. WAITING, TESTING, FAST and PASS keep the sub-text colour and
        // the testing icon.
        val bad = item.state == RemoveObstaclesTestSpeedBean.State.SLOW || item.state == RemoveObstaclesTestSpeedBean.State.FAIL
        holder.getViewOrNull<TextView>(R.id.tv_site_state)?.apply {
            text = when (item.state) {
                RemoveObstaclesTestSpeedBean.State.WAITING -> unknownLabel
                RemoveObstaclesTestSpeedBean.State.TESTING -> testingLabel
                RemoveObstaclesTestSpeedBean.State.FAST -> fastLabel
                RemoveObstaclesTestSpeedBean.State.PASS -> passLabel
                RemoveObstaclesTestSpeedBean.State.SLOW -> slowLabel
                RemoveObstaclesTestSpeedBean.State.FAIL -> failLabel
            }
            setTextColor(if (bad) accentColor else subTextColor)
        }
        holder.getViewOrNull<ImageView>(R.id.iv_site_state)?.setImageResource(if (bad) accentIconRes else testingIconRes)
    }
}
