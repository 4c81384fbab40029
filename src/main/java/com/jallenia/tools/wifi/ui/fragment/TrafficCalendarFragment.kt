/*
 * Shows device-wide mobile and Wi-Fi traffic for one calendar day next to the day before it, read
 * from the system NetworkStatsManager. initView binds the views, sets the range to today, calls
 * updateUsage once and then calls it again on every calendar selection. onResume refreshes when
 * both phone-state and usage-access permissions are held. The four millisecond fields are the
 * shared state: each selection writes them before updateUsage reads them to query four totals,
 * subtract them and show the totals and signed differences. The companion checks the usage-access
 * app op and leads the user through the phone-state and usage-access grants.
 */
package com.jallenia.tools.wifi.ui.fragment

import android.Manifest
import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.PermissionTypeEnum
import com.jallenia.tools.wifi.ui.activity.TrafficClassroomActivity
import com.didichuxing.doraemonkit.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import unnamed.ConfirmDialogHelper
import unnamed.DeviceInfo
import unnamed.IntentFactory
import unnamed.PermissionCallbacks
import unnamed.PermissionHelper
import unnamed.TrafficUiConfig
import unnamed.clickDelay

/**
 * NetworkStatsManager, used by queryTrafficMb, exists only from API 23, so the fragment may only
 * run on M or later.
 */
@RequiresApi(Build.VERSION_CODES.M)
class TrafficCalendarFragment : BaseFragment<BaseViewModel<*>>() {
    /**
     * Every view field stays null until initView looks it up, and every use goes through ?. so a
     * missing view is skipped without error.
     */
    private var startDateText: TextView? = null
    private var endDateText: TextView? = null
    private var mobileTotalText: TextView? = null
    private var mobileDiffText: TextView? = null
    private var wifiTotalText: TextView? = null
    private var wifiDiffText: TextView? = null
    private var dailyButton: View? = null
    private var weeklyButton: View? = null
    private var monthlyButton: View? = null
    private var mobileIndicator: View? = null
    private var wifiIndicator: View? = null
    private var adContainer: FrameLayout? = null
    /**
     * Supplies the date pattern, colours, backgrounds and tab arguments used below; it is created
     * with defaults and is not reassigned in this class.
     */
    private var themeConfig = TrafficUiConfig()

    /**
     * 格式化流量数值（自动转换GB单位）
     *
     * @param value 原始MB单位流量值
     * @return 格式化后的流量字符串（MB/GB）
     */
    private fun formatTraffic(value: Float): String {
        // abs lets large negative differences switch units too: 1536 gives "1.50GB", -2048 gives
        // "-2.00GB" and 512.3 gives "512.30MB". This format uses the default locale, so the
        // decimal mark may be a comma.
        return if (abs(value) >= 1024) {
            "%.2f".format(value / 1024) + "GB"
        } else {
            "%.2f".format(value) + "MB"
        }
    }



    private var yearText: TextView? = null
    private var monthText: TextView? = null
    private var calendarView: CalendarView? = null
    /**
     * Called from the month-change listener; the month is shown as a bare number, with no padding
     * or name.
     */
    private fun updateMonthLabels(year: Int, month: Int) {
        yearText?.text = "$year"
        monthText?.text = "$month"
    }

    /**
     * 查询网络流量使用情况
     * @param networkType 网络类型 (TYPE_MOBILE=移动网络, TYPE_WIFI=WLAN)
     * @param startTime 查询开始时间戳(毫秒)
     * @param endTime 查询结束时间戳(毫秒)
     * @return 流量使用量(MB)
     */
    private fun queryTrafficMb(networkType: Int, startTime: Long, endTime: Long): Float {
        // This lookup sits outside the try, so the fragment must be attached or requireContext
        // throws.
        val networkStats =
            requireContext().getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager

        // Without usage access, querySummaryForDevice fails, and the catch below turns that into 0
        // MB.
        return try {
            // A null subscriber ID is passed for both Wi-Fi and mobile. The result is bytes sent
            // plus bytes received for the whole device in [startTime, endTime].
            val bucket = networkStats.querySummaryForDevice(networkType, null, startTime, endTime)
            val totalTrafficBytes = bucket.txBytes + bucket.rxBytes
            // 转换为MB并保留两位小数
           val factMb = String.format(Locale.US, "%.2f", totalTrafficBytes.toFloat() / (1024 * 1024)).toFloat()
            factMb
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure reads as zero traffic, so a missing permission shows 0.00MB totals and a
            // zero difference.
            0f
        }
    }

