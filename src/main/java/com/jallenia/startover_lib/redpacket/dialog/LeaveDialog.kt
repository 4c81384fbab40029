/*
 * Shows a leave-confirmation dialog with an amount and three buttons. Close only dismisses it,
 * leave also finishes the host activity, and watch video plays a reward ad whose reward callback
 * dismisses the dialog and then runs the caller's open callback.
 */
package com.jallenia.startover_lib.redpacket.dialog

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentManager
import com.jallenia.sign_utils.dialog.QQClearDialog
import com.jallenia.startover_lib.R
import com.jallenia.startover_lib.base.StartoverBaseActivity
import unnamed.RewardAdHelper
import unnamed.SignManager
import unnamed.UiConfig

class LeaveDialog : QQClearDialog {

    /**
     * Starts as a no-op object so onConfirmLeave can invoke it without a null check when the
     * no-argument constructor was used.
     */
    private var openRedCallback: () -> Unit = NoOpCallback
    private var secondAmount = 0.0
    private var firstAmount = 0.0
    private var amount = 0.0
    /**
     * Set only by the full constructor; with the no-argument constructor it stays null and the
     * watch button does nothing.
     */
    private var activity: StartoverBaseActivity? = null

    companion object {
        fun show(
            activity: StartoverBaseActivity, status0: Double, status1: Double, amount: Double,
            openRed: () -> Unit
        ) {
            LeaveDialog(
                activity, status0, status1,
                amount, openRed
            )
                .show(activity.supportFragmentManager, LeaveDialog::class.java.simpleName)
        }

        @LayoutRes
        private fun leaveLayoutRes(): Int {
            // A null or zero configured layout falls back to the built-in one: null becomes 0
            // through the elvis, so R.layout.dialog_leave is used; any other value is used as is.
            return if ((UiConfig.layouts().leaveLayoutRes ?: 0) == 0) R.layout.dialog_leave
            else UiConfig.layouts().leaveLayoutRes!!
        }
    }

    private fun dismissDialog() {
        this.dismiss()
    }

    private fun onLeaveClick() {
        this.dismiss()
        // Leaving ends the host activity as well, not just the dialog.
        requireActivity().finish()
    }

    private fun onConfirmLeave() {
        activity?.let {
            // Dismissal and the open callback happen only inside rewardCallback, that is, once the
            // ad helper reports a reward.
            RewardAdHelper.showRewardAd(
                it,
                isReward = true,
                rewardCallback = {
                    dismiss()
                    this@LeaveDialog.openRedCallback.invoke()
                }
            )
        }
    }

    constructor () : super()

    constructor(activity: StartoverBaseActivity, firstAmount: Double, secondAmount: Double, amount: Double, openRed: () -> Unit) : super(
        leaveLayoutRes(), activity.supportFragmentManager
    ) {
        this.secondAmount = secondAmount
        this.firstAmount = firstAmount
        this.amount = amount
        openRedCallback = openRed
        this.activity = activity
    }

    @StyleRes
    override fun getTheme(): Int = R.style.LeaveDialogTheme

    override fun onBindView(viewLayout: View, manager: FragmentManager?) {

        viewLayout.findViewById<View>(R.id.btn_close).setOnClickListener {
            dismissDialog()
        }
        viewLayout.findViewById<TextView>(R.id.tv_amount).text = SignManager.formatAmount(amount)
        viewLayout.findViewById<View>(R.id.btn_leave).setOnClickListener {
            onLeaveClick()
        }
        viewLayout.findViewById<View>(R.id.btn_watch_video).setOnClickListener {
            onConfirmLeave()
        }
    }

    private object NoOpCallback : () -> Unit {
        override fun invoke() {
        }
    }
}
