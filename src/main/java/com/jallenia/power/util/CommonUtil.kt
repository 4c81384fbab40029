/*
 * Gathers app-wide helpers in one singleton: usage-stats and notification-access checks with their
 * settings screens, channel flags read from VariantConfig and ChannelUtils, values kept through
 * SpUtils, the home feature card list, a full-screen currency dialog and a timer-driven percentage
 * splash. Several helpers share SpUtils keys, so call order matters: saveRandomNumbersToLocal has
 * to run before getRandomNumbers or initFunctionData, or the drain count reads back as "-1". The
 * only mutable state held here is lastClickTime, used by isFastClick. startPlayTransitionLottie
 * builds a ProgressTask that a Timer runs off the main thread, and that task posts each view
 * change back through runOnUiThread.
 */
package com.jallenia.power.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.power.App
import com.jallenia.power.databinding.DialogMoneyBinding
import com.jallenia.power.model.PhoneFunctionModel
import com.jallenia.power.receiver.BatteryBroadCastReceiver
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.tools.adapter.CurrencyAdapter
import java.math.BigDecimal
import java.util.Date
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import unnamed.ChannelUtils
import unnamed.LabelUtils
import unnamed.LayoutModes
import unnamed.MemoryUtils
import unnamed.ProgressCounter
import unnamed.SpUtils
import unnamed.VariantConfig

object CommonUtil {

    //check permission
    fun checkUsagePermission(): Boolean {
        // Queries the usage-stats app op for this app's own uid and package; checkOpNoThrow
        // reports the mode instead of throwing a SecurityException when the op is denied.
        val appOps =
            App.globalContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val opStr: String = AppOpsManager.OPSTR_GET_USAGE_STATS
        val uid: Int = Process.myUid()
        val packageName: String = App.globalContext.packageName
        val checkOpNoThrow: Int = appOps.checkOpNoThrow(opStr, uid, packageName)
        // Only MODE_ALLOWED returns true, so MODE_DEFAULT and MODE_IGNORED both read as not
        // granted.
        return checkOpNoThrow == AppOpsManager.MODE_ALLOWED
    }


    /**
     * Parses three comma-separated rationals (degrees, minutes, seconds), each written
     * numerator/denominator, and sums them as degrees; for example "40/1,26/1,4620/100" with ref
     * "N" gives 40 + 26/60 + 46.2/3600 ≈ 40.4462, and with "S" or "W" the result is negated.
     */
    fun convertRationalLatLonToDouble(value: String, ref: String): Double {
        // Fewer than three parts or a part without a slash throws IndexOutOfBoundsException, a
        // non-number throws NumberFormatException, and a zero denominator yields Infinity or NaN
        // because the division is on doubles.
        val split = value.split(",")
        val latitudeDegrees: List<String> = split[0].split("/")
        val latitudeMinutes: List<String> = split[1].split("/")
        val latitudeSeconds: List<String> = split[2].split("/")

        val latitude =
            latitudeDegrees[0].trim().toDouble() / latitudeDegrees[1].trim()
                .toDouble() + (latitudeMinutes[0].trim()
                .toDouble() / latitudeMinutes[1].trim().toDouble()) / 60 + (latitudeSeconds[0].trim()
                .toDouble() / latitudeSeconds[1].trim()
                .toDouble()) / 3600
        // Any ref other than "S" or "W", including an empty one, keeps the value positive.
        return if (ref == "S" || ref == "W") -latitude else latitude
    }

    /**
     * Float 保留一位小数
     */
    fun floatFormat(float: Float): String {
        // BigDecimal(double) keeps the exact binary value of the float, so HALF_DOWN only sees a
        // true tie when the float is exact: 2.25f becomes "2.2", while 2.35f is stored as
        // 2.3499999… and becomes "2.3".
        return BigDecimal(float.toDouble()).setScale(
            1,
            BigDecimal.ROUND_HALF_DOWN
        ).toString()
    }

