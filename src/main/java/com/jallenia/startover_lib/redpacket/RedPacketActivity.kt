/*
 * Runs a seven-day sign-in red packet page. Each sign-in gets a reward amount from SignManager,
 * records it in a reward history, and redraws the day cards, progress bar, totals and
 * remaining-count text. SignManager holds all sign state, and each method reads it again rather
 * than keeping it; the one exception is expireDate, kept for the day-seven countdown. Sign-ins
 * start from the first onResume, the throttled ad button, the withdrawal dialog and the leave
 * dialog, and each dialog callback calls signToday again, so the cycle repeats until today's count
 * reaches 10. A main-looper handler ticks message 110 once a second for the end-of-day countdown,
 * and onDestroy clears it.
 */
package com.jallenia.startover_lib.redpacket

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.jallenia.startover_lib.R
import com.jallenia.startover_lib.base.StartoverBaseActivity
import com.jallenia.startover_lib.redpacket.dialog.LeaveDialog
import com.jallenia.startover_lib.redpacket.dialog.SignAwardDialog
import com.jallenia.startover_lib.redpacket.dialog.WithdrawalDialog
import com.jallenia.sign_utils.activity.RedPacketRuleActivity
import com.jallenia.sign_utils.adapter.RewardHistoryAdapter
import com.jallenia.sign_utils.bean.RedPacketMarqueeModel
import com.jallenia.sign_utils.bean.RewardHistoryModel
import com.jallenia.startover_lib.repository.bean.SignBean
import com.jallenia.startover_lib.taskchain.TaskType
import com.gyf.immersionbar.ImmersionBar
import com.stx.xmarqueeview.XMarqueeView

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlin.math.max
import kotlin.math.min

import unnamed.AdShowCallbacks
import unnamed.FormatUtils
import unnamed.Logger
import com.jallenia.sign_utils.adapter.RedPacketMarqueeViewAdapter as MarqueeAdapter
import unnamed.SignManager
import unnamed.TaskChain
import unnamed.ViewConfig
import unnamed.RewardTypes
import unnamed.clickDelay as throttleClick

/**
 * onCreate must run before refreshUi or signToday, since both reach rewardAdapter, which is
 * assigned only there.
 */
