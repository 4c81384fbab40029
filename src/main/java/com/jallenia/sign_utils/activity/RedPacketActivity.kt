/*
 * Runs a daily claim screen in which each claim is unlocked by a video started through
 * adBridge.startRewardVideo. When the showAd callback fires, initData raises today's count in the
 * day list from SignUtils.getSignDate, saves the list and appends a reward-history row. initView
 * first paints the stored state: day badges, amount, progress, remaining claims and the expiry
 * line. If today still has claims left, it then starts one video without a tap. Every redraw
 * re-reads SignUtils, so saveSignDate has to run before labels are refreshed. A main-looper
 * Handler reposts message 110 each second to redraw a countdown, and onDestroy removes the pending
 * message.
 */
package com.jallenia.sign_utils.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.LogUtil
import unnamed.clickDelay
import com.jallenia.sign_utils.R
import com.jallenia.sign_utils.adapter.RedPacketMarqueeViewAdapter
import com.jallenia.sign_utils.adapter.RewardHistoryAdapter
import com.jallenia.sign_utils.bean.RedPacketMarqueeModel
import com.jallenia.sign_utils.bean.RewardHistoryModel
import com.jallenia.sign_utils.databinding.ActivityRedPacketBinding
import com.jallenia.sign_utils.dialog.SignViewDialog
import com.jallenia.sign_utils.utli.SignUtils
import com.didichuxing.doraemonkit.util.TimeUtils
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlin.math.min

/**
 * All state comes from SignUtils and adBridge calls made here, not from the view model.
 * initDataObserver is empty.
 */
