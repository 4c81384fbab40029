/*
 * Shows the meal-subsidy screen. It loads the server time, then a list of meal entries, and uses
 * that list to drive a claim row, a meal-time label and a once-per-second countdown. initView
 * loads the time and, on success, the list. The lunchBeans observer picks which entry the claim
 * row acts on and starts the countdown, and when the countdown ends it loads the time and the list
 * again. Reward results show dialogs and trigger a fresh list load, while countdownStarted keeps
 * only one timer running at a time.
 */
package com.jallenia.tools.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.model.LunchBeans
import com.jallenia.tools.model.LunchRewardBean
import com.jallenia.tools.vm.LunchTimeViewModel
import com.drake.interval.Interval
import com.gyf.immersionbar.ImmersionBar
import java.util.Calendar
import java.util.concurrent.TimeUnit
import unnamed.DialogEvents
import unnamed.RewardDialogs
import unnamed.clickDelay as clickWithDelay

class LunchTimeActivity : BaseLibActivity<LunchTimeViewModel>() {

    companion object{
        /**
         * Stores showAd under the key showAd and darkId under the key darkID. addFlags(0) leaves
         * the intent's flags unchanged.
         */
        fun startActivity(context: Context, showAd: Boolean,darkId:Boolean) {
            val intent = Intent(context, LunchTimeActivity::class.java)
            intent.putExtra("showAd",showAd)
            intent.putExtra("darkID",darkId)
            intent.addFlags(0)
            context.startActivity(intent)
        }
    }
    /**
     * Holds the latest reward-time bean. Its systemTime is the clock both seconds helpers count
     * from, and while it is null they use epoch zero instead.
     */
    private var rewardBean: LunchRewardBean? = null
    /**
     * Holds the last meal list received and hands it to the record dialog. It stays null until the
     * first list arrives.
     */
    private var lunchBeans: LunchBeans? = null
    private var countdownStarted = false

    override fun getLayoutId(): Int {
        return R.layout.activity_lunch_time
    }

    override fun loadData() {
    }

