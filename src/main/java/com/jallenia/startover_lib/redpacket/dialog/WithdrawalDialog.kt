/*
 * Shows how far the user's total award is from 100, as text and as a progress bar, with a continue
 * button. While today's sign-in count is under 10, the button runs a rewarded ad whose
 * openRedAction callback dismisses the dialog and then calls the caller's action. show4 builds the
 * dialog and shows it on the activity's fragment manager, tagged with the class's simple name.
 */
package com.jallenia.startover_lib.redpacket.dialog

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.jallenia.sign_utils.dialog.QQClearDialog
import com.jallenia.startover_lib.R
import com.jallenia.startover_lib.base.StartoverBaseActivity
import unnamed.LayoutConfigHolder
import unnamed.RewardAdHelper
import unnamed.SignManager
import unnamed.clickDelay

/*
签到 提现
* */
class WithdrawalDialog : QQClearDialog {
    private var titleAmount: Double = 0.0
    private var secondAmount: Double = 0.0
    private var thirdAmount: Double = 0.0
    private var openRedAction: () -> Unit = {}

    private var activity: StartoverBaseActivity? = null

    companion object {

        fun show4(
            activity: StartoverBaseActivity, titleAmount: Double, secondAmount: Double, thirdAmount: Double, openRed: () -> Unit
        ) {
            val dialog = WithdrawalDialog(activity, titleAmount, secondAmount, thirdAmount, openRed)
            dialog.show(activity.supportFragmentManager, WithdrawalDialog::class.java.simpleName)
        }
    }

    /**
     * Leaves activity null and openRedAction a no-op, so the continue button can never start an
     * ad.
     */
    constructor()

    constructor(
        activity: StartoverBaseActivity, titleAmount: Double, secondAmount: Double, thirdAmount: Double, openRed: () -> Unit
    ) : super(LayoutConfigHolder.config.withdrawalLayoutId.takeIf { it != 0 } ?: R.layout.SmqEbz,
        activity.supportFragmentManager) {
        this.secondAmount = secondAmount
        this.titleAmount = titleAmount
        this.thirdAmount = thirdAmount
        this.openRedAction = openRed
        this.activity = activity
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun initView(viewLayout: View, manager: FragmentManager?) {
        viewLayout.findViewById<View>(R.id.DHD).setOnClickListener { onCloseClick(it) }

        val tvText = viewLayout.findViewById<TextView>(R.id.IDkc)
        val pbProgress = viewLayout.findViewById<ProgressBar>(R.id.tEZoJ)


        // Fills the string resource with the remaining amount, so a total award of 37.5 formats
        // 62.5; with no context the chain yields null and the TextView shows empty text.
        tvText.text =
            context?.resources?.getString(R.string.JsiP1ER4iX)?.let { String.format(it, SignManager.formatAmount(100.0 - SignManager.getTotalAward())) }
        // toInt truncates, so a total of 37.9 shows as 37 against whatever maximum the layout
        // gives the bar.
        pbProgress.progress = SignManager.getTotalAward().toInt()

        val continueButton = viewLayout.findViewById<View>(R.id.RDC2uLLvZv)
        continueButton.clickDelay(2000) {
            // Same daily limit as the sign-award dialog: a record for today must exist, and 10 or
            // more sign-ins shows the used-up toast instead of an ad.
            val todaySign = SignManager.findTodaySign(SignManager.getSigns())?.signCount!!
            if (todaySign >= 10) {
                Toast.makeText(context, "当天赚钱次数已经用光了，请明天再来~", Toast.LENGTH_SHORT).show()
            } else {
                // showRewardAd is a member extension of the helper's companion
                with(RewardAdHelper) {
                    // With a null activity the whole ad call is skipped and the dialog stays open.
                    activity?.showRewardAd(isSAAd = true, openRedAction = {
                        dismiss()
                        openRedAction()
                    })
                }
            }
        }
    }
}
