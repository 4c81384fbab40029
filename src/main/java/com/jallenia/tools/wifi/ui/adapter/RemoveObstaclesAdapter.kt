package com.jallenia.tools.wifi.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.wifi.bean.RemoveObstaclesBean

/** The tiles of the diagnosis grid (icon, title, a "热" badge on the hot ones) in the cell layout the page was given. */
class RemoveObstaclesAdapter(layoutResId: Int, data: MutableList<RemoveObstaclesBean>) :
    BaseQuickAdapter<RemoveObstaclesBean, BaseViewHolder>(layoutResId, data) {

    /**
     * The cell layout comes from the caller, so a layout without one of these views just skips
     * that field.
     */
    override fun convert(holder: BaseViewHolder, item: RemoveObstaclesBean) {
        holder.getViewOrNull<ImageView>(R.id.iv_diagnosis_icon)?.setImageResource(item.icon)
        holder.getViewOrNull<TextView>(R.id.tv_diagnosis_title)?.text = item.title
        // GONE rather than INVISIBLE, so a tile that is not hot leaves no room for the badge.
        holder.getViewOrNull<View>(R.id.tv_diagnosis_hot)?.visibility = if (item.isHot) View.VISIBLE else View.GONE
    }
}
