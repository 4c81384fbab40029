package com.jallenia.tools.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R

/**
 * Ranking list with three text columns. str1 is the rank shown as text.
 */
class FoundCitySpAdapter: BaseQuickAdapter<FoundCitySpModel, BaseViewHolder>(R.layout.item_found_sp_city) {
    override fun convert(holder: BaseViewHolder, item: FoundCitySpModel) {
        holder.setText(R.id.tv_rank, item.str1)
        holder.setText(R.id.tv_column2, item.str2)
        holder.setText(R.id.tv_column3, item.str3)
        // Ranks "1" to "3" hide the number with a fully transparent color and show a rank badge
        // background instead. Other values get the layout's text color and no background back, as a
        // recycled row may hold a badge.
        when(item.str1){
            "1" ->{
                holder.setTextColor(R.id.tv_rank, Color.parseColor("#00000000"))
                holder.setBackgroundResource(R.id.tv_rank, R.drawable.bg_rank_first)
            }
            "2" ->{
                holder.setTextColor(R.id.tv_rank, Color.parseColor("#00000000"))
                holder.setBackgroundResource(R.id.tv_rank, R.drawable.bg_rank_second)
            }
            "3" ->{
                holder.setTextColor(R.id.tv_rank, Color.parseColor("#00000000"))
                holder.setBackgroundResource(R.id.tv_rank, R.drawable.bg_rank_third)
            }
            else ->{
                holder.setTextColorRes(R.id.tv_rank, R.color.tools_text_primary)
                holder.setBackgroundResource(R.id.tv_rank, 0)
            }
        }
    }

}