class RedPacketActivity : StartoverBaseActivity() {
    /**
     * Set on the first onResume, so the automatic sign-in happens at most once per activity
     * instance; a recreated activity starts false again.
     */
    private var hasAutoShown = false
    /**
     * Assigned in onCreate; reading it before that throws, so no redraw may run earlier.
     */
    private lateinit var rewardAdapter: RewardHistoryAdapter
    /**
     * Starts empty and only seeds the adapter; refreshUi replaces the shown rows through setList
     * with SignManager's saved history.
     */
    private val rewardHistory = mutableListOf<RewardHistoryModel>()
    /**
     * Epoch millis of today's bean when that bean is day 7, set by updateCountdown; it stays 0
     * until then, and each 110 tick compares its calendar day with SignManager's current day.
     */
    private var expireDate: Long = 0
    /**
     * Fixed marquee entries; the relative-time texts are literal strings, so they never change
     * with the clock.
     */
    private val marqueeList = mutableListOf(
        RedPacketMarqueeModel(
            R.drawable.JsiP1ER4iX,
            "下雨不打伞轻松提现了",
            "5天前"
        ),
        RedPacketMarqueeModel(
            R.drawable.FTU9BBVW,
            "紫苏田螺轻松提现了",
            "7天前"
        ),
        RedPacketMarqueeModel(
            R.drawable.ZC,
            "cf火麒麟轻松提现了",
            "8天前"
        ),
        RedPacketMarqueeModel(
            R.drawable.v9,
            "怒焰暴龙兽轻松提现了",
            "9天前"
        ),
        RedPacketMarqueeModel(
            R.drawable.p2Y7Fp6cB,
            "和和气气轻松提现了",
            "10天前"
        ),
        RedPacketMarqueeModel(
            R.drawable.p7QSwRa,
            "平安是福轻松提现了",
            "10天前"
        ),
        RedPacketMarqueeModel(
            R.drawable.TZ9U0smNhf,
            "猪八戒轻松提现了",
            "10天前"
        ),
        RedPacketMarqueeModel(
            R.drawable.cyTn,
            "常住民轻松提现了",
            "5天前"
        ),
        RedPacketMarqueeModel(
            R.drawable.vKbtJQhq,
            "熬夜冠军轻松提现了",
            "7天前"
        ),
        RedPacketMarqueeModel(
            R.drawable.otcCV1ek5I,
            "倒霉熊轻松提现了",
            "8天前"
        ),
        RedPacketMarqueeModel(
            R.drawable.sO,
            "抬头45°轻松提现了",
            "31分钟前"
        ),
        RedPacketMarqueeModel(
            R.drawable.avephSA,
            "西洲轻松提现了",
            "33分钟前"
        ),
        RedPacketMarqueeModel(
            R.drawable.TTuCs,
            "意中人轻松提现了",
            "47分钟前"
        ),
        RedPacketMarqueeModel(
            R.drawable.MiqSUH9DQ,
            "帅的被人砍轻松提现了",
            "45分钟前"
        ),
        RedPacketMarqueeModel(
            R.drawable.SmqEbz,
            "独立日轻松提现了",
            "16分钟前"
        ),
        RedPacketMarqueeModel(
            R.drawable.DHD,
            "独立的猫轻松提现了",
            "24分钟前"
        ),
        RedPacketMarqueeModel(
            R.drawable.RDC2uLLvZv,
            "幸福一辈子轻松提现了",
            "35分钟前"
        ),
        RedPacketMarqueeModel(
            R.drawable.e8vkuyzO,
            "聪慧轻松提现了",
            "30分钟前"
        ),
        RedPacketMarqueeModel(
            R.drawable.NZy4Lj,
            "体贴温柔轻松提现了",
            "29分钟前"
        ),
        RedPacketMarqueeModel(
            R.drawable.JVRy2,
            "瓜子轻松提现了",
            "25分钟前"
        ),
        RedPacketMarqueeModel(
            R.drawable.Y4y,
            "定义的风轻松提现了",
            "54分钟前"
        ),
        RedPacketMarqueeModel(
            R.drawable.C4xVD,
            "美腻仙女轻松提现了",
            "55分钟前"
        ),
        RedPacketMarqueeModel(
            R.drawable.Fmnrsl,
            "一眼万年轻松提现了",
            "59分钟前"
        ),
        RedPacketMarqueeModel(
            R.drawable.djviL8agG,
            "枫叶轻松提现了",
            "55分钟前"
        ),
        RedPacketMarqueeModel(
            R.drawable.Ucfeb9zLaj,
            "冷轻松提现了",
            "15分钟前"
        ),
        RedPacketMarqueeModel(
            R.drawable.zEyA,
            "金东轻松提现了",
            "44分钟前"
        ),
        RedPacketMarqueeModel(
            R.drawable.WRXwo,
            "好吃鬼轻松提现了",
            "12分钟前"
        ),
    )
    /**
     * Bound to the main looper so the tick can touch views directly; the callback returns false,
     * so the Handler's own handleMessage also runs, which does nothing in a plain Handler.
     */
    private val handler = Handler(Looper.getMainLooper()) { message: Message ->
        when (message.what) {
            // One countdown tick; it reschedules itself only while expireDate falls on the current
            // day, so the chain stops by itself once the day differs.
            110 -> {
                val nowCalendar = SignManager.getNowCalendar()
                val calendarInstance = Calendar.getInstance()
                val calendarInstance2 = Calendar.getInstance()
                // clear() zeroes every field, including milliseconds, which the six-argument set
                // below leaves untouched, so the base is exactly today's local midnight.
                calendarInstance2.clear()
                calendarInstance2.set(
                    calendarInstance[Calendar.YEAR],
                    calendarInstance[Calendar.MONTH],
                    calendarInstance[Calendar.DAY_OF_MONTH],
                    0,
                    0,
                    0
                )
                // Adds per-field remainders onto midnight: at 22:30:15.200 it adds 1 h, 30 min, 45
                // s and 800 ms; a remainder of 60 or 1000 is carried by Calendar into the next
                // unit.
                val hour = max(23 - calendarInstance[Calendar.HOUR_OF_DAY], 0)
                calendarInstance2.add(Calendar.HOUR, hour)
                val minute = max(60 - calendarInstance[Calendar.MINUTE], 0)
                calendarInstance2.add(Calendar.MINUTE, minute)
                val second = max(60 - calendarInstance[Calendar.SECOND], 0)
                calendarInstance2.add(Calendar.SECOND, second)
                val millisecond = max(1000 - calendarInstance[Calendar.MILLISECOND], 0)
                calendarInstance2.add(Calendar.MILLISECOND, millisecond)
                Logger.d("当前倒计时：$hour:$minute:$second:$millisecond")
                val calendarInstance3 = Calendar.getInstance()
                calendarInstance3.setTime(Date(expireDate))
                // Compares year, month and day only; any mismatch shows the expired text and skips
                // scheduleCountdown, ending the tick chain.
                if (calendarInstance3[Calendar.YEAR] != nowCalendar[Calendar.YEAR] || calendarInstance3[Calendar.MONTH] != nowCalendar[Calendar.MONTH] || calendarInstance3[Calendar.DAY_OF_MONTH] != nowCalendar[Calendar.DAY_OF_MONTH]) {
                    val countdownText = findViewById<TextView>(R.id.MyC)
                    if (countdownText != null) {
                        countdownText.text = "现金已失效"
                    }
                } else {
                    val countdownText2 = findViewById<TextView>(R.id.MyC)
                    if (countdownText2 != null) {
                        // The value formatted is the epoch millis of the built calendar, passed to
                        // FormatUtils.formatTime as is.
                        countdownText2.text = String.format(
                            "%s后现金失效",
                            FormatUtils.formatTime(calendarInstance2.time.time)
                        )
                    }
                    // Queues the next tick one second out.
                    scheduleCountdown()
                }
            }
        }
        false
    }

