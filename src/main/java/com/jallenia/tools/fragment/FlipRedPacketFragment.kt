/*
 * Runs a daily flip-the-card game with six card images, a label showing the flips left and a
 * button that earns extra flips by watching reward videos. initData loads the day's counts through
 * getPrizeInfo. Tapping a card plays an animation, and after a delay onCardClicked either spends a
 * flip through getFlipChance or offers a video for more. A flip result can open a dialog whose
 * video leads to getDoubleCoin, which sends back the secret stored from that flip. remainingTimes
 * and adTimes are shared by all these paths and drive the label and the ad button's visibility.
 */
package com.jallenia.tools.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.shape.ShapeLinearLayout
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.net.apiLib
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DialogFactory
import unnamed.RewardDialogController
import unnamed.ToastUtils2
import unnamed.clickDelay

class FlipRedPacketFragment : BaseFragment<BaseViewModel<*>>() {
    private var ivCard1: ImageView? = null
    private var ivCard2: ImageView? = null
    private var ivCard3: ImageView? = null
    private var ivCard4: ImageView? = null
    private var ivCard5: ImageView? = null
    private var ivCard6: ImageView? = null
    /**
     * Set from each successful flip response and sent back by getDoubleCoin, so a doubling always
     * refers to the most recent flip.
     */
    private  var doublePointSecret = ""

    private var tvTodayRemaining: TextView? = null
    /**
     * Reward videos still available today; once it drops to zero or below, the extra-flip layout
     * is hidden.
     */
    private var adTimes = 0
    private var layoutAdTimes: ShapeLinearLayout? = null

    /**
     * Local copy of today's flip count shown in tvTodayRemaining; it is decremented as soon as a
     * flip is requested.
     */
    private var remainingTimes = 0


    override fun getLayoutId(): Int = R.layout.nUrm


    override fun initView() {

        ImmersionBar.with(this).statusBarDarkFont(isDarkMode).init()

        // Hands this FrameLayout to adStartFeed from the base class.
        adStartFeed(requireView().findViewById<FrameLayout>(R.id.LJIL))



        ivCard1 = view?.findViewById<ImageView>(R.id.Ea6zcicz)
        ivCard2 = view?.findViewById<ImageView>(R.id.KAtIjQd)
        ivCard3 = view?.findViewById<ImageView>(R.id.I0pYtT2q)
        ivCard4 = view?.findViewById<ImageView>(R.id.OBOlGw)
        ivCard5 = view?.findViewById<ImageView>(R.id.xLNz6)
        ivCard6 = view?.findViewById<ImageView>(R.id.dWJdIFqH)
        tvTodayRemaining = view?.findViewById<TextView>(R.id.W5nk)
        layoutAdTimes = view?.findViewById<ShapeLinearLayout>(R.id.vs9tANcl2Y)


        // Each card waits 1500 ms after the tap, so the counter logic runs while the card is still
        // flipping: the entry move takes 1000 ms and the flip runs a further 1500 ms.
        ivCard1?.clickDelay {
            playFlipAnimation(ivCard1!!)
            // 延迟后处理翻卡
            launch {
                delay(1500)
                onCardClicked(ivCard1!!)
            }
        }
        ivCard2?.clickDelay {
            playFlipAnimation(ivCard2!!)
            // 延迟后处理翻卡
            launch {
                delay(1500)
                onCardClicked(ivCard2!!)
            }
        }
        ivCard3?.clickDelay {
            playFlipAnimation(ivCard3!!)
            // 延迟后处理翻卡
            launch {
                delay(1500)
                onCardClicked(ivCard3!!)
            }
        }
        ivCard4?.clickDelay {
            playFlipAnimation(ivCard4!!)
            // 延迟后处理翻卡
            launch {
                delay(1500)
                onCardClicked(ivCard4!!)
            }
        }
        ivCard5?.clickDelay {
            playFlipAnimation(ivCard5!!)
            // 延迟后处理翻卡
            launch {
                delay(1500)
                onCardClicked(ivCard5!!)
            }
        }
        ivCard6?.clickDelay {
            playFlipAnimation(ivCard6!!)
            // 延迟后处理翻卡
            launch {
                delay(1500)
                onCardClicked(ivCard6!!)
            }
        }

        // Only the second callback passed to startRewardVideoAD does anything, calling
        // increaseTimes; the other two are empty.
        view?.findViewById<ShapeLinearLayout>(R.id.mDkdNP)?.clickDelay {
            startRewardVideoAD(true, { }, {
                // 刷新翻卡次数
                increaseTimes()

            }, {  })


        }


        view?.findViewById<TextView>(R.id.BsqA)?.clickDelay {

            DialogFactory.createImageDialog(requireActivity())

        }

    }

    override fun initData() {
        getPrizeInfo()
    }

    /**
     * Sends the stored doublePointSecret and, on a 200 reply, shows the returned money and points
     * in the prize dialog; other codes and exceptions are dropped silently by runCatching.
     */
    private fun getDoubleCoin(){
        launch(Dispatchers.IO) {
            runCatching {
                val body = HashMap<String, String>()
                body["doublePointSecret"] = "$doublePointSecret"

                apiLib.getDoubleCoin(body)
            }.onSuccess {
                if (it.code == 200) {
                    withContext(Dispatchers.Main){
                        val data = it.data!!
                        prizeViewModel.showReward(data.money, data.point, data.receivePoint)
                    }
                }
            }
        }
    }