    /**
     * 获取日期
     */
    fun getDayByDate(date: Date): String {
        // Date.date is the day of month, 1 to 31; values below 10 get a leading zero, so 7 becomes
        // "07".
        val day = date.date
        return if (day > 9) {
            "$day"
        } else {
            "0$day"
        }
    }

    fun getMonthByDate(date: Date): String {
        // Date.month counts from 0, so January is 0 and becomes "01" after adding one.
        val month = date.month + 1
        return if (month > 9) {
            "$month"
        } else {
            "0$month"
        }
    }

    fun getRandomNumber(): Int {
        // -1 marks "not stored yet"; the first call stores a value and every later call returns
        // that same number, so the figure stays fixed once written.
        val number = SpUtils.get("random", -1)
        return if (number != -1) {
            number as Int
        } else {
            // nextInt(800) yields 0 to 799, so the stored number is 200 to 999.
            val newNumber = Random().nextInt(800) + 200
            SpUtils.put("random", newNumber)
            newNumber
        }
    }

    fun getRandomNumbers(): String {
        // Reads the string written by saveRandomNumbersToLocal; before that has run it returns
        // "-1".
        return SpUtils.get("randomNumber", "-1") as String

    }

    fun getRealChannel(): String {
        // The checks run in this order and the first match wins, so if several ChannelUtils flags
        // are true the earlier code is returned; none matching gives "000".
        if (ChannelUtils.isChannel004()) {
            return "004"
        } else if (ChannelUtils.isChannel003()) {
            return "003"
        } else if (ChannelUtils.isChannel001()) {
            return "001"
        } else if (ChannelUtils.isChannel002()) {
            return "002"
        }
        return "000"
    }

    fun hideClean(): Boolean {
        // initFunctionData branches on this result; as true it selects the four-entry lists, and
        // returning false would switch to the seven-entry lists with notification, memory and
        // junk-clean cards.
        return true
    }

