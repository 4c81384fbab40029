/*
 * Shows the current time in three fixed zones, UTC+8, UTC and UTC−4, on a screen with a back
 * button and an immersive status bar. The companion launcher packs the intent extras, and onResume
 * reads the ad type from them once.
 */
package com.jallenia.tools.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import unnamed.AdLoader
import unnamed.clickDelay as setDebouncedClickListener

/**
 * 世界时间
 */
class WorldTimeActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /**
         * A null layoutResID leaves that extra off the intent entirely, while ad_type and darkID
         * are always written.
         */
        fun startActivity(context: Context, @LayoutRes layoutResID: Int?, adId: Int, darkId: Boolean) {
            val intent = Intent(context, WorldTimeActivity::class.java)
            layoutResID?.let {
                intent.putExtra("layoutResID", it)
            }
            intent.putExtra("ad_type", adId)
            intent.putExtra("darkID", darkId)
            context.startActivity(intent)
        }
    }

    /**
     * Set on the first onResume, so later resumes, such as returning from the ad itself, skip the
     * ad branch.
     */
    private var adHandled = false // 标记广告是否已处理

    override fun getLayoutId(): Int = R.layout.activity_world_time

    @SuppressLint("SetTextI18n")
    override fun initView() {
        ImmersionBar.with(this).apply {
            findViewById<View>(R.id.title_bar)?.let {
                titleBar(it)
            }
            statusBarDarkFont(isDarkFont())
            init()
        }
        val btFinish = findViewById<View>(R.id.iv_back)
        val tvGmt8 = findViewById<TextView>(R.id.tv_gmt8)
        val tvGmt = findViewById<TextView>(R.id.tv_gmt0)
        val tvGmtMinus4 = findViewById<TextView>(R.id.tv_gmt_minus4)
        btFinish?.setDebouncedClickListener {
            finish()
        }

        TimeZone.getAvailableIDs().forEach { id ->
            val tz = TimeZone.getTimeZone(id)
            val dn = tz.displayName
            "AvailableIDs -> ${id ?: ""} $dn"
        }

        // The times are computed once here and never refreshed while the screen stays open.
        tvGmt8?.let {
            // In tz database Etc names the sign is inverted, so Etc/GMT-8 is UTC+8 and Etc/GMT+4
            // is UTC−4; at 12:00 UTC the three views read 20:00, 12:00 and 08:00.
            val gmt8 = TimeZone.getTimeZone("Etc/GMT-8")
            it.text = "${formatTime(gmt8)} GMT+08:00"
        }
        tvGmt?.let {
            val gmt8 = TimeZone.getTimeZone("Etc/GMT")
            it.text = "${formatTime(gmt8)} GMT+00:00"
        }
        tvGmtMinus4?.let {
            val gmt8 = TimeZone.getTimeZone("Etc/GMT+4")
            it.text = "${formatTime(gmt8)} GMT-04:00"
        }

    }

    override fun initDataObserver() {
    }

    private fun formatTime(zone: TimeZone): String {
        val date = Date()
        // The zone is set on the formatter, so the same Date instant is rendered as wall-clock
        // time in that zone, in 24-hour form.
        val format: DateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).apply {
            timeZone = zone
        }
        return format.format(date)
    }

    override fun getViewModelClass(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun onResume() {
        super.onResume()
        if (!adHandled) {
            adHandled = true
            // A missing extra yields 0, which falls to the empty branch and shows no ad.
            when(intent.getIntExtra("ad_type", 0)) {
                1 -> {
                    AdLoader.startInterstitialAD(this)
                }
                2 -> {
                    AdLoader.showFullScreenAd(this)
                }
                else -> {}
            }
        }
    }
}
