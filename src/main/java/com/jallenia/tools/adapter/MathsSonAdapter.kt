/*
 * Renders each formula string as one text cell in the maths grid.
 */
package com.jallenia.tools.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R

class MathsSonAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_maths_son) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_maths_formula, item)
    }
}
