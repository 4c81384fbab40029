/*
 * Wraps a CoinAdBottomDialog that shows a lottery coin reward with an ad slot and a pulsing reward
 * button. The constructor builds the dialog, finds its views once and wires the clicks. showReward
 * then fills in the texts, loads a native ad, shows the dialog and starts the pulse. Taps on the
 * reward button go to the callback from setRewardListener, while the close button only dismisses.
 */
package com.jallenia.tools.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import unnamed.AdLoader
import unnamed.clickDelay as onClick

/**
 * 抽奖继续领币弹窗
 * 使用CoinAdBottomDialog
 */
class LotteryContinueCoinDialog(mContext:Context) {

    private val context: Context = mContext
    private lateinit var mDialog: CoinAdBottomDialog
    /**
     * Read only by the reward button click, so setRewardListener must run before that button is
     * tapped.
     */
    private lateinit var rewardListener: () -> Unit

    private var rewardView: View? = null
    private var rewardContainer: ViewGroup? = null
    private var rewardCountText: TextView? = null
    private var coinAmountText: TextView? = null
    private var closeButton: View? = null
    /**
     * One AnimatorSet per dialog, created on the first startPulse call and reused by later calls.
     */
    private val animatorSet by lazy { AnimatorSet() }

    init {
        setupDialog()
    }

    private fun setupDialog() {
        mDialog = CoinAdBottomDialog(context)
        mDialog.setContentLayout(R.layout.layoutLotteryContinueCoin)
        
        val contentView = mDialog.getContentView()
        // 初始化视图引用
        rewardContainer = contentView?.findViewById(R.id.adContainer)
        // A reference stays null if the content view is null or lacks that id, and every later use
        // goes through ?. so the missing view is skipped.
        rewardView = contentView?.findViewById(R.id.rewardButton)
        rewardCountText = contentView?.findViewById(R.id.rewardCountText)
        coinAmountText = contentView?.findViewById(R.id.coinAmountText)
        closeButton = contentView?.findViewById(R.id.closeButton)
        
        // 设置关闭按钮
        closeButton?.onClick {
            mDialog.dismiss()
        }
        
        // 设置领取奖励
        rewardView?.onClick {
            rewardListener.invoke()
        }
        
        // 设置对话框不可取消
        mDialog.setCancelable(false)
    }

    fun showReward(money: Double, coins: Int, rewardCount: Int) {
        rewardContainer?.let {
            // Precondition: context must be a BaseLibActivity, or this cast throws
            // ClassCastException.
            AdLoader.loadNativeAd(context as BaseLibActivity<*>, it)
        }
        
        rewardCountText?.text = rewardCount.toString()
        // Example: coins 500 and money 0.05 give "500≈0.05元", with money in Double's default
        // toString form.
        coinAmountText?.text = "$coins≈${money}元"
        
        mDialog.show()
        rewardView?.let { startPulse(it) }
    }

    fun showCloseButton() {
        // Nothing in setup changes this visibility, so the layout decides whether the button
        // starts hidden.
        closeButton?.visibility = View.VISIBLE
    }

    fun dismissDialog() {
        mDialog.dismiss()
    }

    fun setRewardListener(listener: () -> Unit) {
        this.rewardListener = listener
    }

    private fun startPulse(view: View) {
        // Each cycle scales 1.0 to 1.1 and back, and with linear timing the 1.1 peak falls at 1000
        // ms of the 2000 ms cycle.
        val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f, 1.0f)
        val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f, 1.0f)
        // -1 equals ValueAnimator.INFINITE, so the pulse repeats with no end count.
        animatorX.repeatCount = -1
        animatorY.repeatCount = -1
        
        animatorSet.playTogether(animatorX, animatorY)
        // A duration set on an AnimatorSet applies to each child animator.
        animatorSet.duration = 2000L
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.start()
    }
}