    /**
     * Uses code 110 so the handler's when branch handles it and onDestroy's removeMessages(110)
     * cancels it.
     */
    private fun scheduleCountdown() {
        val message = handler.obtainMessage(110)
        handler.sendMessageDelayed(message, 1000)
    }

    /**
     * Marks one day card from a SignBean: indexDate 1 to 7 picks a fixed trio of card, status
     * image and caption, and any other index changes none of them. Signed days get the card
     * selected, the signed icon and the signed caption; unsigned days only lose the selection, so
     * an icon or caption set earlier stays. Missing views are skipped, then ViewConfig.bindItem
     * gets the layout with today's flag.
     */
    private fun updateSignDay(signBean: SignBean) {
        var isToday = false
        val isSign = signBean.isSign
        val day = signBean.indexDate
        if (isSign) {
            when (day) {
                1 -> {
                    val dayView = findViewById<View>(R.id.JsiP1ER4iX)
                    if (dayView != null) {
                        dayView.isSelected = true
                    }
                    // 更新副文本为"已签"
                    val statusView = findViewById<ImageView>(R.id.cyTn)
                    if (statusView != null) {
                        statusView.setImageResource(R.drawable.TntlHV)
                    }
                    val textView = findViewById<TextView>(R.id.hRzYckQZz)
                    if (textView != null) {
                        textView.text = "已签"
                    }
                }

                2 -> {
                    val dayView = findViewById<View>(R.id.TntlHV)
                    if (dayView != null) {
                        dayView.isSelected = true
                    }
                    // 更新副文本为"已签"
                    val statusView = findViewById<ImageView>(R.id.vKbtJQhq)
                    if (statusView != null) {
                        statusView.setImageResource(R.drawable.TntlHV)
                    }
                    val textView = findViewById<TextView>(R.id.vMo7)
                    if (textView != null) {
                        textView.text = "已签"
                    }
                }

                3 -> {
                    val dayView = findViewById<View>(R.id.FTU9BBVW)
                    if (dayView != null) {
                        dayView.isSelected = true
                    }
                    // 更新副文本为"已签"
                    val statusView = findViewById<ImageView>(R.id.otcCV1ek5I)
                    if (statusView != null) {
                        statusView.setImageResource(R.drawable.TntlHV)
                    }
                    val textView = findViewById<TextView>(R.id.t1NcRTv98)
                    if (textView != null) {
                        textView.text = "已签"
                    }
                }

                4 -> {
                    val dayView = findViewById<View>(R.id.sO)
                    if (dayView != null) {
                        dayView.isSelected = true
                    }
                    // 更新副文本为"已签"
                    val statusView = findViewById<ImageView>(R.id.WJTnPq13)
                    if (statusView != null) {
                        statusView.setImageResource(R.drawable.TntlHV)
                    }
                    val textView = findViewById<TextView>(R.id.YgTxA)
                    if (textView != null) {
                        textView.text = "已签"
                    }
                }

                5 -> {
                    val dayView = findViewById<View>(R.id.avephSA)
                    if (dayView != null) {
                        dayView.isSelected = true
                    }
                    // 更新副文本为"已签"
                    val statusView = findViewById<ImageView>(R.id.wRppgg)
                    if (statusView != null) {
                        statusView.setImageResource(R.drawable.TntlHV)
                    }
                    val textView = findViewById<TextView>(R.id.ElTNWH1)
                    if (textView != null) {
                        textView.text = "已签"
                    }
                }

                6 -> {
                    val dayView = findViewById<View>(R.id.TTuCs)
                    if (dayView != null) {
                        dayView.isSelected = true
                    }
                    // 更新副文本为"已签"
                    val statusView = findViewById<ImageView>(R.id.qV5iTHhLaC)
                    if (statusView != null) {
                        statusView.setImageResource(R.drawable.TntlHV)
                    }
                    val textView = findViewById<TextView>(R.id.voaxk)
                    if (textView != null) {
                        textView.text = "已签"
                    }
                }

                7 -> {
                    val dayView = findViewById<View>(R.id.MiqSUH9DQ)
                    if (dayView != null) {
                        dayView.isSelected = true
                    }

                    // 更新副文本为"已签"
                    val statusView = findViewById<ImageView>(R.id.XHdSNWd5)
                    if (statusView != null) {
                        statusView.setImageResource(R.drawable.TntlHV)
                    }
                    val textView = findViewById<TextView>(R.id.a1V8)
                    if (textView != null) {
                        textView.text = "已签"
                    }
                }
            }
        } else {
            when (day) {
                1 -> {
                    val dayView = findViewById<View>(R.id.JsiP1ER4iX)
                    if (dayView != null) dayView.isSelected = false
                }

                2 -> {
                    val dayView = findViewById<View>(R.id.TntlHV)
                    if (dayView != null) dayView.isSelected = false
                }

                3 -> {
                    val dayView = findViewById<View>(R.id.FTU9BBVW)
                    if (dayView != null) dayView.isSelected = false
                }

                4 -> {
                    val dayView = findViewById<View>(R.id.sO)
                    if (dayView != null) dayView.isSelected = false
                }

                5 -> {
                    val dayView = findViewById<View>(R.id.avephSA)
                    if (dayView != null) dayView.isSelected = false
                }

                6 -> {
                    val dayView = findViewById<View>(R.id.TTuCs)
                    if (dayView != null) dayView.isSelected = false
                }

                7 -> {
                    val dayView = findViewById<View>(R.id.MiqSUH9DQ)
                    if (dayView != null) dayView.isSelected = false
                }
            }
        }
        // 统一处理 今天 状态
        val todayCal = Calendar.getInstance()
        val itemCal = Calendar.getInstance()
        itemCal.clear()
        itemCal.set(
            todayCal[Calendar.YEAR],
            todayCal[Calendar.MONTH],
            todayCal[Calendar.DAY_OF_MONTH],
            0,
            0,
            0
        )
        // True only when the bean's date equals today's local midnight in epoch millis; a bean
        // stamped at any other moment of the same day counts as not today.
        isToday = signBean.date == itemCal.time.time
        // The day-seven card serves only to reach rootView, so bindItem receives the whole window
        // layout; if that view is absent, bindItem is not called at all.
        val signView = findViewById<View>(R.id.MiqSUH9DQ)
        signView?.let {
            ViewConfig.get().bindItem(
                it.rootView,
                day,
                isToday,
                isSign
            )
        }
    }

