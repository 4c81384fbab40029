/*
 * Shows ZodiacEntry items as selectable tiles, with isDark picking the dark or light row layout at
 * construction. The selection is one index in selectedPosition, starting at -1 so nothing is
 * selected. setSelectedPosition stores it and rebinds every row, and convert compares each row's
 * layoutPosition to it. Dark rows swap both the background and the icon for the selected tile,
 * while light rows keep the icon and dim unselected backgrounds to 0.7 alpha.
 */
package com.jallenia.tools.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.activity.ZodiacQueryActivity.ZodiacEntry

class ZodiacAdapter(private val isDark:Boolean, data: ArrayList<ZodiacEntry>) :
    BaseQuickAdapter<ZodiacEntry,BaseViewHolder>(
        if (isDark) {
            R.layout.layoutId2131493233
        } else {
            R.layout.layoutId2131493231
        }, data) {

    private var selectedPosition = -1  // 记录选中的位置
    override fun convert(holder: BaseViewHolder, item: ZodiacEntry) {
        val bg = holder.getView<View>(R.id.sXdRR)
        val iv = holder.getView<ImageView>(R.id.xkzo6px09)


        if (isDark) {
            if (selectedPosition == holder.layoutPosition) {
                bg.setBackgroundResource(R.mipmap.mipmapRes2131624076)
                // A null selected icon falls back to 0, which clears the image.
                iv.setImageResource(item.selectedRes ?: 0)
            } else {
                bg.setBackgroundResource(R.mipmap.mipmapRes2131624071)
                iv.setImageResource(item.iconRes)
            }

        } else {
            iv.setImageResource(item.iconRes)
            if (selectedPosition == holder.layoutPosition) {
                bg.alpha = 1f
            } else {
                bg.alpha = 0.7f
            }

        }

    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()  // 通知刷新界面
    }

    fun getSelectedName(): String? {
        // Any index outside data, including the initial -1, yields null instead of throwing.
        return if (selectedPosition in data.indices) {
            data[selectedPosition].name
        } else {
            null  // 如果没有选中，返回 null
        }
    }

}
