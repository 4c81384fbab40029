/*
 * Builds the labels for a month or day picker, choosing the 月 or 日 suffix according to monthMode.
 */
package com.jallenia.tools.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R

/**
 *    Function : 月日选择控件适配器
 */
class PickerAdapter(val dataList: MutableList<Int>, private val monthMode: Boolean) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_picker, dataList) {

    override fun convert(holder: BaseViewHolder, item: Int) {
        bindIndexText(holder, item)
    }

    /**
     * The label comes from the holder's position plus one, not from the item value; row 0 reads 1月
     * in month mode and 1日 otherwise.
     */
    protected fun bindIndexText(holder: BaseViewHolder, position: Int) {
        holder.setText(
            R.id.tv_picker_value,
            if (monthMode) "${holder.position + 1}月" else "${holder.position + 1}日"
        )  // position 从 0 开始，显示时加 1
    }
}
