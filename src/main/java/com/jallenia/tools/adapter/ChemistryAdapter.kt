/*
 * Shows each formula entry as its name, formula and notes. The adapter is built with only its row
 * layout, so its data is supplied after construction.
 */
package com.jallenia.tools.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.FormulaPhysicsBean

class ChemistryAdapter: BaseQuickAdapter<FormulaPhysicsBean,BaseViewHolder>(R.layout.item_physics_chemistry) {
    override fun convert(holder: BaseViewHolder, item: FormulaPhysicsBean) {
        holder.setText(R.id.tv_name,item.name)
        holder.setText(R.id.tv_content,item.formula)
        holder.setText(R.id.tv_formula_notes,item.notes)

    }
}
