/*
 * Binds each PermissionAppModel to an icon-and-name row. Neither value is stored in the model:
 * both are found in the shared ApkFileRepository by the item's packageName, and Glide loads the
 * icon.
 */
package com.jallenia.power.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R
import com.jallenia.power.model.PermissionAppModel
import com.jallenia.power.util.ApkFileRepository

// Row layout resource of a permission's app entry
class PermissionAppAdapter(list: MutableList<PermissionAppModel>):BaseQuickAdapter<PermissionAppModel,BaseViewHolder>(2131493156,list) {
    override fun convert(holder: BaseViewHolder, item: PermissionAppModel) {
        val v= holder.itemView.findViewById<ImageView>(R.id.iv_icon)
        // The icon path and the name below come from two separate lookups of the same package.
        // When nothing matches, both receive null.
        Glide.with(v).load(ApkFileRepository.instance.findByPackageName(item.packageName)?.appIcoPath).into(holder.itemView.findViewById<ImageView>(R.id.iv_icon))
        holder.setText(R.id.tv_name,ApkFileRepository.instance.findByPackageName(item.packageName)?.apkName)
    }

}
