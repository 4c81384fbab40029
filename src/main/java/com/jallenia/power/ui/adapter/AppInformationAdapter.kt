/*
 * Binds each AppInformationModel to an app row. The icon path comes from the shared
 * ApkFileRepository instance, looked up by the item's package name, and is loaded with Glide. The
 * name and size come straight from the model, and the size is formatted by FileSizes with 2 as its
 * second argument.
 */
package com.jallenia.power.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R
import com.jallenia.power.model.AppInformationModel
import com.jallenia.power.util.ApkFileRepository
import com.jallenia.power.util.FileSizes

class AppInformationAdapter(appLists: MutableList<AppInformationModel>): BaseQuickAdapter<AppInformationModel, BaseViewHolder>(R.layout.item_app_information, appLists) {

    override fun convert(holder: BaseViewHolder, item: AppInformationModel) {
        val v= holder.itemView.findViewById<ImageView>(R.id.iv_icon)
        // When the repository has no entry for the package, the safe call hands Glide a null path.
        Glide.with(v).load(ApkFileRepository.instance.findByPackageName(item.appPackageName)?.appIcoPath).into(v)
        holder.setText(R.id.tv_name,item.appName)
        holder.setText(R.id.tv_size,FileSizes.formatSize(item.appSize, 2))
    }

}