class RedPacketActivity : BaseActivity<BaseViewModel<*>, ActivityRedPacketBinding>() {
    private lateinit var mAdapter: RewardHistoryAdapter
    private var rewardHistoryList: MutableList<RewardHistoryModel> = ArrayList()
    /**
     * Guards the showAd callback of the video started from tvReward, so one video records at most
     * one claim. It is reset to false on each tap, before the new video starts.
     */
    var initIsAdOne = false
    /**
     * Guard for the video started automatically in initView. Nothing resets it, so that path
     * records at most one claim for the life of this activity instance.
     */
    private var initIsAd = false
    /**
     * Epoch milliseconds of today's entry date. initTimeUp sets it only when indexDate is 7. The
     * handler compares its calendar day with SignUtils.getCalendar() to decide whether to keep
     * counting down.
     */
    private var atDate: Long = 0
    /**
     * Fixed entries for the marquee adapter, each an avatar resource, a caption and a
     * relative-time label. This class never changes the list after building it.
     */
    private val luckyBoys = mutableListOf(
        RedPacketMarqueeModel(R.mipmap.ic_head, "下雨不打伞轻松提现了", "5天前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_1, "紫苏田螺轻松提现了", "7天前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_2, "cf火麒麟轻松提现了", "8天前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_3, "怒焰暴龙兽轻松提现了", "9天前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_4, "和和气气轻松提现了", "10天前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_5, "平安是福轻松提现了", "10天前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_6, "猪八戒轻松提现了", "10天前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_7, "常住民轻松提现了", "5天前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_8, "熬夜冠军轻松提现了", "7天前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_9, "倒霉熊轻松提现了", "8天前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_10, "抬头45°轻松提现了", "31分钟前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_11, "西洲轻松提现了", "33分钟前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_12, "意中人轻松提现了", "47分钟前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_13, "帅的被人砍轻松提现了", "45分钟前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_14, "独立日轻松提现了", "16分钟前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_15, "独立的猫轻松提现了", "24分钟前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_16, "幸福一辈子轻松提现了", "35分钟前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_17, "聪慧轻松提现了", "30分钟前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_18, "体贴温柔轻松提现了", "29分钟前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_19, "瓜子轻松提现了", "25分钟前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_20, "定义的风轻松提现了", "54分钟前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_21, "美腻仙女轻松提现了", "55分钟前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_22, "一眼万年轻松提现了", "59分钟前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_23, "枫叶轻松提现了", "55分钟前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_24, "冷轻松提现了", "15分钟前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_25, "金东轻松提现了", "44分钟前"),
        RedPacketMarqueeModel(R.mipmap.ic_random_26, "好吃鬼轻松提现了", "12分钟前")
    )

    override fun getLayoutId(): Int {
        return R.layout.activity_red_packet
    }

    /**
     * Order matters here. The status readers run first, so stored state shows before any claim.
     * mAdapter is assigned before loadHistory, which reads mAdapter.data and would fail on the
     * uninitialized lateinit otherwise.
     */
    override fun initView() {
        initTimeUp()
        getSignStatus()
        getRewardProgress()
        getRewardLeftTimes()
        // Opens a preview dialog of the next claim without recording anything. Its figures are
        // filled only when getAwardAt returns non-zero and today has fewer than 10 claims;
        // otherwise the dialog receives zeros.
        mDataBinding.ivDeposit.setOnClickListener {
            val signDate = SignUtils.getSignDate()//获取签到数据
            val tomorrowSign = SignUtils.getAtDataSing(signDate?:arrayListOf())//获取当天领取数据
            // getSignDate always holds an entry for today (it builds a new week when none does),
            // so the `!!` finds it. Each day allows 10 claims, so a count of 10 or more ends the
            // click here.
            if (10 - tomorrowSign?.signCount!! <= 0) {
                showToast("当天赚钱机会已经用完咯~请明天再来")
                return@setOnClickListener
            }

            val depositView = SignViewDialog(this, R.layout.dialog_sign_delay_layout)
            var award:Double = 0.0
            var totalAward:Double = 0.0
            var leftAward:Double = 0.0
            if (signDate != null) {
                val atigStatus = SignUtils.getAtDataSing(signDate)
                if (atigStatus != null) {
                    // 计算签到奖励金额
                    val awStatus = SignUtils.getAwardAt(signDate)
                    if (awStatus != 0.0 && atigStatus.signCount < 10) {
                        award = awStatus
                        totalAward = signDate.sumOf { it.awardSize }
                        // Amounts run against a target of 100. With 37.5 earned across all
                        // entries, leftAward is 100 - 37.5 = 62.5.
                        leftAward = 100.0 - totalAward
                    }
                }
            }

            // The callback's draw, total and left arguments are not used. tvMoney gets totalAward,
            // computed before any claim. initData then records a claim only if getAwardAt and
            // today's count still allow it, and overwrites tvMoney with the new sum when it does.
            depositView.setSignAwardData(
                award, totalAward, leftAward
            ) {draw,total,left->
                getRewardLeftTimes()
                getRewardProgress()
                mDataBinding.tvMoney.text=SignUtils.getTwoDecimal(totalAward)
                initData()
            }
            depositView.show(supportFragmentManager,"tag_deposit")
        }
        // The starting amount comes from SignUtils.getAwardSize and is formatted by getTwoDecimal.
        mDataBinding.tvMoney.text=SignUtils.getTwoDecimal(SignUtils.getAwardSize())
        mDataBinding.marquee.adapter = RedPacketMarqueeViewAdapter(this, luckyBoys)
        // 历史记录
        mAdapter = RewardHistoryAdapter(rewardHistoryList)
        mDataBinding.rcvHistory.adapter = mAdapter
        loadHistory()
        initClickEvent()
        // Shows the remaining claims, for example 10 - 3 = 3... rather, 10 - 3 = 7 when 3 were
        // claimed today. Today's entry is always there, since getSignDate builds a week holding it.
        mDataBinding.tvReward.text = "立即赚钱 × ${
            10 - SignUtils.getAtDataSing(SignUtils.getSignDate()?: arrayListOf())?.signCount!!
        }次"
        //自动加载视频广告
        val signDate = SignUtils.getSignDate()//获取签到数据
        // The automatic video starts only while today has fewer than 10 claims. Its showAd
        // callback passes through initIsAd.
        if (signDate!=null) {
            val tomorrowSign = SignUtils.getAtDataSing(signDate)//获取当天领取数据
            if (tomorrowSign != null && tomorrowSign.signCount < 10) {
                // 获取广告
                adBridge.startRewardVideo(
                    this,
                    tipView = { AppUtil.getSettingsTipView.invoke(this) },
                    showAd = {
                        if (!initIsAd) {
                            // The flag is set before initData runs, so any later showAd call from
                            // this video is ignored.
                            initIsAd = true
                            initData()
                        }
                    },
                )
            }
        }
    }

