package com.jallenia.tools.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R

/**
 * Four-column ranking list. str1 holds the rank as text.
 */
class FoundUserSpAdapter: BaseQuickAdapter<FoundUserSpModel, BaseViewHolder>(R.layout.item_found_sp_user) {
    override fun convert(holder: BaseViewHolder, item: FoundUserSpModel) {
        holder.setText(R.id.tv_rank, item.str1)
        holder.setText(R.id.tv_column2, item.str2)
        holder.setText(R.id.tv_column3, item.str3)
        holder.setText(R.id.tv_column4, item.str4)
        // Ranks "1" to "3" make the number fully transparent and show a badge drawable in its
        // place. Other ranks get the layout's text color and no background back, as a recycled row
        // may hold a badge.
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
