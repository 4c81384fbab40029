package com.jallenia.tools.wifi.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import unnamed.WifiRecord

/** The recorded Wi-Fi readings of the analysis screen, in the row layout the screen was given. */
class WifiAnalysisHistoryAdapter(layoutResId: Int, data: MutableList<WifiRecord>) :
    BaseQuickAdapter<WifiRecord, BaseViewHolder>(layoutResId, data) {

    /**
     * The row layout comes from the caller, so a missing view is skipped rather than failing.
     */
    override fun convert(holder: BaseViewHolder, item: WifiRecord) {
        holder.getViewOrNull<TextView>(R.id.tv_wifi_ssid)?.text = item.ssid
        holder.getViewOrNull<TextView>(R.id.tv_wifi_level)?.text = item.level
    }
}
