/*
 * Shows the non-cancelable reward dialog that follows the new-user red packet. On bind it signs in
 * today's computed amount once, shows it and saves a reward history record. It keeps the granted
 * amount across recreation through the saved-instance bundle, which ties onCreate,
 * onSaveInstanceState and onBindView together. Closing completes the red-packet task with
 * finishOneSign true and dismisses after 1000 ms. Watching a video through the bridge passed to
 * show2 completes it with finishOneSign false, dismisses and opens RedPacketActivity.
 */
package com.jallenia.startover_lib.redpacket.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.jallenia.ad.SQAdBridge
import com.jallenia.startover_lib.R
import com.jallenia.startover_lib.redpacket.RedPacketActivity
import com.jallenia.sign_utils.bean.RewardHistoryModel
import com.jallenia.sign_utils.dialog.QQClearDialog
import com.jallenia.startover_lib.taskchain.TaskType
import unnamed.FormatUtils
import unnamed.RewardTypes
import unnamed.SignManager
import unnamed.TaskChain
import unnamed.UiConfig

class NewUserRedPacketRewardDialog : QQClearDialog {

    /**
     * Set only by the two-argument constructor; with the no-argument one it stays null and the
     * watch button does nothing.
     */
    private var adBridge: SQAdBridge? = null

    /**
     * Zero means nothing granted yet; onBindView treats any non-zero value as already signed in
     * and only shows it again.
     */
    private var grantedAmount = 0.0

    constructor () : super()

    constructor(fragmentManager: FragmentManager, adBridge: SQAdBridge) : super(
        rewardLayoutRes(),
        fragmentManager
    ) {
        this.adBridge = adBridge
    }

    companion object {
        private const val KEY_GRANTED_AMOUNT = "granted_amount"

        fun show2(fragmentManager: FragmentManager, adBridge: SQAdBridge) {
            NewUserRedPacketRewardDialog(fragmentManager, adBridge).show(
                fragmentManager,
                NewUserRedPacketRewardDialog::class.java.simpleName
            )
        }

        @LayoutRes
        private fun rewardLayoutRes(): Int {
            return if ((UiConfig.layouts().rewardLayoutRes ?: 0) == 0) R.layout.dialog_new_user_red_packet_reward
            else UiConfig.layouts().rewardLayoutRes!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle on first creation gives 0.0, and Bundle.getDouble also returns 0.0 when
        // the key is absent, so both read as not granted.
        grantedAmount = savedInstanceState?.getDouble(KEY_GRANTED_AMOUNT) ?: 0.0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putDouble(KEY_GRANTED_AMOUNT, grantedAmount)
    }

    private fun dismissDialog() {
        this.dismiss()
    }

    private fun onWatchVideoClick(viewLayout: View) {
        // Nothing in onReward runs until the bridge reports a reward; the task is completed before
        // dismissing, and the red packet page is then started from the context.
        adBridge?.startRewardVideo(
            requireActivity(),
            null,
            null,
            onReward = {
                // 观看广告后完成任务并进入红包页
                TaskChain.get()
                    .complete(viewLayout, this, TaskType.RED_PACKET, finishOneSign = false)
                dismiss()
                requireContext().startActivity(Intent(requireContext(), RedPacketActivity::class.java))
            },
            true
        )
    }

    private fun onTaskClick(
        viewLayout: View,
        dialog: NewUserRedPacketRewardDialog
    ) {
        TaskChain.get()
            .complete(viewLayout, dialog, TaskType.RED_PACKET, finishOneSign = true)
        // Dismissal waits 1000 ms after task completion and is posted on the dialog's own layout
        // view.
        viewLayout.postDelayed({ dialog.dismissDialog() }, 1000L)
    }

    override fun onBindView(viewLayout: View, manager: FragmentManager?) {
        setDialogCancelable(false)

        viewLayout.findViewById<View>(R.id.btn_close).setOnClickListener {
            // Disabled on tap so the task is completed at most once for this bound view.
            it.isEnabled = false
            onTaskClick(viewLayout, this)
        }

        val bigAmount = viewLayout.findViewById<TextView>(R.id.tv_reward_amount)
        val signs = SignManager.getSigns()
        val today = SignManager.findTodaySign(signs)
        // Sign-in and the reward record happen only when today has a sign entry and its amount is
        // non-zero. Otherwise the amount text keeps its layout default. This runs only once per
        // dialog, including across recreation; later binds show the granted amount again.
        if (grantedAmount != 0.0) bigAmount.text = SignManager.formatAmount(grantedAmount)
        else today?.let {
            // Example: on the first bind grantedAmount is 0.0, today's entry is present and
            // computeTarget returns 1.5. grantedAmount becomes 1.5 before signIn, so a recreated
            // dialog restores 1.5 and takes the display-only branch instead of signing in again.
            val amount = SignManager.computeTarget(signs)
            if (amount != 0.0) {
                grantedAmount = amount
                SignManager.signIn(amount, it, signs)
                bigAmount.text = SignManager.formatAmount(amount)
                // The record is a one-element list with the current reward type, its title, a
                // random name and the amount rounded to two decimals, while the text on screen
                // uses formatAmount.
                SignManager.saveRewardHistory(
                    arrayListOf(
                        RewardHistoryModel(
                            RewardTypes.current(), RewardTypes.title(RewardTypes.current()), FormatUtils.randomName(),
                            SignManager.roundTwoDecimals(amount)
                        )
                    )
                )
            }
        }

        viewLayout.findViewById<View>(R.id.btn_watch_video).setOnClickListener {
            onWatchVideoClick(viewLayout)
        }
    }
}
