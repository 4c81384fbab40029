/*
 * Shows a bottom dialog with coin and cash amounts, loads a reward video ad into its container,
 * and pulses the reward view until one of two views is clicked. The constructor builds the dialog
 * and binds its views. Callers then set the listener with setRewardListener and call show.
 * Clicking the get-coins button dismisses the dialog and finishes the activity. Clicking the
 * reward view dismisses the dialog and runs the listener.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.dialog.CoinAdBottomDialog
import unnamed.clickDelay as onClickWithDelay

class CoinRewardDialogController(val mContext: BaseLibActivity<*>) {

    private lateinit var mDialog: CoinAdBottomDialog
    private var container: ViewGroup? = null
    private var coinCountView: TextView? = null
    private var cnyAmountView: TextView? = null
    private var rewardAmountView: View? = null // 用于脉冲动画的视图
    private var btnGetCoins: View? = null     // 点击后关闭弹窗并结束页面
    private val animatorSet by lazy { AnimatorSet() } // 脉冲动画（延迟初始化）
    
    /**
     * Must be set through setRewardListener before the reward view is clicked, because reading an
     * unset lateinit property throws.
     */
    private lateinit var rewardListener: () -> Unit // 点击奖励按钮后的回调

    init {
        // 创建对话框并绑定视图
        createDialog()
    }

    // --- 对话框创建与布局绑定 ---
    private fun createDialog() {
        mDialog = CoinAdBottomDialog(mContext)
        mDialog.setContentLayout(R.layout.xdtn)

        val view = mDialog.getContentView()
        container = view?.findViewById(R.id.RSIbHerm5)
        rewardAmountView = view?.findViewById(R.id.Zj4)
        coinCountView = view?.findViewById(R.id.FsKEkwW7)
        cnyAmountView = view?.findViewById(R.id.J0kX)
        btnGetCoins = view?.findViewById(R.id.m1gdMHYJ)

        // Both click handlers cancel the pulse animation before dismissing the dialog, because its
        // repeat count is infinite.
        btnGetCoins?.onClickWithDelay {
            animatorSet.cancel()
            mDialog.dismiss()
            mContext.finish()
        }

        // 点击奖励视图关闭弹窗并执行回调
        rewardAmountView?.onClickWithDelay {
            animatorSet.cancel()
            mDialog.dismiss()
            rewardListener()
        }

        // Makes the dialog non-cancelable, so closing it is left to the click handlers.
        mDialog.setCancelable(false)
    }

    // --- 按钮脉冲动画 ---
    private fun startPulseAnimation(target: View) {
        // Each cycle scales the view from 1 to 1.1 and back over 2000 ms, on both axes.
        val scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.1f, 1f)
        val scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.1f, 1f)

        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatCount = ObjectAnimator.INFINITE

        animatorSet.playTogether(
            scaleX,
            scaleY
        )
        animatorSet.duration = 2000
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.start()
    }

    fun showRewardButton() {
        btnGetCoins?.visibility = View.VISIBLE
    }

    // --- 显示弹窗并展示文案与动画 ---
    fun show(cny: Double, coins: Int, coinCount: Int) {
        container?.let { AdLoader.startRewardVideoAD(mContext, it) }
        coinCountView?.text = coinCount.toString()
        // For coins 500 and cny 0.05, this displays "500≈0.05元".
        cnyAmountView?.text = "$coins≈${cny}元"
        mDialog.show()
        // The pulse starts only after the dialog is shown, and only if the reward view was found.
        rewardAmountView?.let { startPulseAnimation(it) }
    }

    // --- 奖励回调 ---
    fun setRewardListener(listener: () -> Unit) {
        this.rewardListener = listener
    }
}
