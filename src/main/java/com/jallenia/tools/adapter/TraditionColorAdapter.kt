/*
 * Binds each TraditionColorBean into a row showing its name and raw color string, and paints a
 * ShapeTextView swatch with that string parsed by Color.parseColor.
 */
package com.jallenia.tools.adapter

import android.graphics.Color
import com.allen.library.shape.ShapeTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.TraditionColorBean

class TraditionColorAdapter(private val colorList: MutableList<TraditionColorBean>) :
    BaseQuickAdapter<TraditionColorBean, BaseViewHolder>(
        R.layout.layoutId2131493224,
        colorList
    ) {

    override fun convert(holder: BaseViewHolder, item: TraditionColorBean) {
        val tv_color =  holder.getView<ShapeTextView>(R.id.SmqEbz)

        // An unparseable string makes parseColor throw, so the swatch keeps whatever solid color
        // it already had.
        try {
            tv_color .attributeSetData.setSolidColor(Color.parseColor(item.color))
        } catch (e: Exception) {
            // 颜色值无法解析时忽略
            val colors = item.color
        }

        // Re-applies attributeSetData to the view through its shape builder; when shapeBuilder is
        // null this step is skipped.
        tv_color.shapeBuilder?.init(tv_color,tv_color.attributeSetData)

        holder.setText(R.id.N2, item.name)
        holder.setText(R.id.hXrA3, item.color)

    }
}