    /**
     * Replaces the adapter's rows in place, keeping the adapter's own list instance. When
     * getRewardHistory returns null, the old rows stay and only a refresh is sent.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadHistory() {
        val rewardHistoryModel = SignUtils.getRewardHistory()
        if (rewardHistoryModel != null) {
            rewardHistoryList = ArrayList()
            mAdapter.data.clear()
            rewardHistoryModel.apply { mAdapter.data.addAll(this) }
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun initClickEvent() {
        // Back goes through onBackPressed, so the leave-dialog check applies to this button as
        // well.
        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        mDataBinding.tvRule.setOnClickListener {
            startActivity(Intent(this, RedPacketRuleActivity::class.java))
        }
        // The tap handler is wrapped in clickDelay(2000). initIsAdOne is reset per tap, so each
        // new video can record one claim.
        mDataBinding.tvReward.clickDelay(2000) {
            initIsAdOne = false
            // 获取广告
            adBridge.startRewardVideo(
                this,
                tipView = { AppUtil.getSettingsTipView.invoke(this) },
                showAd = {
                    if (!initIsAdOne) {
                        initIsAdOne = true
                        initData()
                    }
                },
            )
        }
    }

    /**
     * Records one claim for today. It marks the entry signed, increments signCount, adds the
     * getAwardAt amount to awardSize, saves the list, appends a history row and refreshes the
     * labels. When getAwardAt returns 0.0 or today already has 10 claims, nothing is recorded, but
     * the award dialog still opens with zeros.
     */
    fun initData() {
        val signDate = SignUtils.getSignDate()//获取签到数据
        var awardAt = 0.0
        var total = 0.0
        var left = 0.0
        if (signDate!=null) {
            val tomorrowSign = SignUtils.getAtDataSing(signDate)//获取当天领取数据
            if (tomorrowSign != null) {
                // 计算签到奖励金额
                val awStatus = SignUtils.getAwardAt(signDate)
                if (awStatus != 0.0 && tomorrowSign.signCount < 10) {
                    awardAt = awStatus
                    tomorrowSign.isSign = true
                    tomorrowSign.signCount++
                    tomorrowSign.awardSize = tomorrowSign.awardSize + awardAt
                    var isFirstGetGivenGold = false
                    // Checked before saveSignDate(signDate) is called. A zero result gives this
                    // claim's history row the first-reward icon and the app-name title instead of
                    // the video one.
                    if (SignUtils.getAwardSize() == 0.0) {
                        isFirstGetGivenGold = true
                    }
                    SignUtils.saveSignDate(signDate)
                    LogUtil.e("签到天数：=》" + tomorrowSign.indexDate.toString())
                    // total sums awardSize over every entry, including the amount just added. left
                    // is 100 minus that, for example 100 - 42.3 = 57.7.
                    for (bean in signDate) {
                        total += bean.awardSize
                    }
                    left = 100 - total

                    val rewardHistoryModel = SignUtils.getRewardHistory()
                    // 历史记录
                    val rewardHistoryModel1: ArrayList<RewardHistoryModel> =
                        if (rewardHistoryModel == null) ArrayList() else rewardHistoryModel
                    if (isFirstGetGivenGold) {
                        rewardHistoryModel1.add(
                            RewardHistoryModel(
                                R.mipmap.ic_reward_first,
                                getString(R.string.app_name) + "送现金",
                                TimeUtils.getNowString(),
                                awardAt
                            )
                        )
                        SignUtils.saveRewardHistory(rewardHistoryModel1)
                    } else {
                        // The video row floors the amount to two decimals, so 0.456 becomes 0.45.
                        // The first-reward row above stores awardAt unrounded.
                        rewardHistoryModel1.add(
                            RewardHistoryModel(
                                R.mipmap.ic_reward_video,
                                "看视频得",
                                TimeUtils.getNowString(),
                                BigDecimal(awardAt).setScale(2, BigDecimal.ROUND_FLOOR).toDouble()
                            )
                        )
                        SignUtils.saveRewardHistory(rewardHistoryModel1)
                    }
                    loadHistory()
                    mDataBinding.tvMoney.text=SignUtils.getTwoDecimal(total)
                    mDataBinding.tvLeftMoney.text = "仅差" + SignUtils.getTwoDecimal(left) + "即可提现！"
                    // Only the integer part of total is used, so 42.9 sets 42.
                    mDataBinding.pb.progress=total.toInt()
                    mDataBinding.tvReward.text = "立即赚钱 × ${ 10 - SignUtils.getAtDataSing(SignUtils.getSignDate()?: arrayListOf())?.signCount!! }次"
                    getRewardLeftTimes()
                    getSignStatus()
                }
            }
        }
        // The award dialog opens whether or not a claim was recorded. Its callback redraws the
        // labels from the callback's own total and left. It also appends one more history row of
        // draw, floored to two decimals, without touching the stored day list.
        val dialogView = SignViewDialog(this, R.layout.dialog_sign_award_layout)
        dialogView.setSignAwardData(
            awardAt, total, left
        ) { draw,total,left->
            mDataBinding.tvMoney.text = SignUtils.getTwoDecimal(total)
            mDataBinding.tvLeftMoney.text = "仅差" + SignUtils.getTwoDecimal(left) + "即可提现！"
            mDataBinding.pb.progress=total.toInt()
            mDataBinding.tvReward.text = "立即赚钱 × ${ 10 - SignUtils.getAtDataSing(SignUtils.getSignDate()?: arrayListOf())?.signCount!! }次"
            getRewardLeftTimes()
            getSignStatus()
            val rewardHistoryModel = SignUtils.getRewardHistory()
            // 历史记录
            val rewardHistoryModel1: ArrayList<RewardHistoryModel> =
                (if (rewardHistoryModel == null) ArrayList() else rewardHistoryModel)
            rewardHistoryModel1.add(
                RewardHistoryModel(
                    R.mipmap.ic_reward_video,
                    "看视频得",
                    TimeUtils.getNowString(),
                    BigDecimal(draw).setScale(2, BigDecimal.ROUND_FLOOR).toDouble()
                )
            )
            SignUtils.saveRewardHistory(rewardHistoryModel1)
        }
        dialogView.show(supportFragmentManager,"awardDiaog")
    }

