package com.jallenia.power.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.power.R
import com.jallenia.power.model.FileBean

/**
 * The strip of running apps a clean-up puts to sleep: each app's cached icon (ApkFileRepository's appIcoPath) and
 * name. The adapter keeps the caller's list, which the caller empties one app at a time.
 */
class AdapterKillBackgroundApp(data: MutableList<FileBean>) :
    BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.item_kill_background_app, data) {

    override fun convert(holder: BaseViewHolder, item: FileBean) {
        val icon = holder.getView<ImageView>(R.id.iv_icon)
        // The app name as content description lets screen readers announce the icon.
        icon.contentDescription = item.apkName
        // Glide binds the load to this view and drops an earlier load when the row is recycled, so
        // an icon never lands in the wrong row.
        Glide.with(context).load(item.appIcoPath).into(icon)
        holder.setText(R.id.tv_name, item.apkName)
    }
}
