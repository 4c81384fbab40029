/*
 * Shows each MoneyModel as a row with its icon and a label made of its two names.
 */
package com.jallenia.tools.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.MoneyModel

class CurrencyAdapter(data: MutableList<MoneyModel>) :
    BaseQuickAdapter<MoneyModel, BaseViewHolder>(R.layout.item_main_base_money, data) {

    override fun convert(holder: BaseViewHolder, item: MoneyModel) {
        holder.setImageResource(R.id.iv_currency_icon, item.icon)
        // The two names are joined with one space, so name "X" and sName "Y" show as "X Y".
        holder.setText(R.id.tv_currency_name, "${item.name} ${item.sName}")
    }

}
