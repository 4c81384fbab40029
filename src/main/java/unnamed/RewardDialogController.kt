/*
 * Builds and runs a bottom reward dialog for a fragment. The constructor inflates the layout,
 * finds its views and shows or hides them by mode. showReward then fills in the coin texts, starts
 * a feed ad in the container and runs a countdown before the action and close buttons are enabled.
 * The countdown ticks on a Timer thread and posts each tick to the UI thread. It stops early if
 * the fragment has lost its activity.
 */
package unnamed

import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.jallenia.tools.R
import com.jallenia.tools.dialog.CoinAdBottomDialog
import com.jallenia.tools.fragment.FlipRedPacketFragment
import java.util.Timer
import unnamed.clickDelay as setDebouncedClick
import java.util.TimerTask

class RewardDialogController(
    val mContext: FlipRedPacketFragment,
    val mode: Int
) {
    /**
     * Set in initViews, which runs from init, so it is ready before any public method.
     */
    private lateinit var mDialog: CoinAdBottomDialog
    private var adContainer: ViewGroup? = null
    private var mainImage: ImageFilterView? = null
    private var iconImage: ImageView? = null
    private var closeButton: ImageView? = null
    private var balanceText: TextView? = null
    private var rewardButton: FrameLayout? = null
    private var actionButton: FrameLayout? = null
    private var withdrawButton: TextView? = null
    private var bottomLayout: LinearLayout? = null
    private var hintText: TextView? = null
    private var rewardTitleText: TextView? = null
    private var tipText: TextView? = null
    private var actionText: TextView? = null
    private var countdownText: TextView? = null

    private val animatorSet = lazy { AnimatorSet() }
    private lateinit var rewardListener: () -> Unit

    init {
        initViews()
    }

    private fun initViews() {
        // requireActivity throws if the fragment is not attached, so the controller must be
        // created while it is.
        val context = mContext.requireActivity()
        mDialog = CoinAdBottomDialog(context)
        mDialog.setContentLayout(R.layout.JjTX)
        val container = mDialog.getContentView()
        adContainer = container?.findViewById(R.id.ipZQYh)
        mainImage = container?.findViewById(R.id.LhWeUsMbo)
        iconImage = container?.findViewById(R.id.eM)
        closeButton = container?.findViewById(R.id.WXJJUePiO)
        balanceText = container?.findViewById(R.id.Si)
        actionButton = container?.findViewById(R.id.TV4FZ)
        rewardButton = container?.findViewById(R.id.RvuhxPu)
        withdrawButton = container?.findViewById(R.id.Snhc)
        bottomLayout = container?.findViewById(R.id.di9)
        hintText = container?.findViewById(R.id.vZtOp2)
        rewardTitleText = container?.findViewById(R.id.oHtoh)
        tipText = container?.findViewById(R.id.Khnfh)
        actionText = container?.findViewById(R.id.YuPdMIRsQh)
        countdownText = container?.findViewById(R.id.IJX)

        // Mode 1 shows the reward button labelled for doubling and mode 2 shows the action button.
        // Any other value swaps the images, hides balance, bottom row and title, and shows the
        // tip.
        when (mode) {
            1 -> {
                actionButton?.visibility = View.GONE
                rewardButton?.visibility = View.VISIBLE
                actionText?.text = "奖励翻倍"
            }
            2 -> {
                actionButton?.visibility = View.VISIBLE
                rewardButton?.visibility = View.GONE
            }
            else -> {
                mainImage?.setImageResource(R.mipmap.PB4V)
                iconImage?.setImageResource(R.mipmap.YtHVqQEAz6)
                balanceText?.visibility = View.GONE
                actionButton?.visibility = View.GONE
                rewardButton?.visibility = View.VISIBLE
                bottomLayout?.visibility = View.GONE
                rewardTitleText?.visibility = View.GONE
                tipText?.visibility = View.VISIBLE
                actionText?.text = "去获取"
            }
        }

        closeButton?.setDebouncedClick { mDialog.dismiss() }
        actionButton?.setDebouncedClick { mDialog.dismiss() }
        withdrawButton?.setDebouncedClick {
            // The dialog is closed before the withdraw screen is launched.
            mDialog.dismiss()
            WithdrawLauncher.launch()
        }
        // Clicking before setRewardListener throws, because the lateinit listener is still unset.
        rewardButton?.setDebouncedClick { rewardListener.invoke() }

        // Back press and outside touches do not close it; only the buttons or dismiss() do.
        mDialog.setCancelable(false)
    }

    fun dismiss() {
        mDialog.dismiss()
    }

    fun setRewardListener(listener: () -> Unit) {
        rewardListener = listener
    }

    fun showReward(exchange: Double, coin: Int, reward: Int) {
        // 加载广告
        adContainer?.let {
            // adStartFeed is an extension member of AdLoader, so with(AdLoader) brings it into
            // scope for the fragment.
            with(AdLoader) {
                mContext.adStartFeed(it)
            }
        }

        rewardTitleText?.text = "恭喜获得${reward}金币"

        // The withdraw threshold is 3000 coins. For example, coin 2400 shows "还差600金币" and hides
        // the withdraw button.
        if (coin >= 3000) {
            hintText?.text = "金币数已够3000,"
            withdrawButton?.visibility = View.VISIBLE
        } else {
            hintText?.text = "还差${3000 - coin}金币,即可提现"
            withdrawButton?.visibility = View.GONE
        }

        // 按钮倒计时
        actionButton?.setBackgroundResource(R.drawable.NAZ)
        // The action button stays disabled and close stays hidden until the countdown reaches
        // zero.
        actionButton?.isEnabled = false
        closeButton?.visibility = View.GONE

        val timer = Timer()
        // The first tick runs at once, so the shown values are 3, 2, 1, then 0 about three seconds
        // later.
        var countdown = 4
        timer.schedule(object : TimerTask() {
            override fun run() {
                // With no activity left, both the task and the timer are cancelled so that no UI
                // is touched.
                val activity = mContext.activity ?: run { cancel(); timer.cancel(); return }
                activity.runOnUiThread {
                    // The counter only changes inside runOnUiThread, so the reads and writes all
                    // happen on the UI thread.
                    countdown--
                    countdownText?.text = "开心收下($countdown)"
                    if (countdown == 0) {
                        countdownText?.text = "开心收下"
                        // Only mode 1 gets the doubling label; modes 2 and others both get "去获取".
                        actionText?.text = if (mode == 1) "奖励翻倍" else "去获取"
                        actionButton?.setBackgroundResource(R.drawable.cyTn)
                        actionButton?.isEnabled = true
                        closeButton?.visibility = View.VISIBLE
                        cancel()
                        // Cancelling the timer as well as the task ends the Timer's background
                        // thread.
                        timer.cancel()
                    }
                }
            }
        }, 0, 1000)

        balanceText?.text = "金币余额$coin≈${exchange}元"
        // The dialog is shown last, after its texts and the countdown are already set.
        mDialog.show()
    }
}