    // Time range parameters
    private var prevStartMillis:Long = 0L        // 前一日开始时间戳
    /**
     * The previous-day range ends one second before todayStartMillis, so the two ranges do not
     * share their boundary instant.
     */
    private var prevEndMillis:Long = 0L          // 前一日结束时间戳
    private var todayStartMillis:Long = 0L       // 所选日开始时间戳
    private var nowMillis:Long = 0L           // 所选日结束时间戳（今日为当前时间）

    /**
     * 更新流量统计信息并显示
     */
    private fun updateUsage() {
        // The difference texts are built with append below, so they must be emptied first or each
        // refresh would add to the last one.
        mobileDiffText?.text = ""
        wifiDiffText?.text = ""
        // 获取日期格式化工具
        val currentFormat = SimpleDateFormat(themeConfig.datePattern, Locale.getDefault())

        // 计算各时间段流量
        val yesterdayWifiMb = queryTrafficMb(ConnectivityManager.TYPE_WIFI, startTime = prevStartMillis, endTime = prevEndMillis)  // 前一日WIFI流量
        // Each of the four queries is a synchronous system call made on the caller's thread.
        val yesterdayMobileMb = queryTrafficMb(ConnectivityManager.TYPE_MOBILE, startTime = prevStartMillis, endTime = prevEndMillis) // 前一日移动数据
        val todayWifiMb = queryTrafficMb(ConnectivityManager.TYPE_WIFI, startTime = todayStartMillis, endTime = nowMillis)      // 所选日WIFI流量
        val todayMobileMb = queryTrafficMb(ConnectivityManager.TYPE_MOBILE, startTime = todayStartMillis, endTime = nowMillis)    // 所选日移动数据

        // 计算流量差值
        val wifiDiffMb = todayWifiMb - yesterdayWifiMb
        // Example: 300 MB today against 450 MB the day before gives -150, which shows as
        // "-150.00MB" with the decrease styling.
        val mobileDiffMb = todayMobileMb - yesterdayMobileMb

        // 更新日期显示

        startDateText?.text = currentFormat.format(todayStartMillis)

        endDateText?.text = currentFormat.format(todayStartMillis)
        

        // 显示移动数据流量
        mobileTotalText?.text = formatTraffic(todayMobileMb)
        // Only a strictly positive difference gets "+" and the increase styling; zero takes the
        // decrease branch, and negatives get their minus sign from formatTraffic.
        if (mobileDiffMb > 0f) {
            mobileDiffText?.append("+")
            mobileDiffText?.setTextColor(themeConfig.increaseColor)
            mobileIndicator?.setBackgroundResource(themeConfig.increaseBackground)
        } else {
            mobileDiffText?.setTextColor(themeConfig.decreaseColor)
            mobileIndicator?.setBackgroundResource(themeConfig.decreaseBackground)
        }
        mobileDiffText?.append(formatTraffic(mobileDiffMb))

        // 显示WIFI流量
        wifiTotalText?.text = formatTraffic(todayWifiMb)

        // 设置WIFI流量变化显示
        if (wifiDiffMb > 0f) {
            // Same rule as for mobile data: "+" only when the difference is above zero.
            wifiDiffText?.append("+")
            wifiDiffText?.setTextColor(themeConfig.increaseColor)
            wifiIndicator?.setBackgroundResource(themeConfig.increaseBackground)
        } else {
            wifiDiffText?.setTextColor(themeConfig.decreaseColor)
            wifiIndicator?.setBackgroundResource(themeConfig.decreaseBackground)
        }
        wifiDiffText?.append(formatTraffic(wifiDiffMb))
    }

