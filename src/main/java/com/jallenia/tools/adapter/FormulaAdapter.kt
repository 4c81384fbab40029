/*
 * Shows each FormulaPhysicsBean as a row with its name, formula text and notes, each set as plain
 * text into its own view.
 */
package com.jallenia.tools.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.FormulaPhysicsBean

class FormulaAdapter :
    BaseQuickAdapter<FormulaPhysicsBean, BaseViewHolder>(R.layout.item_formula_layout) {
    override fun convert(holder: BaseViewHolder, item: FormulaPhysicsBean) {
        holder.setText(R.id.tv_formula_name, item.name)
        holder.setText(R.id.tv_formula,  item.formula)
        holder.setText(R.id.tv_notes, item.notes)
    }
}
