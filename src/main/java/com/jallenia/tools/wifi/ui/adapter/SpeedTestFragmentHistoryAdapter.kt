/*
 * Fills each history row from one SptFHHistoryModel: the end time as month-day hour:minute, both
 * speeds as the stored strings, and the delay formatted by a string resource.
 */
package com.jallenia.tools.wifi.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The speed test history: one row per test with its time, download and upload speed and delay. */
class SpeedTestFragmentHistoryAdapter :
    BaseQuickAdapter<SptFHHistoryModel, BaseViewHolder>(R.layout.item_speed_test_history) {
    private val timeFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())

    override fun convert(holder: BaseViewHolder, item: SptFHHistoryModel) {
        // time is read as epoch milliseconds and shown in the device's default time zone.
        holder.setText(R.id.tv_history_time, timeFormat.format(Date(item.time)))
        holder.setText(R.id.tv_history_download, item.downloadSpeed)
        holder.setText(R.id.tv_history_upload, item.uploadSpeed)
        holder.setText(R.id.tv_history_delay, context.getString(R.string.speed_delay_ms, item.delay))
    }
}
