/*
 * Shows plain strings as selectable tiles, each with its name over a background image. The
 * selection is one index, starting at 0, so the first item counts as selected before any call.
 * setSelectedPosition stores it and rebinds every row. isDark picks between two pairs of mipmap
 * images, while the outer frame backgrounds for selected and unselected rows are the same in both
 * modes.
 */
package com.jallenia.tools.adapter

import android.widget.ImageView
import android.widget.TextView
import com.allen.library.shape.ShapeFrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R

class ZodiacMatchAdapter(data: ArrayList<String>, private var isDark: Boolean) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.layoutId2131493232, data) {

    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        val layoutOuter = holder.getView<ShapeFrameLayout>(R.id.U7bMZJ0)
        val ivBg = holder.getView<ImageView>(R.id.KGtUrQ)
        val tvName = holder.getView<TextView>(R.id.HNJKlv9nI)
        tvName.text = item

        if (isDark) {
            if (selectedPosition == holder.layoutPosition) {
                ivBg.setImageResource(R.mipmap.mipmapRes2131623943)
                layoutOuter.setBackgroundResource(R.drawable.drawableResource75)
            } else {
                ivBg.setImageResource(R.mipmap.mipmapRes2131623945)
                layoutOuter.setBackgroundResource(R.drawable.drawableResource132)
            }

        } else {
            if (selectedPosition == holder.layoutPosition) {
                ivBg.setImageResource(R.mipmap.mipmapRes2131623952)
                layoutOuter.setBackgroundResource(R.drawable.drawableResource75)
            } else {
                ivBg.setImageResource(R.mipmap.mipmapRes2131623954)
                layoutOuter.setBackgroundResource(R.drawable.drawableResource132)
            }
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Reads data at selectedPosition directly, so that position must lie within data; with an
     * empty list the default 0 throws IndexOutOfBoundsException.
     */
    fun getSelectedItem(): String {
        return data[selectedPosition]
    }
}