    /**
     * Sets the expiry line from today's indexDate. On day 7 it stores the date and starts the
     * handler countdown. Otherwise it shows 7 minus indexDate days, so day 3 shows 4. With no list
     * or no today entry, it shows the expired text.
     */
    private fun initTimeUp() {
        val signDate = SignUtils.getSignDate()//获取签到数据
        if (signDate!=null) {
        val timeSign = SignUtils.getAtDataSing(signDate)
            if (timeSign != null) {
                if (timeSign.indexDate==7){
                    atDate = timeSign.date
                    // The first tick runs as soon as the main looper handles it. Each later tick
                    // is posted by sendMsg from inside the handler.
                    signHandler.sendEmptyMessage(110)
                }else{
                    mDataBinding.tvTimeUp.text = String.format("%s天后现金失效",   7-timeSign.indexDate)
                }
            }else{
                mDataBinding.tvTimeUp.text="签到时间已过期"
            }
        }else{
            mDataBinding.tvTimeUp.text="签到时间已过期"
        }
    }

    /**
     * min(signCount, 10) >= 10 holds exactly when signCount >= 10. Then the grey twin is shown and
     * tvReward is hidden with INVISIBLE, which keeps its layout space. Nothing here restores the
     * original visibility. Below 10, the label shows the remaining count.
     */
    fun getRewardLeftTimes() {
        val signDate = SignUtils.getSignDate()//获取签到数据
        if (signDate!=null){
            val tomorrowSign = SignUtils.getAtDataSing(signDate)//获取当天领取数据
            if (tomorrowSign != null) {
                if (min(tomorrowSign.signCount, 10) >= 10) {
                    mDataBinding.tvRewardGray.visibility = View.VISIBLE
                    mDataBinding.tvReward.visibility = View.INVISIBLE
                    mDataBinding.tvRewardGray.setOnClickListener { view: View? ->
                        showToast(
                            "当天赚钱机会已经用光咯~"
                        )
                    }
                } else {
                    mDataBinding.tvReward.text = "立即赚钱 × " + (10 - tomorrowSign.signCount) + "次"
                }
            }
        }
    }

