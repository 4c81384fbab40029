/*
 * Shows a non-cancelable new-user red packet dialog with two ways out. Closing marks one sign,
 * reports the red-packet task complete to the task chain and dismisses a second later. Opening
 * plays a reward video through an ad bridge created on bind. On reward, it dismisses this dialog,
 * marks a sign and shows the reward dialog on the given fragment manager with the same bridge.
 */
package com.jallenia.startover_lib.redpacket.dialog

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jallenia.ad.SQAdBridge
import com.jallenia.sign_utils.dialog.QQClearDialog
import com.jallenia.startover_lib.R
import com.jallenia.startover_lib.taskchain.TaskType
import unnamed.clickDelay
import unnamed.SignManager
import unnamed.TaskChain
import unnamed.UiConfig
import unnamed.ViewTracker

/**
 * 新用户红包弹窗
 */
class NewUserRedPacketDialog : QQClearDialog {

    private var adBridge: SQAdBridge? = null

    constructor () : super()

    constructor(activity: FragmentActivity) : super(
        newUserLayoutRes(),
        activity.supportFragmentManager
    )

    private fun dismissDialog() {
        this.dismiss()
    }

    override fun onBindView(viewLayout: View, manager: FragmentManager?) {
        val activity = requireActivity()
        // A fresh bridge is made on every bind and later handed to the reward dialog, which reuses
        // it for its own video.
        adBridge = SQAdBridge(activity)

        setDialogCancelable(false)

        viewLayout.findViewById<View>(R.id.btn_close).setOnClickListener {
            // Disabled right away so repeated taps cannot mark the sign or complete the task more
            // than once.
            it.isEnabled = false
            onCompleteTask(viewLayout)
        }

        viewLayout.findViewById<View>(R.id.btn_open).also {
            ViewTracker.track(it)
            it.clickDelay(2000L) {
                adBridge?.let { bridge ->
                    bridge.startRewardVideo(requireActivity(), { SignManager.markOneSign() }, null, onReward = {
                        dismissDialog()
                        if (manager != null) {
                            // Without a fragment manager nothing is marked and no reward dialog is
                            // shown after the reward; the dialog still dismisses.
                            SignManager.markOneSign()
                            NewUserRedPacketRewardDialog.show2(manager, bridge)
                        }
                    }, true)
                }
            }
        }
    }

    /**
     * Marks and completes at once but posts dismissal 1000 ms later on the same view, so the
     * layout is still attached when TaskChain.complete receives it.
     */
    private fun onCompleteTask(viewLayout: View) {
        // 标记已签到
        SignManager.markOneSign()
        // 通知任务完成
        TaskChain.get().complete(viewLayout, this, TaskType.RED_PACKET, finishOneSign = true)
        // 延迟关闭
        viewLayout.postDelayed({ this.dismissDialog() }, 1000L)
    }

    companion object {
        fun show(activity: FragmentActivity) {
            NewUserRedPacketDialog(activity).show(
                activity.supportFragmentManager,
                NewUserRedPacketDialog::class.java.simpleName
            )
        }

        @LayoutRes
        private fun newUserLayoutRes(): Int {
            // A null or zero configured layout falls back to R.layout.dialog_new_user_red_packet;
            // any other value is used as is.
            return if ((UiConfig.layouts().newUserLayoutRes ?: 0) == 0) R.layout.dialog_new_user_red_packet
            else UiConfig.layouts().newUserLayoutRes!!
        }
    }
}
