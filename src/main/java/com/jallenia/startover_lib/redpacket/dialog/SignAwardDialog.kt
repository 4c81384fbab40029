/*
 * Shows three amounts formatted by SignManager.formatAmount and a continue button. While today's
 * sign-in count is under 10, that button runs a rewarded ad through RewardAdHelper; the ad's
 * openRedAction callback dismisses the dialog and then calls the caller's action. show3 builds the
 * dialog and shows it on the activity's fragment manager, tagged with the class's simple name.
 */
package com.jallenia.startover_lib.redpacket.dialog

import android.view.View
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
class SignAwardDialog : QQClearDialog {
    private var titleAmount: Double = 0.0
    private var secondAmount: Double = 0.0
    private var thirdAmount: Double = 0.0
    private var openRedAction: () -> Unit = {}

    /**
     * Nullable so the no-argument constructor can leave it unset; while it is null, the continue
     * button's ad branch does nothing.
     */
    private var activity: StartoverBaseActivity? = null

    companion object {

        fun show3(
            activity: StartoverBaseActivity, titleAmount: Double, secondAmount: Double, thirdAmount: Double, openRed: () -> Unit
        ) {
            val dialog = SignAwardDialog(activity, titleAmount, secondAmount, thirdAmount, openRed)
            dialog.show(activity.supportFragmentManager, SignAwardDialog::class.java.simpleName)
        }
    }

    /**
     * Leaves every amount at 0.0 and openRedAction as a no-op, so a dialog built this way displays
     * zero amounts.
     */
    constructor()

    constructor(
        activity: StartoverBaseActivity, titleAmount: Double, secondAmount: Double, thirdAmount: Double, openRed: () -> Unit
    ) : super(LayoutConfigHolder.config.signAwardLayoutId.takeIf { it != 0 } ?: R.layout.TTuCs, activity.supportFragmentManager) {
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

        val tvTitle = viewLayout.findViewById<TextView>(R.id.w297G)
        val tvSecond = viewLayout.findViewById<TextView>(R.id.Rg)
        val tvThird = viewLayout.findViewById<TextView>(R.id.UV8iFIGoCD)
        tvTitle.text = SignManager.formatAmount(titleAmount)
        tvSecond.text = SignManager.formatAmount(secondAmount)
        tvThird.text = SignManager.formatAmount(thirdAmount)

        val continueButton = viewLayout.findViewById<View>(R.id.RDC2uLLvZv)
        continueButton.clickDelay(2000) {
            // Requires findTodaySign to return a record for today, since the !! accepts no null
            // here; a signCount of 10 or more shows the used-up toast instead of an ad.
            val todaySign = SignManager.findTodaySign(SignManager.getSigns())?.signCount!!
            if (todaySign >= 10) {
                Toast.makeText(context, "当天赚钱次数已经用光了，请明天再来~", Toast.LENGTH_SHORT).show()
            } else {
                // showRewardAd is a member extension of the helper's companion
                with(RewardAdHelper) {
                    activity?.showRewardAd(isSAAd = true, openRedAction = {
                        dismiss()
                        openRedAction()
                    })
                }
            }
        }
    }
}
