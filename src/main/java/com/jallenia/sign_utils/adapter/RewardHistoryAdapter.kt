/*
 * Binds each RewardHistoryModel to an item_reward_history row through BaseQuickAdapter. It sets an
 * icon from the rewardType resource id, the source text, the time text and the amount text.
 */
package com.jallenia.sign_utils.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.sign_utils.R
import com.jallenia.sign_utils.bean.RewardHistoryModel

class RewardHistoryAdapter(dataList: MutableList<RewardHistoryModel>) :
    BaseQuickAdapter<RewardHistoryModel, BaseViewHolder>(R.layout.item_reward_history, dataList) {

    override fun convert(holder: BaseViewHolder, item: RewardHistoryModel) {
        holder.setImageResource(R.id.item_iv_ico,item.rewardType)
        holder.setText(R.id.item_tv_title,item.rewardFrom)
        holder.setText(R.id.item_tv_second_title,item.rewardWhen)
        // The amount is formatted with Double.toString, so 0.5 shows as "0.5元" and 1.0 shows as
        // "1.0元".
        holder.setText(R.id.tv_select_size,item.rewardMoney.toString()+"元")
    }
}