    /**
     * Lookups go through view?. so this must run after the fragment's view exists.
     */
    override fun initView() {
        monthText = view?.findViewById(R.id.mPwTg5p2p)
        yearText = view?.findViewById(R.id.i71oramWM)
        calendarView = view?.findViewById(R.id.uGqbFcwNU4)
        adContainer = view?.findViewById(R.id.t4Kdd2y91)
        startDateText = view?.findViewById(R.id.vae1P6fx)
        mobileTotalText = view?.findViewById(R.id.ipC5a)
        mobileIndicator = view?.findViewById(R.id.eMT3yqOb7h)
        mobileDiffText = view?.findViewById(R.id.Nt)
        endDateText = view?.findViewById(R.id.Itq)
        wifiTotalText = view?.findViewById(R.id.W1R2EMPJ)
        wifiIndicator = view?.findViewById(R.id.HLMj6)
        wifiDiffText = view?.findViewById(R.id.r8opYHY)
        dailyButton = view?.findViewById(R.id.aGbDu)
        weeklyButton = view?.findViewById(R.id.MxUBct)
        monthlyButton = view?.findViewById(R.id.NHMQ9W)
        // The banner is shown only when its container is found in the layout.
        adContainer?.let { container ->
            showBanner(container)
        }
        // Starts the labels at the calendar's current year and month; the month-change listener
        // keeps them updated after that.
        yearText?.text = "${calendarView?.curYear}"
        monthText?.text = "${calendarView?.curMonth}"

        // Initialize date formatter
        val dateTimeSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Formatting now as yyyy-MM-dd and parsing it back drops the time of day, which gives
        // local midnight of today.
        val todayStr = dateTimeSdf.format(Date())

        // Calculate time ranges
        val todayStart = dateTimeSdf.parse(todayStr)?:return
        // 86,400,000 ms is 24 hours, so the previous range runs from midnight minus 24 h to
        // midnight minus 1 s.
        prevStartMillis = todayStart.time - 86_400_000L
        prevEndMillis = todayStart.time - 1000L
        todayStartMillis = todayStart.time
        // For today the selected-day range ends at the present moment.
        nowMillis = System.currentTimeMillis()

        // Initial statistics display
        updateUsage()

        // Setup calendar date selection
        calendarView?.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                // The permission flow starts on every selection, but the figures below are
                // computed at once without waiting for it.
                requestUsageStatsPermission(requireActivity())
                calendar?.let {
                    // 构建查询日期字符串
                    val queryDateStr = "${it.year}-${it.month}-${it.day}"

                    // 计算查询时间范围
                    val queryStart = dateTimeSdf.parse(queryDateStr)?.time
                        ?: it.timeInMillis
                    // The same one-day-back, one-second-short rule as in the initial range.
                    prevStartMillis = (queryStart) - 86_400_000L
                    prevEndMillis = (queryStart) - 1000L
                    todayStartMillis = (queryStart)
                    // 当前时间处理：如果是今天则取当前时间，否则取当天23:59:59
                    nowMillis = if ((it.isCurrentDay)) {
                        System.currentTimeMillis()
                    } else {
                        // 23·3,600,000 + 59·60,000 + 59,000 = 86,399,000 ms after midnight, which
                        // is 23:59:59 of the chosen day.
                        queryStart+ 23*3600*1000L  + 59*60*1000L+59*1000L
                    }

                    // 刷新统计显示
                    updateUsage()
                }
            }

