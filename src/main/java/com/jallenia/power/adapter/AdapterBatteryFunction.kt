/*
 * Binds each BatteryFunctionModel to a row of item_battery_function, reading four of its fields
 * and writing each to its own view.
 */
package com.jallenia.power.adapter

import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.power.R
import com.jallenia.power.model.BatteryFunctionModel

/** The home tab's function list: icon, name, description and count of each function. */
class AdapterBatteryFunction(
    data: MutableList<BatteryFunctionModel>,
    private val activity: FragmentActivity
) : BaseQuickAdapter<BatteryFunctionModel, BaseViewHolder>(R.layout.item_battery_function, data) {

    override fun convert(holder: BaseViewHolder, item: BatteryFunctionModel) {
        // icon is a drawable resource id, set by id rather than as a drawable object.
        holder.setImageResource(R.id.iv_icon, item.icon)
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_tips, item.tips)
        holder.setText(R.id.tv_num, item.num)
    }
}
