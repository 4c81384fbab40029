/*
 * Shows a sleep-subsidy screen with a ticking clock seeded from the server time and a receive
 * button whose state follows the reward status the view model publishes. initView starts the flow
 * by asking the view model for the sleep time. The sleep-reward observer stores the result in
 * rewardBean and restarts the clock. It then either arms the button or starts a countdown to 20:00
 * today or tomorrow, and each countdown end calls getSleepTime again so the observer runs anew.
 * Claiming calls the API off the main thread, then shows a single or double reward dialog whose
 * confirm refetches the state.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.model.SleepRewardBean
import com.jallenia.tools.net.getApiLib
import com.jallenia.tools.vm.SleepTimeViewModel
import com.drake.interval.Interval
import com.gyf.immersionbar.ImmersionBar
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DialogEvents
import unnamed.RewardDialogs
import unnamed.clickDelay as click

class SleepTimeActivity : BaseLibActivity<SleepTimeViewModel>() {
    /**
     * Last value from the sleep-reward observer; both seconds-until helpers read its systemTime,
     * so they give meaningful results only after it is set, and a null bean makes them count from
     * epoch 0.
     */
    private var rewardBean: SleepRewardBean? = null

    override fun getLayoutId(): Int = R.layout.activity_sleep_time

    /**
     * Wires the rule link to a plain dialog and the back icon to finish, both through the
     * clickDelay extension imported as click.
     */
    private fun bindClickListeners() {
        val ruleView: View = findViewById(R.id.tv_rule_must)
        ruleView.click {
            RewardDialogs.showPlainDialog(this@SleepTimeActivity)
        }
        val backView: View = findViewById(R.id.iv_back_must)
        backView.click {
            finish()
        }
    }


    override fun initView() {
        val titleBarId = R.id.title_bar
        // Fits the status bar to the title bar and applies the font colour chosen by isDarkFont().
        ImmersionBar.with(this).titleBar(titleBarId).dTyoHSVH(titleBarId).statusBarDarkFont(isDarkFont()).init()
        bindClickListeners()
        // Starts the data flow; the screen stays idle until the sleep-reward observer reacts to
        // this request.
        viewModel.getSleepTime()
    }


    override fun initDataObserver() {

        // Null emissions are ignored, and both dialog buttons only report the close to
        // DialogEvents.
        viewModel.getRedPacketCoin().observe(this) { rewardBeanData ->
            if (rewardBeanData != null) {
                RewardDialogs.showRedPacketDialog(
                    context = this@SleepTimeActivity,
                    oldCoin = rewardBeanData.receivePoint.toString(),
                    coin = rewardBeanData.point.toString(),
                    money = rewardBeanData.money.toString(),
                    onNegativeBlock = {
                        DialogEvents.onDialogClosed()
                    },
                    onPositiveBlock = {
                        DialogEvents.onDialogClosed()
                    }
                )

            }
        }

        viewModel.getSleepReward().observe(this) { it ->
            rewardBean = it
            // Runs on every emission, so the clock restarts from the freshest server time; a
            // missing time starts it at epoch 0.
            startClockCountdown(rewardBean?.systemTime ?: 0)
            // Status 2 makes the reward claimable, 0 waits for 20:00 today, and any other value,
            // null included, is shown as claimed and waits for 20:00 tomorrow.
            when (rewardBean?.status) {
                2 -> {
                    findViewById<View>(R.id.btn_receive).let {
                        it.setSelected(true)
                        it.setOnClickListener {
                            // A claim is reached only through this confirm dialog, whose last
                            // callback calls receiveReward.
                            RewardDialogs.showConfirmDialog(this, true, null, {
                                receiveReward()
                            })
                        }
                    }
                    findViewById<View>(R.id.view_receive_tip).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_receive).text = "领取睡觉补贴"
                }

                0 -> {
                    findViewById<View>(R.id.btn_receive).let {
                        it.setSelected(false)
                    }
                    findViewById<View>(R.id.view_receive_tip).visibility = View.GONE
                    startCountdown(secondsUntilEight())
                }

                else -> {
                    findViewById<View>(R.id.btn_receive).let {
                        it.setSelected(false)
                    }
                    findViewById<View>(R.id.view_receive_tip).visibility = View.GONE
                    // Removes the listener set while the status was 2, so the button no longer
                    // claims.
                    findViewById<View>(R.id.btn_receive).setOnClickListener(null)
                    findViewById<TextView>(R.id.tv_receive).text = "已领取"
                    startCountdown(secondsUntilTomorrowEight())
                }
            }
        }
    }

    override fun loadData() {
    }

    /**
     * Example: a systemTime of 18:30:00 moves the calendar to 20:00:00 the same day, a difference
     * of 5,400,000 ms, so 5400 is returned; the millisecond field is left as in systemTime on both
     * sides, so it cancels out.
     */
    private fun secondsUntilEight(): Long {
        val currentCalendar = Calendar.getInstance()
        // 以数据中的系统时间为当前时间
        currentCalendar.timeInMillis = (rewardBean?.systemTime ?: 0)

        // 设置为当天20点
        currentCalendar.set(Calendar.HOUR_OF_DAY, 20)
        currentCalendar.set(Calendar.MINUTE, 0)
        currentCalendar.set(Calendar.SECOND, 0)

        var futureTimeInMillis = currentCalendar.timeInMillis - (rewardBean?.systemTime ?: 0)

        val secondsUntilEightOClock = (futureTimeInMillis / 1000)
        return secondsUntilEightOClock
    }

    private fun secondsUntilTomorrowEight(): Long {
        val currentCalendar = Calendar.getInstance()
        // 以数据中的系统时间为当前时间
        currentCalendar.timeInMillis = (rewardBean?.systemTime ?: 0)

        // 设置为次日20点
        currentCalendar.set(Calendar.HOUR_OF_DAY, 20)
        currentCalendar.set(Calendar.MINUTE, 0)
        currentCalendar.set(Calendar.SECOND, 0)

        // Adding the day after fixing the hour targets tomorrow's 20:00; from 18:30:00 this gives
        // 91800 seconds.
        currentCalendar.add(Calendar.DAY_OF_MONTH, 1)
        var futureTimeInMillis = currentCalendar.timeInMillis - (rewardBean?.systemTime ?: 0)

        val secondsUntilEightOClock = (futureTimeInMillis / 1000)
        return secondsUntilEightOClock
    }

    private fun startCountdown(countdownTotal: Long) {
        // progress is read as seconds left; with 5400 left the text shows 01:30:00 followed by the
        // claim phrase.
        Interval(0, 1, TimeUnit.SECONDS, countdownTotal).life(this).subscribe { progress ->
            val hour = progress / 3600
            val minute = (progress % 3600) / 60
            val secondInInt = (progress % 60)
            val second = String.format("%02d:%02d:%02d后领取睡觉补贴", hour, minute, secondInInt)
            findViewById<TextView>(R.id.tv_receive).text = second
        }.finish {
            // When the countdown ends the status is refetched, which rebuilds the button state
            // through the observer.
            viewModel.getSleepTime()
        }.start()
    }

    private fun startClockCountdown(counterTime: Long) {
        // 不设终点，每秒触发一次
        val interval =
            Interval(-1, 1, TimeUnit.SECONDS, counterTime).life(this)
        // The shown time lives in its own calendar advanced by 1000 ms per tick, not derived from
        // progress.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = counterTime
        interval.subscribe { progress ->
            calendar.timeInMillis = calendar.timeInMillis + 1000
            // Calendar months are zero-based, hence the added one.
            val second = String.format(
                "现在是%s月%s日%02d:%02d:%02d",
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND)
            )
            findViewById<TextView>(R.id.tv_now_time).text = second
        }.finish {
            viewModel.getSleepTime()
        }.start()
    }

    private fun receiveReward() {
        // The request runs on the IO dispatcher; only the dialogs are switched to the main thread.
        launch(Dispatchers.IO) {
            val result = runCatching {
                getApiLib().addEatInfo(hashMapOf("type" to "0"))
            }
            // A thrown call leaves the result failed and triggers the network toast below; a
            // response whose code is not 200 shows its own msg instead.
            if (result.isSuccess) {
                result.getOrThrow().apply {
                    if (this.code == 200) {
                        // An accessDoublePoint of 1 chooses the double-point dialog; any other
                        // value shows the plain red packet dialog.
                        withContext(Dispatchers.Main) {
                            //是否双倍
                            if (data.accessDoublePoint == 1) {
                                RewardDialogs.showDoublePointRewardDialog(
                                    context = this@SleepTimeActivity,
                                    oldCoin = data.receivePoint.toString(),
                                    doubleCoin = data.point.toString(),
                                    money = data.money.toString(),
                                    onNegativeBlock = {
                                        DialogEvents.onDialogClosed()
                                    },
                                    onPositiveBlock = {
                                        DialogEvents.onDialogClosed()
                                        viewModel.getSleepTime()
                                        viewModel.getDoubleGold(this@apply.data.doublePointSecret)
                                    }
                                )
                            } else {
                                RewardDialogs.showRedPacketDialog(
                                    context = this@SleepTimeActivity,
                                    oldCoin = data.receivePoint.toString(),
                                    coin = data.point.toString(),
                                    money = data.money.toString(),
                                    onNegativeBlock = {
                                        DialogEvents.onDialogClosed()
                                    },
                                    onPositiveBlock = {
                                        DialogEvents.onDialogClosed()
                                        viewModel.getSleepTime()
                                    }
                                )
                            }
                        }
                    } else {
                        showToast(this.msg)
                    }
                }
            }
            if (result.exceptionOrNull() != null) {
                showToast("当前网络异常，请稍后重试")
            }
        }
    }

    companion object Launcher {
        fun startActivity(
            context: Context,
            showAd: Boolean,
            darkID: Boolean
        ) {
            // Packs showAd and darkID as extras for the started activity to read.
            val intent = Intent(context, SleepTimeActivity::class.java)
            intent.putExtra("showAd", showAd)
            intent.putExtra("darkID", darkID)
            intent.addFlags(0)
            context.startActivity(intent)
        }
    }

    override fun getViewModelClass(): Class<SleepTimeViewModel> {
        // Tells the base class which view model type backs viewModel.
        return SleepTimeViewModel::class.java
    }

}