    @SuppressLint("SetTextI18n")
    override fun initDataObserver() {
        viewModel.redPacketCoinData.observe(this) {
            it?.let {
                RewardDialogs.showGoldRewardDialog(
                    this,
                    it.receivePoint.toString(),
                    it.point.toString(),
                    it.money.toString(),
                    { DialogEvents.onDialogClosed() },
                    { DialogEvents.onDialogClosed() }
                )
            }
        }
        // When accessDoublePoint is 1, the dialog's second action claims the doubled reward with
        // doublePointSecret. Any other value shows the plain reward dialog.
        viewModel.rewardBeans.observe(this) {
            it?.let {
                if (it.accessDoublePoint == 1) {
                    RewardDialogs.showGoldWithdrawDialog(
                        this,
                        it.receivePoint.toString(),
                        it.point.toString(),
                        it.money.toString(),
                        { DialogEvents.onDialogClosed() },
                        {
                            DialogEvents.onDialogClosed()
                            viewModel.fetchDoubleGold(it.doublePointSecret)
                        }
                    )
                } else {
                    RewardDialogs.showGoldRewardDialog(
                        this,
                        it.receivePoint.toString(),
                        it.point.toString(),
                        it.money.toString(),
                        { DialogEvents.onDialogClosed() },
                        { DialogEvents.onDialogClosed() }
                    )
                }
            }
            // This call sits outside the let, so every emission, null included, reloads the meal
            // list and refreshes the claim row.
            viewModel.fetchLunchList()
        }
        viewModel.lunchBeans.observe(this) {
            it?.let { beans ->
                lunchBeans = beans
                // The first entry with status 2 takes priority. Only when none exists is the last
                // status-0 entry offered instead, and when neither exists the claim row is hidden.
                val receivable = beans.firstOrNull { it.status == 2 }
                if (receivable == null) {
                    val replenishable = beans.lastOrNull { it.status == 0 }
                    if (replenishable == null) {
                        findViewById<View>(R.id.ll_current_must).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_current_must).text = "补签领取${getMealLabel(replenishable.filed)}补贴"
                        // Each list emission installs a new click handler on the row, so
                        // confirming always claims the entry chosen from the latest list, by its
                        // type.
                        findViewById<View>(R.id.ll_current_must).clickWithDelay {
                            RewardDialogs.showConfirmDialog(
                                this,
                                true,
                                null,
                                {
                                    viewModel.receiveReward(replenishable.type.toString())
                                },
                                null,
                                null,
                                false
                            )
                        }
                    }
                } else {
                    findViewById<TextView>(R.id.tv_current_must).text = "领取${getMealLabel(receivable.filed)}补贴"
                    findViewById<View>(R.id.ll_current_must).clickWithDelay {
                        RewardDialogs.showConfirmDialog(
                            this,
                            true,
                            null,
                            {
                                viewModel.receiveReward(receivable.type.toString())
                            },
                            null,
                            null,
                            false
                        )
                    }
                    findViewById<TextView>(R.id.tv_meal_time_must).text =
                        "饭点时间：${receivable.startTime}-${receivable.endTime}"
                }
                // With no status-3 entry, the countdown targets 05:00 on the next day and the
                // meal-time label gets a fixed window, which replaces any text set above.
                val countingBean = beans.firstOrNull { it.status == 3 }
                if (countingBean == null) {

                    startCountdown(secondsUntilNextMorning(), "morning")
                    findViewById<TextView>(R.id.tv_meal_time_must).text = "饭点时间：05:00-09:00"
                } else {
                    startCountdown(secondsUntilMeal(countingBean.filed), countingBean.filed)
                    val mealTimeView = findViewById<TextView>(R.id.tv_meal_time_must)
                    // The label is filled from the status-3 entry only if nothing has written it
                    // yet, so a window set by an earlier branch or emission stays.
                    if (mealTimeView.text.isEmpty()) {
                        mealTimeView.text = "饭点时间：${countingBean.startTime}-${countingBean.endTime}"
                    }
                }
            }
        }
        viewModel.lunchRewardBean.observe(this) {
            it?.let {
                rewardBean = it
            }
        }
    }

    override fun initView() {
        val titleBarId = R.id.title_bar_must
        ImmersionBar.with(this).titleBar(titleBarId).dTyoHSVH(titleBarId).statusBarDarkFont(isDarkFont()).init()
        bindClickListeners()
        // The list is requested only when the time load reports success, which gives the seconds
        // helpers a server time before the first countdown.
        viewModel.loadLunchRewardTime {
            if (it) {
                viewModel.fetchLunchList()
            }
        }
    }

    private fun startCountdown(seconds: Long, meal: String) {
        // Only the first lunchBeans emission starts a timer. Later emissions, such as the one
        // after a reward's fetchLunchList(), leave the running countdown and its meal label
        // unchanged until it reaches zero.
        if (countdownStarted) {
            return
        }
        // Counts down once per second from seconds to 0
        Interval(0, 1, TimeUnit.SECONDS, seconds)
            .life(this)
            .subscribe { count ->
                val hours = count / 3600
                // Splits the remaining count into hours, minutes and seconds. For example, 3725
                // gives 1, 2 and 5, shown as 01:02:05.
                val minutes = (count % 3600) / 60
                val secs = count % 60
                findViewById<TextView>(R.id.tv_countdown_must).text =
                    "%02d:%02d:%02d后领取${getMealLabel(meal)}补贴".format(hours, minutes, secs)
            }
            .finish {
                // When the countdown reaches zero, the server time and then the meal list are
                // loaded again, and that list starts the next countdown.
                countdownStarted = false
                viewModel.loadLunchRewardTime {
                    if (it) {
                        viewModel.fetchLunchList()
                    }
                }
            }
            .start()
        // This flag is set after start(), so later list emissions return early until finish clears
        // it.
        countdownStarted = true
    }

    /**
     * Moves the server time to the meal's start hour on the same day, keeping its milliseconds,
     * then returns the gap in whole seconds. For example, a server time of 10:30:00 with noon
     * gives 11:00:00 and 1800. Any label other than morning, noon or night maps to hour 21.
     */
    private fun secondsUntilMeal(meal: String): Long {
        val target = Calendar.getInstance()
        target.timeInMillis = rewardBean?.systemTime ?: 0L
        val hour = when (meal) {
            "morning" -> 5
            "noon" -> 11
            "night" -> 17
            else -> 21
        }
        target.set(Calendar.HOUR_OF_DAY, hour)
        target.set(Calendar.MINUTE, 0)
        target.set(Calendar.SECOND, 0)
        return (target.timeInMillis - (rewardBean?.systemTime ?: 0L)) / 1000
    }

    /**
     * Always targets 05:00 of the following day, even when called before 05:00. For example, 22:00
     * gives 25200 seconds and 03:00 gives 93600.
     */
    private fun secondsUntilNextMorning(): Long {
        val target = Calendar.getInstance()
        target.timeInMillis = rewardBean?.systemTime ?: 0L
        target.set(Calendar.HOUR_OF_DAY, 5)
        target.set(Calendar.MINUTE, 0)
        target.set(Calendar.SECOND, 0)
        target.add(Calendar.DATE, 1)
        return (target.timeInMillis - (rewardBean?.systemTime ?: 0L)) / 1000
    }

    /**
     * Maps a meal label to the text used in the claim row and countdown. Unknown labels fall
     * through to the same last case as in secondsUntilMeal.
     */
    private fun getMealLabel(meal: String): String {
        return when (meal) {
            "morning" -> "早饭"
            "noon" -> "午饭"
            "night" -> "晚饭"
            else -> "宵夜"
        }
    }

    private fun bindClickListeners() {
        findViewById<View>(R.id.ll_record_must).clickWithDelay {
            // lunchBeans may still be null here if no list has arrived yet. The value the dialog
            // passes back is turned into the string that receiveReward takes.
            RewardDialogs.showLunchRewardDialog(
                this,
                lunchBeans,
                onReceiveReward = {
                    viewModel.receiveReward(it.toString())
                }
            )
        }
        findViewById<View>(R.id.tv_rule_must).clickWithDelay {
            RewardDialogs.showCloseDialog(this)
        }
        // Closes the screen, and the countdown's life(this) binding ties its timer to this
        // activity.
        findViewById<View>(R.id.iv_back_must).clickWithDelay {
            finish()
        }
    }

    override fun getViewModelClass(): Class<LunchTimeViewModel> {
        return LunchTimeViewModel::class.java
    }
}
