/*
 * Lists solar terms with their dates, filling each node's shape background with the selected or
 * unselected color based on the item's isSelect flag.
 */
package com.jallenia.tools.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.allen.library.shape.ShapeLinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.SolarTermModel

/**
 * 节气列表
 */
class SolarTermAdapter: BaseQuickAdapter<SolarTermModel, BaseViewHolder>(R.layout.item_solar_term, null) {

    /**
     * Resolved on first access, at the first bind once the adapter has a context, then cached for
     * all rows.
     */
    private val selectedColor: Int by lazy { ContextCompat.getColor(context, R.color.solar_term_selected) }
    private val unselectedColor: Int by lazy { ContextCompat.getColor(context, R.color.solar_term_unselected) }

    override fun convert(holder: BaseViewHolder, item: SolarTermModel) {
        val solarTermView: TextView = holder.getView(R.id.tv_solar_term)
        val dateView: TextView = holder.getView(R.id.tv_date)
        val nodeBackground: ShapeLinearLayout = holder.getView(R.id.ll_node_background)
        solarTermView.text = item.solarTerm
        dateView.text = item.date
        val bgColor: Int = if (item.isSelect) selectedColor else unselectedColor
        // With no shape builder, nothing is repainted. Otherwise the solid color is changed and
        // the shape is applied again to the same view.
        nodeBackground.shapeBuilder?.setShapeSolidColor(bgColor)?.into(nodeBackground)
    }

}
