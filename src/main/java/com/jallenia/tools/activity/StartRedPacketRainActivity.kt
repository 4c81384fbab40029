/*
 * Shows the entry screen for the red packet rain: how many plays remain, a button that starts the
 * game while plays remain, and a reward video that earns one more play. The count lives in
 * playTimes and is copied under the KvStore key "red_packet_play_times". The first onResume loads
 * it from the server through getPlayTimes, and later resumes read it back from KvStore. Server
 * calls run on the IO dispatcher and switch to Main before touching views; nothing changes when a
 * call throws or answers with a code other than 200. A shared AnimatorSet pulses the start button
 * while plays remain.
 */
package com.jallenia.tools.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.net.getApiLib
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdLoader
import unnamed.KvStore
import unnamed.RewardAdController
import unnamed.clickDelay

class StartRedPacketRainActivity : BaseLibActivity<BaseViewModel<*>>() {
    /**
     * Plays left; the start button opens the game only while this is above zero.
     */
    private var playTimes: Int = 0
    /**
     * Reward videos still allowed by the server; at zero or below, the grey button replaces the
     * active one.
     */
    private var videoAddLeftCount = 0
    /**
     * False until the first onResume, which is the only resume that asks the server.
     */
    private var hasLoaded = false

    private lateinit var startPlayRedPacketRain: View
    private lateinit var playTimesView: TextView
    private lateinit var playRewardVideo: View
    private lateinit var greyRewardVideo: View

    /**
     * Read from the launching intent, false when absent, and passed unchanged to
     * RedPacketRainActivity.
     */
    private val openDoubleCoin: Boolean by lazy {
        intent.getBooleanExtra("open_double_coin", false)
    }
    private val haveDoubleModel: Boolean by lazy {
        intent.getBooleanExtra("have_double_model", false)
    }

    /**
     * Shared by pulseView, increaseTimes, the start button and onResume, so ending it in one place
     * stops the pulse for all of them.
     */
    private val animatorSet by lazy { AnimatorSet() }
    private lateinit var animationView: View

    companion object

    private fun getPlayTimes() {
        launch(Dispatchers.IO) {
            runCatching {
                getApiLib().getRedPacketRainTimes(hashMapOf())
            }.onSuccess {
                if (it.code == 200) {
                    withContext(Dispatchers.Main) {
                        // The server value picks the reward button: 0 shows the grey one and hides
                        // the active one, while 2 does the reverse.
                        videoAddLeftCount = it.data.videoAddLeftCountNum
                        if (videoAddLeftCount == 0) {
                            greyRewardVideo.visibility = View.VISIBLE
                            playRewardVideo.visibility = View.INVISIBLE
                        } else {
                            greyRewardVideo.visibility = View.INVISIBLE
                            playRewardVideo.visibility = View.VISIBLE
                        }
                        playTimes = it.data.leftCount
                        playTimesView.text = "剩余${it.data.leftCount}次机会"
                        // Copies the server count so later resumes, which read KvStore instead of
                        // calling the server, show the same number.
                        KvStore.put("red_packet_play_times", playTimes)
                        if (playTimes > 0) {
                            startPlayRedPacketRain.isSelected = true
                            pulseView(animationView)
                        }
                    }
                }
            }
        }
    }

    private fun increaseTimes() {
        launch(Dispatchers.IO) {
            runCatching {
                getApiLib().playRewardVideoIncreaseTimes(hashMapOf())
            }.onSuccess {
                if (it.code == 200) {
                    withContext(Dispatchers.Main) {
                        // Adds one locally instead of fetching again; with 2 plays left, a
                        // rewarded video gives 3, shown as 剩余3次机会 and stored.
                        playTimes++
                        playTimesView.text = "剩余${playTimes}次机会"
                        KvStore.put("red_packet_play_times", playTimes)
                        startPlayRedPacketRain.isSelected = true
                        if (playTimes >= 1) {
                            // Starts the shared set, which holds animators only once pulseView has
                            // run.
                            animatorSet.start()
                        }

                        // Counted down locally; from 1 it reaches 0 and the grey button takes
                        // over.
                        videoAddLeftCount--
                        if (videoAddLeftCount <= 0) {
                            greyRewardVideo.visibility = View.VISIBLE
                            playRewardVideo.visibility = View.INVISIBLE
                        } else {
                            greyRewardVideo.visibility = View.INVISIBLE
                            playRewardVideo.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }


    private fun pulseView(view: View) {
        // 创建缩放动画
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)

        // Each animator loops forever, so the pulse stops only when animatorSet.end() is called.
        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatCount = ObjectAnimator.INFINITE

        animatorSet.playTogether(scaleX, scaleY)
        // The set duration applies to both animators, so each cycle grows linearly to 1.1 times at
        // 1000 ms and returns to 1 at 2000 ms.
        animatorSet.duration = 2000
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.start()
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkFont())
            .init()

        show(findViewById<ViewGroup>(R.id.must_container_any))

        // Clears any count left from an earlier visit, so the stored value is 0 until getPlayTimes
        // succeeds.
        KvStore.put("red_packet_play_times", 0)
        startPlayRedPacketRain = findViewById(R.id.must_start_play_any)
        playTimesView = findViewById(R.id.must_packet_times_tv)
        playRewardVideo = findViewById(R.id.must_play_reward_video_any)
        greyRewardVideo = findViewById(R.id.must_play_reward_grey_any)
        animationView = findViewById(R.id.must_btn_animation_any)

        playTimesView.text = "剩余${playTimes}次机会"

        startPlayRedPacketRain.clickDelay {
            // Both checks read playTimes at click time; with none left, the button is deselected
            // and the pulse stopped instead of opening the game.
            if (playTimes > 0) {
                RedPacketRainActivity.start(
                    this,
                    openDoubleCoin,
                    haveDoubleModel
                )
            }
            if (playTimes <= 0) {
                startPlayRedPacketRain.isSelected = false
                animatorSet.end()
            }
        }

        playRewardVideo.clickDelay {
            showRewardVideo(
                true,
                {
                },
                {
                    // Only the reward callback grants a play; showing or closing the video changes
                    // nothing.
                    increaseTimes()
                },
                {
                })
        }


        findViewById<View>(R.id.must_back_any).clickDelay  {
            finish()
        }
    }

    override fun initDataObserver() {

    }

    override fun getLayoutId(): Int = R.layout.activity_start_red_packet_rain

    override fun onResume() {
        super.onResume()
        if (!hasLoaded) {
            hasLoaded = true
            getPlayTimes()
        } else {
            // Reads back the stored count instead of asking the server; the cast needs the stored
            // value to be an Int.
            playTimes = KvStore.get("red_packet_play_times", 0) as Int
            playTimesView.text = "剩余${playTimes}次机会"
            if (playTimes <= 0) {
                startPlayRedPacketRain.isSelected = false
                animatorSet.end()
            }
        }
    }

    /**
     * Created and bound to this activity on the first reward video request, then reused.
     */
    private val rewardAd by lazy { RewardAdController().apply { bind(this@StartRedPacketRainActivity) } }

    /** A reward video: onReward once it has been watched, onClose when it ends without a reward. */
    private fun showRewardVideo(showLoading: Boolean, onShow: () -> Unit, onReward: () -> Unit, onClose: () -> Unit) {
        rewardAd.showAd(showLoading, onShow, onReward, onClose, {}, false)
    }

    /** The page's ad slot; no ad service answers here, so it stays empty. */
    private fun show(container: ViewGroup) {
        AdLoader.loadNativeAd(this, container)
    }

    override fun getViewModelClass(): Class<BaseViewModel<*>> = BaseViewModel::class.java
}
