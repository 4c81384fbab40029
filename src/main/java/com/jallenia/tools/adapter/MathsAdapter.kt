/*
 * Shows one card per maths topic with its name and notes, plus a nested two-column grid of that
 * topic's formulas rendered by MathsSonAdapter.
 */
package com.jallenia.tools.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.FormulaMathsBean

class MathsAdapter : BaseQuickAdapter<FormulaMathsBean, BaseViewHolder>(R.layout.item_maths) {
    override fun convert(holder: BaseViewHolder, item: FormulaMathsBean) {
        holder.setText(R.id.tv_maths_name, item.name)
        holder.setText(R.id.tv_maths_notes, item.notes)

        val rvList = holder.getView<RecyclerView>(R.id.rv_maths_formula)
        // The grid and its adapter are created only the first time a holder is bound; recycled
        // holders reuse them and only receive the new formula list.
        if (rvList.layoutManager == null) {
            rvList.isNestedScrollingEnabled = false
            rvList.layoutManager = GridLayoutManager(rvList.context, 2)
            rvList.adapter = MathsSonAdapter()
        }

        (rvList.adapter as? MathsSonAdapter)?.setList(item.formulaList)
    }
}
