/*
 * Shows plain numbers in a list whose row layout is chosen by the caller. Each item is turned into
 * a Long and written into tv_number, if the layout has that view.
 */
package com.jallenia.tools.adapter

import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R

/**
 * Description: 随机数的适配器，设置显示的数字文本
 */
class RandomNumberAdapter(
    @LayoutRes layoutResId: Int
) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, mutableListOf()) {
    /**
     * Description: 设置随机数显示的Text
     * @param number 随机数
     */
    protected fun setNumberText(holder: BaseViewHolder, number: Long) {
        holder.getViewOrNull<TextView>(R.id.tv_number)?.text = number.toString()
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items must be Number instances or the cast throws. Fractional values are truncated, so
        // 3.7 shows as 3.
        setNumberText(holder, (item as Number).toLong())
    }

}