    /**
     * Redraws every bean SignManager returns, in list order; an empty list changes nothing.
     */
    private fun updateAllSignDays() {
        val signs = SignManager.getSigns()
        for (bean in signs) {
            updateSignDay(bean)
        }
    }

    /**
     * Sets the expiry caption from today's bean. On day 7 it stores the bean's date and starts the
     * per-second tick at once; on days 1 to 6 it shows whole days left, so indexDate 3 gives 4;
     * with no bean for today it shows the expired sign-in text.
     */
    private fun updateCountdown() {
        val signShowBeans = SignManager.getSigns()
        val bean = SignManager.findTodaySign(signShowBeans)
        if (bean != null) {
            if (bean.indexDate == 7) {
                expireDate = bean.date
                handler.sendEmptyMessage(110)
            } else {
                val countdownText = findViewById<TextView>(R.id.MyC)
                if (countdownText != null) {
                    countdownText.text =
                        String.format("%s天后现金失效", 7 - bean.indexDate)
                }
            }
        } else {
            val countdownText = findViewById<TextView>(R.id.MyC)
            if (countdownText != null) {
                countdownText.text = "签到时间已过期"
            }
        }
    }

    /**
     * Redraws everything from SignManager. Order matters for the remaining-count view:
     * updateSignProgress writes it first and the block at the end overwrites its text, so the
     * final wording comes from here.
     */
    private fun refreshUi() {
        updateCountdown()
        updateAllSignDays()
        updateProgress()
        updateSignProgress()
        // 更新金额显示（SignManager）
        val moneyView = findViewById<TextView>(R.id.p7QSwRa)
        if (moneyView != null) {
            moneyView.text = SignManager.formatAmount(SignManager.getTotalAward())
        }
        // 刷新记录列表
        val list = SignManager.getRewardHistory()
        // Needs rewardAdapter from onCreate; this is where saved history rows reach the list.
        rewardAdapter.setList(list)

        // 更新今日红包数量显示
        val signShowBeans =
            SignManager.getSigns()
        // findTodaySign is called only for a non-empty list.
        val todaySign = if (signShowBeans.isNotEmpty()) SignManager.findTodaySign(signShowBeans) else null
        val todayCountView = findViewById<TextView>(R.id.TZ9U0smNhf)
        if (signShowBeans.isNotEmpty() && todaySign != null) {
            // A count of 3 shows × 7; with no beans or no bean for today the text falls back to
            // the full 10.
            todayCountView?.text = "× ${10 - todaySign.signCount}"
        } else {
            todayCountView?.text = " × 10"
        }
    }