    /**
     * Reads the stored total against the 100 target. A stored 63.8 sets progress 63 and a
     * remainder of 36.2, formatted by getTwoDecimal.
     */
    fun getRewardProgress() {
        val awardSize = SignUtils.getAwardSize()
        mDataBinding.pb.progress = awardSize.toInt()
        mDataBinding.tvLeftMoney.text = "仅差" + SignUtils.getTwoDecimal(100 - awardSize) + "即可提现！"
    }

    /**
     * Marks each entry whose isSign is set. Badges are never reset to the unsigned image here, so
     * a refresh can only add signed days.
     */
    private fun getSignStatus() {
        // 已签
        val signDate = SignUtils.getSignDate()
        if (signDate!=null){
            for (bean in signDate) {
                if (bean.isSign) {
                    loadPacketStatus(bean.indexDate)
                }
            }
        }
    }

    /**
     * Maps indexDate 1 to 7 onto the seven packet and status view pairs. Any other value matches
     * no branch and changes nothing.
     */
    private fun loadPacketStatus(status:Int) {
        when (status) {
            1 -> {
                mDataBinding.packet1.setImageResource(R.mipmap.ic_packet_got)
                mDataBinding.status1.text = "已签"
            }
            2 -> {
                mDataBinding.packet2.setImageResource(R.mipmap.ic_packet_got)
                mDataBinding.status2.text = "已签"
            }
            3 -> {
                mDataBinding.packet3.setImageResource(R.mipmap.ic_packet_got)
                mDataBinding.status3.text = "已签"
            }
            4 -> {
                mDataBinding.packet4.setImageResource(R.mipmap.ic_packet_got)
                mDataBinding.status4.text = "已签"
            }
            5 -> {
                mDataBinding.packet5.setImageResource(R.mipmap.ic_packet_got)
                mDataBinding.status5.text = "已签"
            }
            6 -> {
                mDataBinding.packet6.setImageResource(R.mipmap.ic_packet_got)
                mDataBinding.status6.text = "已签"
            }
            7 -> {
                mDataBinding.packet7.setImageResource(R.mipmap.ic_packet_got)
                mDataBinding.status7.text = "已签"
            }
        }
    }

    /**
     * With no stored list, no today entry, or 10 or more claims today, back falls through to super
     * and behaves normally.
     */
    override fun onBackPressed() {
        val signDate = SignUtils.getSignDate()
        if (signDate!=null){
            signDate.apply {
                val atigStatus = SignUtils.getAtDataSing(signDate)
                // While today still has claims left, back opens a leave dialog instead of closing
                // the activity. The dialog shows 100 minus the amount earned over all days.
                if (atigStatus != null && 10 > atigStatus.signCount) {
                    val dialog = SignViewDialog(this@RedPacketActivity, R.layout.dialog_sign_leave_layout)
                    // The dialog is given an empty callback, and this branch never calls super.
                    dialog.setSignAwardData(0.0,0.0,100-signDate.sumOf { it.awardSize }){award,total,left->
                    }
                    dialog.show(supportFragmentManager,"awardleave")
                }else{
                    super.onBackPressed()
                }
            }
        }else{
            super.onBackPressed()
        }
    }

