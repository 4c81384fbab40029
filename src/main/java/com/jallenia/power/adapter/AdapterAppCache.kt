/*
 * Binds each AppCacheModel to a row of the layout the caller names, which must hold the four views
 * used here.
 */
package com.jallenia.power.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.power.R
import com.jallenia.power.model.AppCacheModel
import unnamed.formatSize

/** The apps with cache to clean: icon, name, cache size and the selection mark of each. */
class AdapterAppCache(
    private val contexts: Context,
    layoutResId: Int,
    data: MutableList<AppCacheModel>
) : BaseQuickAdapter<AppCacheModel, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: AppCacheModel) {
        holder.setImageDrawable(R.id.iv_icon, item.icon)
        holder.setText(R.id.tv_title, item.label)
        holder.setText(R.id.tv_size, formatSize(item.cacheSize, 2))
        // The mark is drawn only through the view's selected state, so it changes only if
        // iv_item_select's drawable reacts to that state, and only after the adapter is notified.
        holder.getView<ImageView>(R.id.iv_item_select).isSelected = item.isSelect
    }
}
