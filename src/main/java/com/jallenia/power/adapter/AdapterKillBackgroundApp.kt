package com.jallenia.power.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.power.R
import com.jallenia.power.model.FileBean

/** The apps being cleaned (cooling and acceleration screens): each app's icon, from its cached icon file. */
class AdapterKillBackgroundApp(data: MutableList<FileBean>) :
    BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.item_kill_background_app, data) {

    override fun convert(holder: BaseViewHolder, item: FileBean) {
        val icon = holder.getView<ImageView>(R.id.iv_icon)
        icon.contentDescription = item.apkName
        Glide.with(icon).load(item.appIcoPath).into(icon)
    }
}