    /**
     * Builds the home feature cards: the list shape depends on hideClean, then on whether
     * LayoutModes reports a fold layout, which puts the temperature card before the drain card.
     */
    fun initFunctionData(): MutableList<PhoneFunctionModel> {
        val phoneFunctionList = mutableListOf<PhoneFunctionModel>()
        var data: List<PhoneFunctionModel>
        if (hideClean()) {
            data = if (LayoutModes.isFold()) {
                // Each number is read once while the list is built, so the temperature and drain
                // count are a snapshot; a later call is needed to pick up newer values.
                listOf(
                    PhoneFunctionModel(
                        icon = 2131231525,
                        title = "电池体检",
                        content = "电池状态分析，提高续航",
                        btnText = "立即体检"
                    ),
                    PhoneFunctionModel(
                        icon = 2131231538,
                        title = "智能调节手机用电",
                        content = "使手机用电达到最佳状态",
                        btnText = "用电优化",
                        bgIcon = 2131232635
                    ),
                    PhoneFunctionModel(
                        icon = 2131231541,
                        title = "电池温度",
                        content = "温度过高影响手机性能",
                        number = BatteryBroadCastReceiver.batteryInfo.batteryTemp,
                        btnText = "立即降温"
                    ),
                    PhoneFunctionModel(
                        icon = 2131231527,
                        title = "已发现",
                        content = "手机电量消耗较快",
                        number = getRandomNumbers(),
                        btnText = "立即省电"
                    )
                )
            } else {
                // Non-fold layouts list the drain card before the temperature card and shorten its
                // title to "已发现" only on flip or pad layouts.
                listOf(
                    PhoneFunctionModel(
                        icon = 2131231525,
                        title = "电池体检",
                        content = "电池状态分析，提高续航",
                        btnText = "立即体检"
                    ),
                    PhoneFunctionModel(
                        icon = 2131231538,
                        title = "智能调节手机用电",
                        content = "使手机用电达到最佳状态",
                        btnText = "用电优化",
                        bgIcon = 2131232635
                    ),
                    PhoneFunctionModel(
                        icon = 2131231527,
                        title = if (LayoutModes.isFlip() || LayoutModes.isPad()) {
                            "已发现"
                        } else {
                            "已发现耗电软件"
                        },
                        content = "手机电量消耗较快",
                        number = getRandomNumbers(),
                        btnText = "立即省电"
                    ),
                    PhoneFunctionModel(
                        icon = 2131231541,
                        title = "电池温度",
                        content = "温度过高影响手机性能",
                        number = BatteryBroadCastReceiver.batteryInfo.batteryTemp,
                        btnText = "立即降温"
                    )
                )
            }
        } else {
            // These seven-entry lists add notification clean, memory use and junk cards; the junk
            // card shows the stored cacheSize unless it still equals the "0.0" default, in which
            // case it shows getRandomNumber with "MB" appended, e.g. "357MB".
            data = if (LayoutModes.isFold()) {
                listOf(
                    PhoneFunctionModel(
                        icon = 2131231525,
                        title = "电池体检",
                        content = "电池状态分析，提高续航",
                        btnText = "立即体检"
                    ),
                    PhoneFunctionModel(
                        icon = 2131231535,
                        title = "通知栏清理",
                        content = "一键还你干净的通知栏",
                        btnText = "立即清理"
                    ),
                    PhoneFunctionModel(
                        icon = 2131231538,
                        title = "智能调节手机用电",
                        content = "使手机用电达到最佳状态",
                        btnText = "用电优化",
                        bgIcon = 2131232635
                    ),
                    PhoneFunctionModel(
                        icon = 2131231536,
                        title = "内存占用",
                        content = "不清理将导致手机运行卡顿",
                        number = MemoryUtils.getUsedMemory(),
                        btnText = "立即加速"
                    ),
                    PhoneFunctionModel(
                        icon = 2131231541,
                        title = "电池温度",
                        content = "温度过高影响手机性能",
                        number = BatteryBroadCastReceiver.batteryInfo.batteryTemp,
                        btnText = "立即降温"
                    ),
                    PhoneFunctionModel(
                        icon = 2131231527,
                        title = "已发现",
                        content = "手机电量消耗较快",
                        number = getRandomNumbers(),
                        btnText = "立即省电"
                    ),
                    PhoneFunctionModel(
                        icon = 2131231542,
                        title = "已发现",
                        content = "垃圾过多影响手机性能",
                        number = if (SpUtils.get(
                                "cacheSize",
                                "0.0"
                            ) == "0.0"
                        ) getRandomNumber().toString() + "MB" else SpUtils.get(
                            "cacheSize",
                            "0.0"
                        ).toString(),
                        btnText = "立即清理"
                    )
                )
            } else {
                listOf(
                    PhoneFunctionModel(
                        icon = 2131231525,
                        title = "电池体检",
                        content = "电池状态分析，提高续航",
                        btnText = "立即体检"
                    ),
                    PhoneFunctionModel(
                        icon = 2131231535,
                        title = "通知栏清理",
                        content = "一键还你干净的通知栏",
                        btnText = "立即清理"
                    ),
                    PhoneFunctionModel(
                        icon = 2131231538,
                        title = "智能调节手机用电",
                        content = "使手机用电达到最佳状态",
                        btnText = "用电优化",
                        bgIcon = 2131232635
                    ),
                    PhoneFunctionModel(
                        icon = 2131231536,
                        title = "内存占用",
                        content = "不清理将导致手机运行卡顿",
                        number = MemoryUtils.getUsedMemory(),
                        btnText = "立即加速"
                    ),
                    PhoneFunctionModel(
                        icon = 2131231527,
                        title = if (LayoutModes.isFlip() || LayoutModes.isPad()) {
                            "已发现"
                        } else {
                            "已发现耗电软件"
                        },
                        content = "手机电量消耗较快",
                        number = getRandomNumbers(),
                        btnText = "立即省电"
                    ),
                    PhoneFunctionModel(
                        icon = 2131231541,
                        title = "电池温度",
                        content = "温度过高影响手机性能",
                        number = BatteryBroadCastReceiver.batteryInfo.batteryTemp,
                        btnText = "立即降温"
                    ),
                    PhoneFunctionModel(
                        icon = 2131231542,
                        title = "已发现",
                        content = "垃圾过多影响手机性能",
                        number = if (SpUtils.get(
                                "cacheSize",
                                "0.0"
                            ) == "0.0"
                        ) getRandomNumber().toString() + "MB" else SpUtils.get(
                            "cacheSize",
                            "0.0"
                        ).toString(),
                        btnText = "立即清理"
                    )
                )
            }
        }
        // 过滤003
        if (VariantConfig.getChannel() == "003") {
            // Channel "003" drops the card whose title contains the smart power-adjust text,
            // leaving three cards in the four-entry case.
            data = data.filter { !it.title.contains("智能调节手机用电") }.toList()
        }
        // A new mutable copy is returned on each call, so a caller can edit it without affecting
        // lists handed to other callers.
        return data.toMutableList()
    }

