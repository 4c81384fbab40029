/*
 * Binds LoanModel rows into a month-by-month loan list. str1 is shown as a month label such as
 * 第3个月, and str2 to str4 fill their own text views. The row background alternates by month parity
 * when striped is set.
 */
package com.jallenia.tools.adapter

import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R

class FragLoanAdapter(
    data: MutableList<LoanModel>,
    @LayoutRes layoutId: Int,
    private var striped: Boolean,
    @ColorInt
    private var evenColor: Int,
    @ColorInt
    private var oddColor: Int
) : BaseQuickAdapter<LoanModel, BaseViewHolder>(layoutId, data) {

    override fun convert(holder: BaseViewHolder, item: LoanModel) {
        holder.setText(R.id.tv_frag_loan_month, "第" + item.str1 + "个月")
        holder.setText(R.id.tv_frag_loan_str2, item.str2)
        holder.setText(R.id.tv_frag_loan_str3, item.str3)
        holder.setText(R.id.tv_frag_loan_str4, item.str4)

        // Every branch sets a colour, so a recycled row never keeps a stale shade.
        if (striped) {
            //奇数条列
            if (item.str1.toInt() % 2 != 0) {
                holder.setBackgroundColor(R.id.frag_loan_item_root, oddColor)
            } else {
                holder.setBackgroundColor(R.id.frag_loan_item_root, evenColor)
            }
        } else {
            holder.setBackgroundColor(R.id.frag_loan_item_root, evenColor)
        }
    }



}