    //handler
    private val signHandler = Handler(Looper.getMainLooper()) {
        // Only message 110 is handled. The countdown path is reached solely from initTimeUp on day
        // 7 and from the reposts made by sendMsg.
        when (it.what) {
            110 -> {
                val currentTimeCalendar = SignUtils.getCalendar()
                val nowCalendar = Calendar.getInstance()
                val timeUpCalendar = Calendar.getInstance()
                // timeUpCalendar starts at today's midnight, then the remaining hours, minutes,
                // seconds and milliseconds are added. At 10:20:30.250 the adds are 13, 40, 30 and
                // 750, giving 13:40:30.750. That is formatted as 13:40:30.
                timeUpCalendar.clear()
                timeUpCalendar.set(
                    nowCalendar[Calendar.YEAR], nowCalendar[Calendar.MONTH], nowCalendar[Calendar.DATE], 0, 0, 0
                )
                // 计算当前时间到到期时间的毫秒单位
                val remainHour = max(23 - nowCalendar[Calendar.HOUR_OF_DAY], 0)
                timeUpCalendar.add(Calendar.HOUR, remainHour)
                val remainMinute = max(60 - nowCalendar[Calendar.MINUTE], 0)
                timeUpCalendar.add(Calendar.MINUTE, remainMinute)
                val remainSecond = max(60 - nowCalendar[Calendar.SECOND], 0)
                timeUpCalendar.add(Calendar.SECOND, remainSecond)
                val remainMilliSecond = max(1000 - nowCalendar[Calendar.MILLISECOND], 0)
                timeUpCalendar.add(Calendar.MILLISECOND, remainMilliSecond)
                LogUtil.e(
                    "当前倒计时：" + remainHour + ":" + remainMinute + ":" + remainSecond + ":" + remainMilliSecond
                )

                // 签到日与当前日期为同一天时继续倒计时，否则现金失效
                val nextTomorrowCalendar = Calendar.getInstance()
                nextTomorrowCalendar.time = Date(atDate)
                var isSuccess = false
                // The countdown continues only when atDate falls on the same year, month and day
                // as SignUtils.getCalendar(). Otherwise the expired text is shown and no further
                // message is posted, which ends the loop.
                if (nextTomorrowCalendar[Calendar.YEAR] == currentTimeCalendar[Calendar.YEAR] && nextTomorrowCalendar[Calendar.MONTH] == currentTimeCalendar[Calendar.MONTH] && nextTomorrowCalendar[Calendar.DATE] == currentTimeCalendar[Calendar.DATE]) {
                    isSuccess = true
                }
                if (isSuccess) {
                    mDataBinding.tvTimeUp.text = String.format("%s后现金失效", TimeUtils.millis2String(timeUpCalendar.time.time, "HH:mm:ss"))
                    sendMsg()
                } else mDataBinding.tvTimeUp.text = "现金已失效"
            }
        }
        // Returning false means the Handler's own handleMessage still runs after this callback;
        // for a plain Handler it does nothing.
        false
    }

    /**
     * Posts the next tick one second later. Each tick posts at most one successor, so only one
     * countdown chain runs at a time unless initTimeUp starts another.
     */
    private fun sendMsg() {
        signHandler.sendMessageDelayed(signHandler.obtainMessage(110), 1000)
    }

    override fun initDataObserver() {

    }

    override fun onDestroy() {
        // Removing pending 110 messages stops the loop, so no tick touches mDataBinding after the
        // activity is destroyed.
        signHandler.removeMessages(110)
        super.onDestroy()
    }
}
