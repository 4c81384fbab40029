/*
 * initView launches a coroutine in the base's main scope. Each second it updates the countdown,
 * drops PACKETS_PER_SECOND packets and waits, then calls finishRound. Each packet is an ImageView
 * animated down rainView, and a tap removes it and raises caught. finishRound spends a play in
 * KvStore and sends caught to the server off the main thread, then shows the reward dialog back on
 * the main thread. Dismissing that dialog finishes the screen. Closing the screen early cancels
 * the scope in onDestroy, so finishRound never runs and no play is spent.
 */
package com.jallenia.tools.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.RewardBeans
import com.jallenia.tools.net.getApiLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.KvStore
import unnamed.RewardDialogs
import unnamed.clickDelay
import kotlin.random.Random

/**
 * One round of the red-packet rain: packets fall for [ROUND_SECONDS] seconds, each one tapped is caught; the round
 * then uses a play ("red_packet_play_times") and the server pays for the packets caught, which a reward video may
 * double when the caller allows it (open_double_coin and have_double_model).
 */
class RedPacketRainActivity : BaseLibActivity<BaseViewModel<*>>() {

    /**
     * These are lazy, so the extras are read on first use in showReward.
     */
    private val openDoubleCoin by lazy { intent.getBooleanExtra("open_double_coin", false) }
    private val haveDoubleModel by lazy { intent.getBooleanExtra("have_double_model", false) }

    private lateinit var rainView: FrameLayout
    private lateinit var countView: TextView
    private lateinit var timeView: TextView
    /**
     * caught is changed only by packet taps on the main thread, and sent once when the round ends.
     */
    private var caught = 0

    override fun getLayoutId(): Int = R.layout.activity_red_packet_rain

    override fun initDataObserver() {
    }

    override fun initView() {
        rainView = findViewById(R.id.fl_rain)
        countView = findViewById(R.id.tv_rain_count)
        timeView = findViewById(R.id.tv_rain_time)
        findViewById<View>(R.id.iv_rain_back).clickDelay { finish() }
        countView.text = getString(R.string.rain_caught, caught)
        launch {
            // Ten ticks of two packets drop at most 20 packets. The label counts 10 down to 1,
            // then shows 0 after the loop.
            for (second in ROUND_SECONDS downTo 1) {
                timeView.text = getString(R.string.rain_time_left, second)
                repeat(PACKETS_PER_SECOND) { dropPacket() }
                // delay suspends without blocking the main thread, so taps are still handled
                // between ticks.
                delay(1000)
            }
            timeView.text = getString(R.string.rain_time_left, 0)
            finishRound()
        }
    }

    /** A packet falls from a random place at the top; a tap catches it. */
    private fun dropPacket() {
        val packet = ImageView(this).apply {
            setImageResource(R.drawable.lottery_packet_closed)
            layoutParams = FrameLayout.LayoutParams(PACKET_SIZE, PACKET_SIZE)
            // The packet gets a random left edge in [0, width - PACKET_SIZE). maxOf keeps the
            // upper bound at least 1, because Random.nextInt(0, 0) throws when rainView is
            // narrower than a packet or not yet measured.
            translationX = Random.nextInt(0, maxOf(1, rainView.width - PACKET_SIZE)).toFloat()
            setOnClickListener {
                caught++
                countView.text = getString(R.string.rain_caught, caught)
                // Inside apply, "this" is the packet ImageView, so only the tapped packet is
                // removed.
                rainView.removeView(this)
            }
        }
        rainView.addView(packet)
        // The packet moves linearly from just above the top edge (-120) to the bottom edge
        // (rainView.height) over 2.5 s.
        ObjectAnimator.ofFloat(packet, "translationY", -PACKET_SIZE.toFloat(), rainView.height.toFloat()).apply {
            duration = FALL_MILLIS
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun finishRound() {
        // The play count is spent before the server call, whatever the server answers. It is
        // floored at 0, so a stored 0 stays 0.
        KvStore.put("red_packet_play_times", maxOf(0, KvStore.get("red_packet_play_times", 0) as Int - 1))
        launch(Dispatchers.IO) {
            // runCatching turns a thrown request error into the onFailure branch instead of a
            // crash.
            runCatching {
                getApiLib().getRedPacketRainCoin(hashMapOf("count" to caught.toString()))
            }.onSuccess {
                withContext(Dispatchers.Main) {
                    // A code of 200 counts as success. Any other code shows the server's msg.
                    if (it.code == 200) showReward(it.data) else showToast(it.msg)
                }
            }.onFailure {
                // The base's showToast posts to the UI thread, so calling it from the IO
                // dispatcher works.
                showToast("当前网络异常，请稍后重试")
            }
        }
    }

    private fun showReward(reward: RewardBeans) {
        val gained = reward.receivePoint.toString()
        val balance = reward.point.toString()
        // The doubling dialog needs all three: both caller flags and accessDoublePoint == 1 from
        // the server.
        if (openDoubleCoin && haveDoubleModel && reward.accessDoublePoint == 1) {
            RewardDialogs.showGoldWithdrawDialog(this, gained, balance, reward.money.toString(), {}) {
                // The trailing callback given to the dialog sends the server's doublePointSecret.
                // Either dialog finishes the screen when dismissed.
                doubleReward(reward.doublePointSecret)
            }.setOnDismissListener { finish() }
        } else {
            RewardDialogs.showGoldRewardDialog(this, gained, balance, reward.money.toString(), {}, {})
                .setOnDismissListener { finish() }
        }
    }

    private fun doubleReward(secret: String) {
        launch(Dispatchers.IO) {
            // A thrown error is dropped silently. A non-200 code shows msg, and a success shows
            // nothing more.
            runCatching { getApiLib().getDoubleCoin(hashMapOf("doublePointSecret" to secret)) }
                .onSuccess { if (it.code != 200) showToast(it.msg) }
        }
    }

    /**
     * This names the class directly instead of using the base's lookup by type argument.
     */
    override fun getViewModelClass(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    companion object {
        private const val ROUND_SECONDS = 10
        private const val PACKETS_PER_SECOND = 2
        private const val PACKET_SIZE = 120
        private const val FALL_MILLIS = 2500L

        /**
         * Only the two doubling flags are passed, so the base uses the default layout and
         * isDarkFont reads false.
         */
        fun start(context: Context, openDoubleCoin: Boolean, haveDoubleModel: Boolean) {
            context.startActivity(Intent(context, RedPacketRainActivity::class.java).apply {
                putExtra("open_double_coin", openDoubleCoin)
                putExtra("have_double_model", haveDoubleModel)
            })
        }
    }
}