    fun isAppChannel(): Boolean {
        // Only channels "011", "012", "021", "022", "001" and "004" return true; any other value
        // returns false.
        return when (VariantConfig.getChannel()) {
            "011" -> true
            "012" -> true
            "021" -> true
            "022" -> true
            "001" -> true
            "004" -> true
            else -> false
        }
    }

    fun isDelayInitSDK(): Boolean {
        // True only for channel "004"; every other channel returns false.
        if (VariantConfig.getChannel() == "004") {
            return true
        }
        return false
    }


    /**
     * Shared by every caller of isFastClick, so taps on different buttons throttle each other.
     */
    private var lastClickTime: Long = 0
    private const val FAST_CLICK_DELAY_TIME = 2000 // 快速点击的判断时长 注意不要定义太大

    /**
     * Returns true when at least 2000 ms have passed since the previous call, meaning the click
     * should be handled; the first call passes because lastClickTime starts at 0.
     */
    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        val isFastClick = time - lastClickTime < FAST_CLICK_DELAY_TIME
        // The timestamp is updated even for rejected clicks, so taps every 1500 ms keep failing:
        // each one restarts the 2000 ms window.
        lastClickTime = time
        return !isFastClick
    }

    fun isNoise(): Boolean {
        // True only for channel "003".
        if (VariantConfig.getChannel() == "003") {
            return true
        }
        return false
    }

    fun isOpenMembershipBenefits(): Boolean {
        // Gives false until setOpenMembershipBenefits has stored a value under this key.
        return SpUtils.get("IS_OPEN_MEMBERSHIP_BENEFITS", false) as Boolean
    }

    fun notificationListenerEnable(): Boolean {
        val pkgName: String = App.globalContext.getPackageName()
        // The secure setting lists the enabled listener components; a null value means none are
        // enabled and gives false.
        val flat: String? = Settings.Secure.getString(
            App.globalContext.getContentResolver(),
            "enabled_notification_listeners"
        )
        // The test is a substring match on the package name, so any enabled listener component
        // from this package counts.
        return (flat != null) && flat.contains(pkgName)
    }

    fun requestPermission(context: Context) {
        // Unlike toSettings, no ActivityNotFoundException is caught here, so a device without this
        // settings screen throws to the caller; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context
        // start it.
        val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun saveRandomNumbersToLocal() {
        // Stores a value from 1 to 15 as a string, overwriting the earlier one on each call;
        // getRandomNumbers and initFunctionData read it back.
        val newNumber = Random().nextInt(15) + 1
        SpUtils.put("randomNumber", newNumber.toString())
    }

    fun setOpenMembershipBenefits(isOpen: Boolean) {
        // Read back by isOpenMembershipBenefits under the same key.
        SpUtils.put("IS_OPEN_MEMBERSHIP_BENEFITS", isOpen)
    }

    /**
     * Builds, shows and returns a full-screen, non-cancelable dialog listing the adapter's
     * currencies; the only ways out are the close button and picking an item.
     */
    fun showMoneyDialog(
        activity: AdBaseActivity<*, *>,
        mAdapter: CurrencyAdapter,
        click: (Int, String, String) -> Unit
    ): Dialog {
        // Create the dialog
        val dialog: Dialog = Dialog(activity, 2131886399)

        // Inflate the layout using ViewBinding
        val dialogBinding = DialogMoneyBinding.inflate(activity.layoutInflater)

        // Set up click listeners
        dialogBinding.closeButton.setOnClickListener {
            dialog.dismiss() // Dismiss the dialog
        }

        // Set up RecyclerView
        dialogBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            this.adapter = mAdapter
        }
        // Replaces any item listener set earlier on the shared adapter; the picked item's icon,
        // name and sName go to click before the dialog closes.
        mAdapter.setOnItemClickListener { _, _, position ->
            click.invoke(
                mAdapter.data[position].icon,
                mAdapter.data[position].name,
                mAdapter.data[position].sName
            )
            dialog.dismiss()
        }
        // Set content view for the dialog
        dialog.setContentView(dialogBinding.root)

        // Full screen dialog
        dialog.setOnShowListener {
            // The size is applied once the dialog is shown, after setContentView, so the window
            // fills the screen in both directions.
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Disable outside touch and back button
        dialog.setCanceledOnTouchOutside(false)
        // Back presses and outside taps are ignored, so closing the dialog any other way requires
        // calling dismiss on the returned instance.
        dialog.setCancelable(false)

        // Show the dialog
        dialog.show()
        return dialog
    }

    //开始执行某个动效
    fun startPlayLottie(view: LottieAnimationView, count: Int, lottieFileName: String) {
        // Lottie's setAnimation(String) loads the file by name from the app assets; count becomes
        // the number of repeats after the first play, and -1 loops forever.
        view.setAnimation(lottieFileName)
        view.repeatCount = count
        view.playAnimation()
    }

    /**
     * Runs on the Timer's thread once per tick: it bumps progress.value, posts text and background
     * updates to the UI thread, and cancels the timer when the value reaches 100.
     */
    class ProgressTask(
        private val progress: ProgressCounter,
        private val isNeedProgress: Boolean,
        private val progressDoFinish: (() -> Unit)?,
        private val activity: Activity,
        private val timer: Timer,
        private val tvProgress: TextView,
        private val isStart: Boolean,
        private val splashLayout: ConstraintLayout,
        private val isPad: Boolean,
        private val bgPlus: Int,
        private val bgPlus2: Int,
        private val bgPlus1: Int
    ) : TimerTask() {

        @SuppressLint("SetTextI18n")
        override fun run() {
            // Each tick adds one; with a tick every 50 ms, a hundred ticks take about five
            // seconds.
            progress.value++

            if (isNeedProgress) {
                if (progress.value == 100) {
                    // progressDoFinish runs here on the timer thread, not the UI thread, so any
                    // view work inside it must be posted.
                    progressDoFinish?.invoke()
                    activity.runOnUiThread {
                        tvProgress.text = "100%"
                        if (isStart) {
                            splashLayout.visibility = View.GONE
                        }
                    }
                    timer.cancel()
                }
                // This also runs on the tick that hit 100, posting "100%" again after the
                // finishing post and setting the bgPlus background when isPad is true.
                activity.runOnUiThread {
                    if (isPad) {
                        splashLayout.background = ContextCompat.getDrawable(activity, bgPlus)
                    }
                    tvProgress.text = "${progress.value}%"
                }
                // Returning here skips the staged backgrounds below, so in this mode only bgPlus
                // is ever applied.
                return
            }

            // Branches are tried top to bottom and the first matching range wins, so 30 and 60
            // fall in the lower stage: 0 to 30 shows bgPlus2, 31 to 60 bgPlus1 and 61 to 99
            // bgPlus.
            when (progress.value) {
                in 100..Int.MAX_VALUE -> {
                    progressDoFinish?.invoke()
                    activity.runOnUiThread {
                        tvProgress.text =
                            if (LabelUtils.isShortLabel()) "100" else "100%"
                        if (isStart) {
                            splashLayout.visibility = View.GONE
                        }
                    }
                    timer.cancel()
                }

                in 0..30 -> {
                    activity.runOnUiThread {
                        if (isPad) {
                            splashLayout.background = ContextCompat.getDrawable(activity, bgPlus2)
                        }
                        tvProgress.text =
                            if (LabelUtils.isShortLabel()) progress.value.toString() else "${progress.value}%"
                    }
                }

                in 30..60 -> {
                    activity.runOnUiThread {
                        if (isPad) {
                            splashLayout.background = ContextCompat.getDrawable(activity, bgPlus1)
                        }
                        tvProgress.text =
                            if (LabelUtils.isShortLabel()) progress.value.toString() else "${progress.value}%"
                    }
                }

                in 60..99 -> {
                    activity.runOnUiThread {
                        if (isPad) {
                            splashLayout.background = ContextCompat.getDrawable(activity, bgPlus)
                        }
                        tvProgress.text =
                            if (LabelUtils.isShortLabel()) progress.value.toString() else "${progress.value}%"
                    }
                }
            }
        }
    }

    fun startPlayTransitionLottie(
        activity: Activity,
        tvProgress: TextView,
        splashLayout: ConstraintLayout,
        isStart: Boolean = false,
        isNeedProgress: Boolean = false,
        isXStart: Boolean = true,
        progressDoFinish: (() -> Unit)? = null
    ) {
        // Each of the three backgrounds is chosen with fold checked before flip and pad, so a
        // device reporting several modes gets the fold one.
        val bgPlus = when {
            LayoutModes.isFold() -> 2131231281
            LayoutModes.isFlip() -> 2131231216
            LayoutModes.isPad() -> 2131231265
            else -> 2131232625
        }

        val bgPlus1 = when {
            LayoutModes.isFold() -> 2131231282
            LayoutModes.isFlip() -> 2131231217
            LayoutModes.isPad() -> 2131231266
            else -> 2131232624
        }

        val bgPlus2 = when {
            LayoutModes.isFold() -> 2131231283
            LayoutModes.isFlip() -> 2131231218
            LayoutModes.isPad() -> 2131231267
            else -> 2131232626
        }

        // Each call makes its own counter and Timer, so two calls run two independent tasks on
        // separate threads.
        val progress = ProgressCounter()
        val timer = Timer()

        // The task's isStart slot receives isXStart and its isPad slot receives isStart, so here
        // isStart controls the background changes and isXStart controls hiding splashLayout at
        // 100.
        val task = ProgressTask(
            progress,
            isNeedProgress,
            progressDoFinish,
            activity,
            timer,
            tvProgress,
            isXStart,
            splashLayout,
            isStart,
            bgPlus, bgPlus2,
            bgPlus1
        )

        // The first tick comes after 10 ms and then every 50 ms, so the hundredth tick lands near
        // 10 + 99 × 50 = 4960 ms.
        timer.schedule(task, 10, 50)
    }

    /**
     * Tries the standard notification-listener settings action first and falls back to naming the
     * settings component directly; returns true once a screen has started and false if both
     * attempts fail.
     */
    fun toSettings(context: Context): Boolean {
        return try {
            val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            try {
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val cn = ComponentName(
                    "com.android.settings",
                    "com.android.settings.Settings\$NotificationAccessSettingsActivity"
                )
                intent.setComponent(cn)
                // The fragment name travels in the ":settings:show_fragment" extra alongside the
                // explicit NotificationAccessSettingsActivity component.
                intent.putExtra(
                    ":settings:show_fragment",
                    "NotificationAccessSettings"
                )
                context.startActivity(intent)
                true
            } catch (e: Exception) {
                // Any failure of the fallback, not only a missing activity, is printed and
                // reported as false.
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * Same check as the no-argument overload, but reads the package name and resolver from the
     * given context instead of App.globalContext.
     */
    fun notificationListenerEnable(context: Context): Boolean {

        val pkgName = context.packageName
        val flat: String? = Settings.Secure.getString(
            context.contentResolver,
            "enabled_notification_listeners"
        )
        return flat != null && flat.contains(pkgName)
    }
}
