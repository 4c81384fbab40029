/*
 * Builds a non-cancelable CoinAdBottomDialog for a lottery coin reward, with an ad slot and a
 * pulsing reward button. Setup runs once in the constructor, and showReward fills in the texts,
 * loads a native ad, shows the dialog and starts the pulse. Unlike the continue variant, a tap on
 * the reward button only dismisses the dialog, and resetRewardView puts the button and the close
 * control back in a usable state.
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
 * 抽奖领币弹窗
 */
class LotteryObtainCoinDialog(mContext:Context)  {


    private val context: Context = mContext
    private lateinit var mDialog: CoinAdBottomDialog

    private var rewardView: View? = null
    private var rewardContainer: ViewGroup? = null
    private var rewardCountText: TextView? = null
    private var coinAmountText: TextView? = null
    private var closeButton: View? = null
    /**
     * Created on the first startPulse call and shared by later calls on this dialog.
     */
    private val animatorSet by lazy { AnimatorSet() }

    init {
        setupDialog()
    }

    private fun setupDialog() {
        mDialog = CoinAdBottomDialog(context)
        mDialog.setContentLayout(R.layout.layoutLotteryObtainCoin)
        
        val contentView = mDialog.getContentView()
        // 初始化视图引用
        rewardContainer = contentView?.findViewById(R.id.adContainer)
        // Lookups yield null when the content view is null or the id is absent, and all later uses
        // are null-safe.
        rewardView = contentView?.findViewById(R.id.rewardButton)
        rewardCountText = contentView?.findViewById(R.id.rewardCountText)
        coinAmountText = contentView?.findViewById(R.id.coinAmountText)
        closeButton = contentView?.findViewById(R.id.closeButton)
        
        // 设置关闭按钮
        closeButton?.onClick {
            mDialog.dismiss()
        }
        
        // 点击领取后关闭
        rewardView?.onClick {
            // No callback is fired here, so a tap only dismisses the dialog.
            mDialog.dismiss()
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
        // Example: coins 120 and money 1.5 render "120≈1.5元".
        coinAmountText?.text = "$coins≈${money}元"
        mDialog.show()
        rewardView?.let { startPulse(it) }
    }

    fun resetRewardView() {
        // Makes the button clickable, restores the drawableRewardButton background and shows the
        // close button, all in one call.
        rewardView?.isClickable = true
        rewardView?.setBackgroundResource(R.drawable.drawableRewardButton)
        closeButton?.visibility = View.VISIBLE
    }


    private fun startPulse(view: View) {
        // The scale runs 1.0 to 1.1 and back in each cycle, peaking at the midpoint under linear
        // timing.
        val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f, 1.0f)
        val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f, 1.0f)
        // -1 is ValueAnimator.INFINITE, so the pulse keeps repeating.
        animatorX.repeatCount = -1
        animatorY.repeatCount = -1
        
        animatorSet.playTogether(animatorX, animatorY)
        // This 2000 ms duration is applied to both child animators.
        animatorSet.duration = 2000L
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.start()
    }
}
