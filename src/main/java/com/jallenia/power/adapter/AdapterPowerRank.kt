package com.jallenia.power.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.power.R
import com.jallenia.power.model.PowerRankModel

/**
 * A ranking row per entry (icon, label and time): the estimated times of use and the apps by use today. The adapter
 * keeps the caller's list itself, so rows the caller adds later show on its next notify.
 */
@Suppress("UNCHECKED_CAST")
class AdapterPowerRank(
    private val contexts: Context,
    data: List<PowerRankModel>
) : BaseQuickAdapter<PowerRankModel, BaseViewHolder>(R.layout.item_power_rank, data as MutableList<PowerRankModel>) {

    /**
     * Callers must pass a list that is really mutable, such as an ArrayList. The cast keeps the
     * same object, so a read-only list fails once rows are added or removed.
     */
    override fun convert(holder: BaseViewHolder, item: PowerRankModel) {
        holder.setImageDrawable(R.id.iv_icon, item.icon)
        holder.setText(R.id.tv_name, item.label)
        holder.setText(R.id.tv_time, item.time)
    }
}
