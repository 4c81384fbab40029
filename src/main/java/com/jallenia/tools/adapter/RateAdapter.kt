/*
 * Shows exchange-rate rows, each as three text fields copied unchanged into three TextViews.
 */
package com.jallenia.tools.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.RateModel

/**
 * @Description: 汇率换算列表
 */
class RateAdapter(data: MutableList<RateModel>): BaseQuickAdapter<RateModel, BaseViewHolder>(R.layout.item_rate,data) {
    /**
     * No formatting happens here, so str1 to str3 must already be ready to display.
     */
    override fun convert(holder: BaseViewHolder, item: RateModel) {
        holder.setText(R.id.tv_str1,item.str1)
        holder.setText(R.id.tv_str2,item.str2)
        holder.setText(R.id.tv_str3,item.str3)
    }
}
