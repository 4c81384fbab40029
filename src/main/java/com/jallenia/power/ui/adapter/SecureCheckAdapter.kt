/*
 * Shows each Drawable in the list as the icon of one row of the secure-check layout. The items
 * carry no other data.
 */
package com.jallenia.power.ui.adapter

import android.graphics.drawable.Drawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R

class SecureCheckAdapter(data: MutableList<Drawable>): BaseQuickAdapter<Drawable,BaseViewHolder>(R.layout.item_secure_check,data) {

    override fun convert(holder: BaseViewHolder, item: Drawable) {
        holder.setImageDrawable(R.id.iv_icon,item)
    }
}