    /**
     * Runs one sign-in. It asks computeTarget for the amount, records it through
     * SignManager.signIn, appends a history row, redraws and opens the award dialog. That dialog's
     * callback runs signToday again, so sign-ins repeat until today's count reaches 10.
     */
    private fun signToday() {
        val signShowBeans: List<SignBean> = SignManager.getSigns()
        val todaySignBean = SignManager.findTodaySign(signShowBeans)
        // Only an exact 10 returns here; a larger count continues and is zeroed by the later
        // check.
        if (todaySignBean != null && todaySignBean.signCount == 10) {
            // 已满签，不弹出弹窗
            return
        }
        // 获取本次签到奖励
        val signShowBeans2 = SignManager.getSigns()
        val todaySignBean2 = SignManager.findTodaySign(signShowBeans2)
        var reward = 0.0
        var totalReward = 0.0
        var progress = 0.0
        if (todaySignBean2 != null) {
            reward = SignManager.computeTarget(signShowBeans2)
            // A zero target or a count at or above 10 means no sign-in: all three values stay 0,
            // yet a history row with 0.00 is still added below, as it is when there is no bean for
            // today.
            if (reward == 0.0 || todaySignBean2.signCount >= 10) {
                reward = 0.0
                totalReward = 0.0
                progress = 0.0
            } else {
                // 先生成本次签到金额
                SignManager.signIn(reward, todaySignBean2, signShowBeans2)
                // 再累计总金额和剩余进度
                for (bean in signShowBeans2) {
                    // The sum reads awardSize from signShowBeans2 as it stands after signIn has
                    // run.
                    totalReward += bean.awardSize
                }
                // Remaining amount to 100; a total of 95.5 gives 4.5.
                progress = 100.0 - totalReward
            }
        }
        // 更新历史数据，加入本次奖励
        val list = SignManager.getRewardHistory() ?: ArrayList()
        // Rounding mode 3 is BigDecimal.ROUND_FLOOR, so a reward of 0.5678 is stored as 0.56.
        list.add(
            RewardHistoryModel(
                RewardTypes.current(), RewardTypes.title(RewardTypes.current()), FormatUtils.randomName(),
                BigDecimal(reward).setScale(2, 3).toDouble()
            )
        )
        // Saved before refreshUi so the redrawn list already shows the new row.
        SignManager.saveRewardHistory(list)
        // 更新页面
        refreshUi()
        // The lambda runs when the dialog reports back and starts the next sign-in through
        // refreshAfterAward.
        SignAwardDialog.show3(
            this,
            reward,
            totalReward,
            progress
        ) {
            refreshAfterAward(this)
        }
    }