            // Selections outside the calendar's range are ignored.
            override fun onCalendarOutOfRange(calendar: Calendar?) {}
        })

        // Keeps the year and month labels in step as the calendar pages between months.
        calendarView?.setOnMonthChangeListener { year, month ->
            updateMonthLabels(year, month)
        }

        // Setup navigation buttons
        dailyButton?.clickDelay(
            clickAction = {
                TrafficClassroomActivity.start(requireActivity(), 0,
                    themeConfig.tabTitle, themeConfig.tabSubtitle,
                    themeConfig.tabStyle)
            }
        )

        // The three buttons differ only in the int passed to TrafficClassroomActivity.start: 0, 1
        // or 2; the theme arguments are the same for all three.
        weeklyButton?.clickDelay(
            clickAction = {
                TrafficClassroomActivity.start(requireActivity(), 1,
                    themeConfig.tabTitle, themeConfig.tabSubtitle,
                    themeConfig.tabStyle)
            }
        )

        monthlyButton?.clickDelay(
            clickAction = {
                TrafficClassroomActivity.start(requireActivity(), 2,
                    themeConfig.tabTitle, themeConfig.tabSubtitle,
                    themeConfig.tabStyle)
            }
        )

    }

    override fun initData() {
        // 数据已在initView中初始化
    }

    override fun getLayoutId(): Int = R.layout.hpJJoXf3


    /**
     * Refreshing here picks up a grant made in system settings once the user returns. It reuses
     * the stored range, and nowMillis is not moved forward here.
     */
    override fun onResume() {
        super.onResume()
        // Configure the status bar
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkMode)
            .init()

        // 检查并刷新使用情况
        if (PermissionHelper.hasPermission(requireContext(), Manifest.permission.READ_PHONE_STATE) &&
            hasUsageStatsPermission(requireContext())
        ) {
            updateUsage()
        }

    }

    /**
     * Static so that other screens can check or request access without an instance of this
     * fragment.
     */
    companion object {

        /**
         * 检查使用情况统计权限
         * @param context 应用上下文
         * @return 是否已授权
         */
        fun hasUsageStatsPermission(context: Context): Boolean {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(),
                context.packageName
            )
            // Only MODE_ALLOWED counts; any other mode, MODE_DEFAULT included, returns false.
            return mode == AppOpsManager.MODE_ALLOWED
        }

        /**
         * 请求使用情况统计权限
         * @param fragmentActivity 当前Activity
         */
        fun requestUsageStatsPermission(fragmentActivity: FragmentActivity) {
            // Two stages: phone-state permission first, then usage access, which can only be
            // granted on the system settings screen.
            if (!PermissionHelper.hasPermission(
                    fragmentActivity,
                    Manifest.permission.READ_PHONE_STATE
                )
            ) {
                // The explanation dialog stays up while the system request runs, and each callback
                // path closes it.
                val dialog = DeviceInfo.showPermissionDialog(
                    fragmentActivity,
                    PermissionTypeEnum.PHONE_STATUS
                )
                PermissionHelper.request(fragmentActivity)
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .callback(object : PermissionCallbacks {
                        override fun onPermissionDenied(
                            permissions: List<String>,
                            doNotAskAgain: Boolean
                        ) {
                            // After "don't ask again", only the app settings page can grant the
                            // permission, so the user is sent there.
                            if (doNotAskAgain) {
                                DeviceInfo.showSettingsPrompt(
                                    fragmentActivity,
                                    onOpenSettings = {
                                        dialog.dismiss()
                                        fragmentActivity.startActivity(IntentFactory.appSettings(fragmentActivity.packageName))
                                    },
                                    onCancel = {
                                        dialog.dismiss()
                                    }
                                )
                            } else {
                                dialog.dismiss()
                                ToastUtils.showShort("权限被拒绝，可能导致无法正常使用该功能")
                            }
                        }

                        override fun onPermissionGranted(
                            permissions: List<String>,
                            doNotAskAgain: Boolean
                        ) {
                            // Once phone state is granted, the flow goes straight on to the
                            // usage-access check.
                            dialog.dismiss()
                            if (!hasUsageStatsPermission(fragmentActivity)) {
                                // 跳转到系统设置页面请求权限
                                ConfirmDialogHelper.show(
                                    fragmentActivity,
                                    onConfirm = {
                                        fragmentActivity.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                                    }
                                )
                            }
                        }
                    })
            } else {
                // Phone state is already held here, so only usage access is checked and requested.
                if (!hasUsageStatsPermission(fragmentActivity)) {
                    // 跳转到系统设置页面请求权限
                    ConfirmDialogHelper.show(
                        fragmentActivity,
                        onConfirm = {
                            fragmentActivity.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                        }
                    )
                }
            }
        }
    }
}
