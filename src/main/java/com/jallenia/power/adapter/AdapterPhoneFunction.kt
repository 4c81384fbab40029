package com.jallenia.power.adapter

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.SQAdBridge
import com.jallenia.power.R
import com.jallenia.power.model.PhoneFunctionModel

/**
 * The recommended-functions list (CommonUtil.initFunctionData()): title, icon, description, figure and button of each
 * function, in the item layout the caller names.
 */
class AdapterPhoneFunction(
    private val contexts: Context,
    data: List<PhoneFunctionModel>,
    layoutResId: Int,
    private val isShowAd: Boolean = true,
    private val adBridge: SQAdBridge? = null,
    private val activity: FragmentActivity? = null
) : BaseQuickAdapter<PhoneFunctionModel, BaseViewHolder>(layoutResId, data.toMutableList()) {

    /** The rows shown, for callers that refill them. */
    val items: MutableList<PhoneFunctionModel> get() = data

    override fun convert(holder: BaseViewHolder, item: PhoneFunctionModel) {
        holder.setText(R.id.tv_title, item.title + (item.number ?: ""))
        holder.setImageResource(R.id.iv_icon, item.ic)
        holder.setText(R.id.tv_sub_title, item.tips)
        holder.setText(R.id.tv_function, item.buttonText)
    }
}