    /**
     * The bar takes the total truncated to Int, so 87.35 shows as 87; the tip shows 100 minus the
     * total, here 12.65, formatted by SignManager.
     */
    private fun updateProgress() {
        val total = SignManager.getTotalAward()
        val progressBar = findViewById<ProgressBar>(R.id.TzeKMZGr)
        if (progressBar != null) {
            progressBar.progress = total.toInt()
        }
        val tipText = findViewById<TextView>(R.id.WRXwo)
        if (tipText != null) {
            val diff = 100.0 - total
            tipText.text = "仅差${SignManager.formatAmount(diff)}即可提现！"
        }
    }


    /**
     * Clamps today's count to 10. At 10 it shows the full icon, hides the red packet button and
     * count, and wires the icon to a toast; below 10 it sets the count text, which refreshUi then
     * overwrites. With no bean for today nothing changes.
     */
    private fun updateSignProgress() {
        val signShowBeans: List<SignBean> = SignManager.getSigns()
        val todaySignBean = SignManager.findTodaySign(signShowBeans)
        if (todaySignBean != null) {
            val signCount = min(todaySignBean.signCount, 10)
            if (signCount >= 10) {
                // 显示满签图标，隐藏红包按钮
                val fullSignImg = findViewById<View>(R.id.sbLSDQb)
                if (fullSignImg != null) {
                    fullSignImg.visibility = View.VISIBLE
                }
                val redPacketBtn = findViewById<View>(R.id.v9)
                if (redPacketBtn != null) {
                    redPacketBtn.visibility = View.INVISIBLE
                }
                // 隐藏剩余红包数量
                val countView =
                    findViewById<View>(R.id.TZ9U0smNhf)
                if (countView != null) {
                    countView.visibility = View.INVISIBLE
                }
                if (fullSignImg != null) {
                    // Set again on each refresh; setOnClickListener replaces the earlier listener,
                    // so clicks do not stack.
                    fullSignImg.setOnClickListener { v -> onFullSignClick(v) }
                }
            } else {
                // 未满签，显示剩余红包数
                val countView = findViewById<TextView>(R.id.TZ9U0smNhf)
                if (countView != null) {
                    countView.text = "×${10 - signCount}"
                }
            }
        }
    }

    /**
     * The view argument is ignored; only a short toast is shown.
     */
    private fun onFullSignClick(view: View?) {
        Toast.makeText(this, "当天赚钱机会已经用光咯~", Toast.LENGTH_SHORT).show()
    }


    // ===== 点击事件 =====
    private fun onBackClick(view: View?) {
        onBackPressed()
    }

    /**
     * Computes the same three values as signToday without signing in and passes them to the
     * withdrawal dialog, whose callback starts a sign-in. In the zero branch totalAward keeps its
     * initial 0.
     */
    private fun onWithdrawClick(view: View?) {
        val signShowBeans: List<SignBean> = SignManager.getSigns()
        val todaySignBean = SignManager.findTodaySign(signShowBeans)
        var todayAward = 0.0
        var totalAward = 0.0
        var progress = 0.0
        if (todaySignBean != null) {
            todayAward = SignManager.computeTarget(signShowBeans)
            if (todayAward == 0.0 || todaySignBean.signCount >= 10) {
                todayAward = 0.0
                progress = 0.0
            } else {
                // Sums awardSize across all beans; progress is what remains to 100.
                totalAward = signShowBeans.sumOf { it.awardSize }
                progress = 100.0 - totalAward
            }
        }
        WithdrawalDialog.show4(
            this,
            todayAward,
            totalAward,
            progress
        ) {
            refreshAfterAward(this)
        }
    }

    /**
     * Shared path back into signToday for the award, withdrawal and leave dialogs and the ad
     * callback.
     */
    private fun refreshAfterAward(activity: RedPacketActivity) {
        activity.signToday()
    }

