/*
 * Binds each FileBean to a trash row: Glide loads the icon from its path, and the name, formatted
 * size and selection mark come from the bean.
 */
package com.jallenia.power.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R
import com.jallenia.power.model.FileBean
import com.jallenia.power.util.FileSizes

class TrashDetailAdapter(appLists: MutableList<FileBean>): BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.item_trash_detail, appLists) {

    override fun convert(holder: BaseViewHolder, item: FileBean) {
        val v= holder.getView<ImageView>(R.id.iv_icon)
        // A load that fails shows base_ic_no_icon instead of leaving the icon empty.
        Glide.with(v).load(item.appIcoPath).error(R.drawable.base_ic_no_icon).into(v)
        holder.setText(R.id.tv_name,item.fileName)
        holder.setText(R.id.tv_size,FileSizes.formatSize(item.fileSize))
        // The mark follows isSelect only when the row is bound, so changing isSelect needs a
        // notify call to show up.
        holder.itemView.findViewById<ImageView>(R.id.iv_select).isSelected=item.isSelect
    }

}