    /**
     * The listener refers to drawViewModel inside its own lazy initializer; this works because the
     * lambda runs only when the dialog's reward action fires, after initialization has finished.
     * Once the video reward arrives, the dialog is dismissed and the doubled coin is requested.
     */
    private val drawViewModel: RewardDialogController by lazy { RewardDialogController(this,1).apply {
        setRewardListener {
            this@FlipRedPacketFragment.startRewardVideoAD(true, onReward = {
                drawViewModel.dismiss()
                getDoubleCoin()
            })
        }
    }}

    private val prizeViewModel: RewardDialogController by lazy { RewardDialogController(this,2) }
    // 刷新数据是否有广告
    private fun getPrizeInfo() {
        launch(Dispatchers.IO) {
            runCatching {
                val body = HashMap<String, String>()
                apiLib.getPrizeInfo(body)
            }.onSuccess { result ->

                if (result.code == 200) {
                    withContext(Dispatchers.Main) {
                        val data = result.data!!
                        // Example: videoTotalCount 5 and videoCount 2 give adTimes 3, so the
                        // extra-flip layout is shown; equal counts give 0 and hide it.
                        adTimes = data.videoTotalCount - data.videoCount
                        layoutAdTimes?.visibility = if ((adTimes == 0)) View.INVISIBLE else View.VISIBLE
                        remainingTimes = data.defaultCount
                        tvTodayRemaining?.text = "今日剩余次数:$remainingTimes"
                    }
                }
            }
        }
    }

    // 激励视频次数加1
    private fun increaseTimes(){
        launch(Dispatchers.IO) {
            runCatching {
                val body = HashMap<String, String>()
                body["type"] = "0"
                apiLib.addDailyTaskCount(body)
            }.onSuccess { value ->
                if (value.code == 200) {
                    withContext(Dispatchers.Main){
                        // Each accepted video adds one flip and uses up one video; when adTimes
                        // drops from 1 to 0 the layout is hidden.
                        remainingTimes++
                        tvTodayRemaining?.text = "今日剩余次数:$remainingTimes"
                        adTimes--
                        layoutAdTimes?.visibility = if ((adTimes <= 0)) View.INVISIBLE else View.VISIBLE
                    }
                }
            }
        }
    }

    // 扣除一次翻卡次数并请求翻卡奖励
    private fun getFlipChance() {
        // The flip is subtracted before the request, and nothing here adds it back if the request
        // fails or returns another code.
        remainingTimes--
        tvTodayRemaining?.text = "今日剩余次数:$remainingTimes"
        launch(Dispatchers.IO) {
            runCatching {
                val body = HashMap<String, String>()
                body["type"] = "0"
                apiLib.getFlipCoin(body)
            }.onSuccess { value ->
                if (value.code == 200) {
                    val data = value.data!!
                    doublePointSecret = data.doublePointSecret
                    // The doubling dialog appears only when accessDoublePoint is 1; otherwise the
                    // secret is stored but nothing is displayed.
                    if (data.accessDoublePoint == 1){
                        withContext(Dispatchers.Main) {
                            drawViewModel.showReward(data.money, data.point, data.receivePoint)
                        }
                    }
                }
            }
        }
    }


    /**
     * A remaining flip is spent first, whatever adTimes is. With no flips left, an available video
     * opens coinViewModel with zero amounts as an offer to watch for more; otherwise a toast says
     * today's flips are used up.
     */
    private fun onCardClicked(card: ImageView) {
        if (adTimes > 0){
            if (remainingTimes > 0){
                getFlipChance()
            } else {
                coinViewModel.showReward(0.0,0,0)
            }
        } else {
            if (remainingTimes > 0){
                getFlipChance()
            } else {
                ToastUtils2.show("今日翻卡次数已用完，请明天再来！")
            }
        }

    }
    /**
     * Its reward listener plays a video, closes the dialog and calls increaseTimes, which adds a
     * flip only after the server accepts it.
     */
    private val coinViewModel: RewardDialogController by lazy { RewardDialogController(this,3).apply {
        setRewardListener {
            this@FlipRedPacketFragment.startRewardVideoAD(true, onReward = {
                coinViewModel.dismiss()

                increaseTimes()

            })
        }

    } }

    private fun playFlipAnimation(card: ImageView) {

        // The card's current offset is the landing position, so the entry slides from 300 px above
        // it back to where it sits.
        val topY = card.translationY
        // 从上方进入屏幕的动画
        val entryAnimator = ObjectAnimator.ofFloat(card, "translationY", -300f, topY)
        entryAnimator.duration = 1000 // 设置动画持续时间，单位为毫秒

        val flipAnimator = ObjectAnimator.ofFloat(card, "rotationY", 0f, 360f)
        flipAnimator.duration = 1500 // 设置翻转动画持续时间，单位为毫秒

        val animatorSet = AnimatorSet()
        // before() makes the 360-degree flip start only after the 1000 ms entry finishes, giving
        // 2500 ms in total.
        animatorSet.play(entryAnimator).before(flipAnimator)
        animatorSet.start()
    }

    companion object


}