    // ===== 生命周期 =====
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 通过配置获取布局
        val layoutRes = ViewConfig.get().layoutRes() ?: 0
        // A null or 0 layout from ViewConfig falls back to the default layout; since every lookup
        // below is null-checked, a layout without some view just skips that part.
        setContentView(if (layoutRes != 0) layoutRes else R.layout.TntlHV)
        // statusBarDarkFont(false) asks for light status bar icons over this page.
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        // 初始化 UI
        findViewById<XMarqueeView>(R.id.p2Y7Fp6cB)?.setAdapter(MarqueeAdapter(this, marqueeList))
        // Wraps the empty rewardHistory list; real rows arrive through refreshUi on the first
        // onResume.
        rewardAdapter = RewardHistoryAdapter(rewardHistory)
        findViewById<RecyclerView>(R.id.ZC)?.adapter = rewardAdapter
        // Listeners bind once, after the layout is set, so they attach to views of the chosen
        // layout.
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Redraws on every resume, for example after returning from the rules screen or an ad.
        refreshUi()
        val signShowBeans = SignManager.getSigns()
        // The flag is set before the check, so even when today is already full no later resume
        // retries the automatic sign-in.
        if (!hasAutoShown) {
            hasAutoShown = true
            val todaySign = SignManager.findTodaySign(signShowBeans)
            if (todaySign != null && todaySign.signCount < 10) {
                signToday()
            }
        }
    }

    /**
     * Binds back, rules, red packet and withdrawal. The red packet button is throttled to one
     * click per 2000 ms, and its sign-in runs only from the ad callback.
     */
    private fun initListener() {
        findViewById<View>(R.id.SmqEbz)?.setOnClickListener { v -> onBackClick(v) }
        findViewById<View>(R.id.yy)?.setOnClickListener { v -> onRuleClick(v) }
        findViewById<View>(R.id.v9)?.throttleClick(2000L) {
            // The trailing lambda is the path that signs in, through refreshAfterAward.
            AdShowCallbacks.showRewardAd(this, true, null, {
                refreshAfterAward(this)
            })
        }
        findViewById<View>(R.id.JVRy2)?.setOnClickListener { v -> onWithdrawClick(v) }
    }

    private fun onRuleClick(view: View) {
        startActivity(Intent(this, RedPacketRuleActivity::class.java))
    }

    /**
     * Holds the user on the page while today has fewer than 10 sign-ins by showing the leave
     * dialog with the next reward; with no bean for today or a full count, back proceeds normally.
     */
    override fun onBackPressed() {
        val signShowBeans2 = SignManager.getSigns()
        val todaySignBean2 = SignManager.findTodaySign(signShowBeans2)
        if (todaySignBean2 == null) {
            super.onBackPressed()
            return
        }
        // A count of 9 opens the dialog; 10 lets the back press through.
        val signCountValue = 10
        if (signCountValue > todaySignBean2.signCount) {
            // 获取本次签到奖励
            val signShowBeans3 = SignManager.getSigns()
            val todaySignBean3 = SignManager.findTodaySign(signShowBeans3)
            var reward = 0.0
            var totalReward = 0.0
            var progress = 0.0
            if (todaySignBean3 != null) {
                reward = SignManager.computeTarget(signShowBeans3)
                if (reward == 0.0 || todaySignBean3.signCount >= 10) {
                    reward = 0.0
                    totalReward = 0.0
                    progress = 0.0
                } else {
                    totalReward = signShowBeans3.sumOf { it.awardSize }
                    progress = 100.0 - totalReward
                }
            }
            LeaveDialog.show(
                this,
                reward,
                totalReward,
                progress
            ) {
                // Sign-in from the leave dialog; the page stays open, so the next back press
                // checks the count again.
                refreshAfterAward(this)
            }
            return
        }
        super.onBackPressed()
    }

    /**
     * Reports the red packet task to TaskChain on every finish, whichever path led here, before
     * the activity itself finishes.
     */
    override fun finish() {
        // 任务链：完成红包任务
        TaskChain.get().complete(TaskType.RED_PACKET)
        super.finish()
    }

    override fun onDestroy() {
        // Drops pending ticks so the main-looper handler does not run the countdown, which reads
        // this activity's views, after the activity is destroyed.
        handler.removeMessages(110)
        super.onDestroy()
    }
}
