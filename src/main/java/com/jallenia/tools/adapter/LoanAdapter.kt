/*
 * Binds five-column LoanModel rows of a loan table and stripes odd-numbered rows with a colour
 * from resources. The row at layout position 0 is never striped.
 */
package com.jallenia.tools.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.adapter.LoanModel

class LoanAdapter(data: MutableList<LoanModel>) :
    BaseQuickAdapter<LoanModel, BaseViewHolder>(R.layout.item_home_cal_loan, data) {


    /**
     * Looked up lazily on the first bind, once the adapter has a context, then reused for every
     * row.
     */
    private val stripeColor by lazy {
        ContextCompat.getColor(context, R.color.color_loan_stripe)
    }

    @SuppressLint("ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: LoanModel) {
        holder.setText(R.id.tv_loan_str1, item.str1)
        holder.setText(R.id.tv_loan_str2, item.str2)
        holder.setText(R.id.tv_loan_str3, item.str3)
        holder.setText(R.id.tv_loan_str4, item.str4)
        holder.setText(R.id.tv_loan_str5, item.str5)

        // str1 must parse as an integer. For example, the row at position 3 with str1 "3" is
        // striped, while position 0 stays transparent even if its str1 is odd.
        if (holder.layoutPosition != 0 && item.str1.toInt() % 2 != 0) {
            holder.setBackgroundColor(R.id.loan_item_root, stripeColor)
        } else {
            holder.setBackgroundColor(R.id.loan_item_root, Color.TRANSPARENT) // a recycled row drops its stripe
        }
    }

}
