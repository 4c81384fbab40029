/*
 * A dialog whose content and behaviour depend on the layout resource id given to its constructor.
 * setViewData branches on that id to wire up the new-user sign-in, first red packet, repeated
 * award, leave prompt and progress layouts. Reward paths play a rewarded video through adBridge;
 * when the reward is earned, they update today's sign record from SignUtils, save it, and often
 * dismiss and show a new SignViewDialog with another layout. Award numbers and the refresh
 * callback come from setSignAwardData, and mOnExit is passed down the new-user chain. Nothing is
 * wired while mActivity is null.
 */
package com.jallenia.sign_utils.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.MMKVUtil
import unnamed.clickDelay
import com.jallenia.sign_utils.R
import com.jallenia.sign_utils.activity.RedPacketActivity
import com.jallenia.sign_utils.bean.RewardHistoryModel
import com.jallenia.sign_utils.utli.SignUtils
import com.didichuxing.doraemonkit.util.TimeUtils
import com.didichuxing.doraemonkit.util.ToastUtils

class SignViewDialog : QQClearDialog {

    /**
     * Leaves mActivity and adBridge null and dialogLayout at -1, so setViewData wires nothing
     * unless mActivity is assigned afterwards.
     */
    constructor()

    /**
     * The value -1 matches no branch in setViewData.
     */
    private var dialogLayout = -1

    /**
     * The layout id goes to the superclass and is also kept here to pick the branch in
     * setViewData.
     */
    constructor(mActivity: AppCompatActivity, dialogLayout: Int) : super(dialogLayout) {
        this.mActivity = mActivity
        adBridge = SQAdBridge(mActivity)
        this.dialogLayout = dialogLayout
    }

    /**
     * Called by the close button of both new-user layouts, which do not dismiss on their own. If
     * this is unset, those buttons do nothing.
     */
    var mOnExit: ((View, SignViewDialog) -> Unit)? = null

    fun setOnExit(onExit: ((View, SignViewDialog) -> Unit)) {
        mOnExit = onExit
    }

    /**
     * Set before dismissing, so a second reward callback cannot open a second packet dialog.
     */
    private var isSignNew: Boolean = false


    /**
     * Plays the same one-shot role as isSignNew, for the award layout's reward callback.
     */
    private var isSignAware = false
    /**
     * The reward just earned, the running total and the amount left to 100, shown by the award
     * layout; the leave layout reads only atAwardDiffer.
     */
    private var atAwardSize = 0.0
    private var atAwardCount = 0.0
    private var atAwardDiffer = 0.0


    /**
     * Receives (earned, total, remaining) after an award reward; the delay layout passes 0.0 for
     * all three.
     */
    var mOnRefresh: ((atAwardSize: Double, atAwardCount: Double, atAwardDiffer: Double) -> Unit)? =
        null


    /**
     * setViewData reads these fields when it binds the view, so they must be set before that
     * happens or the texts show 0.0.
     */
    fun setSignAwardData(
        atAwardSize: Double,
        atAwardCount: Double,
        atAwardDiffer: Double,
        mOnRefresh: ((atAwardSize: Double, atAwardCount: Double, atAwardDiffer: Double) -> Unit)?
    ) {
        this@SignViewDialog.atAwardSize = atAwardSize
        this@SignViewDialog.atAwardCount = atAwardCount
        this@SignViewDialog.atAwardDiffer = atAwardDiffer
        this@SignViewDialog.mOnRefresh = mOnRefresh
    }

    private var isSignUserNew: Boolean = false

    private var isSignOK: Boolean = false

    private val TAG = "tag"

    var adBridge: SQAdBridge? = null

    var mActivity: AppCompatActivity? = null


    /**
     * Each branch finds its own views by id, so a layout must contain every id its branch looks
     * up.
     */
    override fun setViewData(viewLayout: View) {
        super.setViewData(viewLayout)
        if (mActivity == null) {
            return
        }
        when (dialogLayout) {
            R.layout.dialog_sign_new_user_layout -> {
                isWindowAnimations = false
                // Starts the button's scale animation 500 ms after binding.
                viewLayout.findViewById<ImageView>(R.id.but_sign_new_user).postDelayed({
                    SignUtils.scaleAnimationMain(
                        viewLayout.findViewById<View>(R.id.but_sign_new_user)
                    )
                }, 500)

                viewLayout.findViewById<View>(R.id.but_close_dialog).setOnClickListener {
                    mOnExit?.invoke(viewLayout, this)
                }
                viewLayout.findViewById<View>(R.id.but_sign_new_user).clickDelay(2000) {
                    // On the earned reward, the one-time flag is saved first and then the dialog
                    // is swapped for the packet layout.
                    adBridge?.startRewardVideo(mActivity!!, {
                        AppUtil.getSettingsTipView(mActivity!!)
                    }, onRewardEarned = {
                        MMKVUtil.save("isOneSign_KEY", true)
                        if (!isSignNew) {
                            // The flag is raised before dismiss and the new dialog, so a repeated
                            // callback only saves the flag again.
                            isSignNew = true
                            dismiss()
                            // The follow-up dialog gets mOnExit only when one is set here.
                            SignViewDialog(
                                mActivity!!,
                                R.layout.dialog_sign_new_user_packet_layout
                            ).also {
                                mOnExit?.let { it1 ->
                                    it.setOnExit(it1)
                                }
                            }.show(mActivity!!.supportFragmentManager, "newUser")
                        }
                    })

                }
            }

            R.layout.dialog_sign_new_user_packet_layout -> {
                isWindowAnimations = false
                viewLayout.findViewById<View>(R.id.but_close_dialog).setOnClickListener {
                    mOnExit?.invoke(viewLayout, this)
                }

                val tvPacket = viewLayout.findViewById<TextView>(R.id.tv_dialog_sign_packet)
                // A vertical gradient from y 0 to one text size high; CLAMP keeps the end colours
                // beyond that band.
                val shader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    tvPacket.paint.textSize,
                    Color.parseColor("#FFAA2A"),
                    Color.parseColor("#FF5601"),
                    Shader.TileMode.CLAMP
                )
                tvPacket.paint.shader = shader
                // Redraws so the new shader takes effect.
                tvPacket.invalidate()

                val tvPacketVal = viewLayout.findViewById<TextView>(R.id.tv_dialog_sign_val_packet)


                // The first reward is granted as soon as the view is bound. An award of 0.0 leaves
                // the record unsaved and the value text as the layout defines it.
                SignUtils.getSignDate()?.let {
                    val atData = SignUtils.getAtDataSing(it)
                    atData?.let { at ->
                        val awardSize = SignUtils.getAwardAt(it)
                        if (awardSize != 0.0) {
                            at.isSign = true
                            // This counter is what the award and delay layouts compare to 10
                            // before offering another video.
                            at.signCount += 1
                            at.awardSize += awardSize
                            SignUtils.saveSignDate(it)
                            tvPacketVal.text = SignUtils.getTwoDecimal(awardSize)

                            // Adds one history entry whose amount comes from getToDecimalDouble
                            // rather than the displayed string.
                            SignUtils.saveRewardHistory(
                                arrayListOf(
                                    RewardHistoryModel(
                                        R.mipmap.ic_reward_first,
                                        "${mActivity!!.getString(R.string.app_name)}送现金",
                                        TimeUtils.getNowString(),
                                        SignUtils.getToDecimalDouble(awardSize)
                                    )
                                )
                            )

                        }
                    }
                }

                // Prepares a video on the bridge before the user moves on to RedPacketActivity.
                adBridge?.prepareVideo(mActivity!!)
                viewLayout.findViewById<View>(R.id.but_dialog_sign_val_packet).setOnClickListener {
                    dismiss()
                    // The result comes back to mActivity's onActivityResult with request code 241.
                    mActivity!!.startActivityForResult(
                        Intent(
                            mActivity,
                            RedPacketActivity::class.java
                        ),
                        241
                    )
                }


            }

            R.layout.dialog_sign_award_layout -> {

                viewLayout.findViewById<View>(R.id.but_close_dialog).setOnClickListener {
                    dismiss()
                }
                val tvPacket = viewLayout.findViewById<TextView>(R.id.tv_sign_award_size)
                val tvPacketVal = viewLayout.findViewById<TextView>(R.id.tv_dialog_sign_val_packet)
                val tvPacketDiff =
                    viewLayout.findViewById<TextView>(R.id.tv_sign_award_difference_size)

                // These are the values from setSignAwardData, formatted with getTwoDecimal.
                tvPacket.text = SignUtils.getTwoDecimal(atAwardSize)
                tvPacketVal.text = SignUtils.getTwoDecimal(atAwardCount)
                tvPacketDiff.text = SignUtils.getTwoDecimal(atAwardDiffer)
                adBridge?.prepareVideo(mActivity!!)

                // Replaces the listener set on this same view above, so closing also reloads
                // history when the host is RedPacketActivity.
                viewLayout.findViewById<ImageView>(R.id.but_close_dialog)
                    .setOnClickListener {
                        dismiss()
                        if (mActivity is RedPacketActivity) {
                            (mActivity as RedPacketActivity).loadHistory()
                        }
                    }

                viewLayout.findViewById<View>(R.id.but_dialog_sign_val_packet)
                    .clickDelay(2000) {
                        // The check runs before any video plays; when signCount has reached 10, a
                        // toast says today's earning chances are used up.
                        val atSignData = SignUtils.getSignDate() ?: arrayListOf()
                        val atDataObj = SignUtils.getAtDataSing(atSignData)
                        // At most 10 rewards per day
                        if (atDataObj?.signCount!! >= 10) {
                            ToastUtils.showShort("当天赚钱次数已经用光了，请明天再来~")
                            return@clickDelay
                        }
                        adBridge?.startRewardVideo(mActivity!!, {
                            AppUtil.getSettingsTipView(mActivity!!)
                        }, onRewardEarned = {
                            if (!isSignAware) {
                                isSignAware = true
                                dismiss()
                                // All three stay 0.0 when there is no record or the award is zero,
                                // and those zeros are passed on.
                                var sum = 0.0
                                var waitVal = 0.0
                                var awardSize = 0.0
                                SignUtils.getSignDate()?.let {
                                    val atData = SignUtils.getAtDataSing(it)
                                    atData?.let { at ->
                                        awardSize = SignUtils.getAwardAt(it)
                                        if (awardSize != 0.0) {
                                            at.isSign = true
                                            at.signCount += 1
                                            at.awardSize += awardSize
                                            SignUtils.saveSignDate(it)

                                            // Adds up awardSize over all stored records after this
                                            // award is added. Example: records of 30.5 and 12.25
                                            // give sum 42.75 and waitVal 57.25.
                                            for (awardObj in it) {
                                                sum += awardObj.awardSize
                                            }
                                            // Uses the sum just added up, so the value handed on
                                            // for "remaining to 100" matches the new total.
                                            waitVal = 100.0 - sum
                                        }
                                    }
                                }
                                // The owner is refreshed before the next award dialog opens.
                                mOnRefresh?.invoke(awardSize, sum, waitVal)
                                adBridge?.prepareVideo(mActivity!!)
                                // Each earned reward opens a fresh award dialog with the new
                                // numbers and the same mOnRefresh, so the chain can repeat until
                                // the daily limit.
                                SignViewDialog(mActivity!!, R.layout.dialog_sign_award_layout).also {
                                    it.setSignAwardData(
                                        awardSize,
                                        sum,
                                        waitVal,
                                        mOnRefresh
                                    )
                                }.show(mActivity!!.supportFragmentManager, "newAwards")
                                if (mActivity is RedPacketActivity) {
                                    (mActivity as RedPacketActivity).loadHistory()
                                }
                            }
                        })

                    }
            }

            // In the leave prompt, "back" closes the host activity, while "behind" and close only
            // dismiss.
            R.layout.dialog_sign_leave_layout -> {

                viewLayout.findViewById<View>(R.id.but_close_dialog).setOnClickListener {
                    dismiss()
                }

                // Shows atAwardDiffer, so setSignAwardData must supply it first.
                viewLayout.findViewById<TextView>(R.id.tv_sign_leave_val).text =
                    SignUtils.getTwoDecimal(atAwardDiffer)
                viewLayout.findViewById<View>(R.id.but_sign_leave_back).setOnClickListener {
                    dismiss()
                    mActivity!!.finish()
                }

                viewLayout.findViewById<View>(R.id.but_sign_leave_behind).setOnClickListener {
                    dismiss()
                }
            }

            R.layout.dialog_sign_delay_layout -> {
                viewLayout.findViewById<View>(R.id.but_close_dialog).setOnClickListener {
                    dismiss()
                }

                val tvProgressVal = viewLayout.findViewById<TextView>(R.id.progress_delay_val)
                val tvProgress = viewLayout.findViewById<CircularProgressBar>(R.id.progress_delay)

                // Shows what remains to 100. Example: getAwardSize of 63.4 gives 36.6, formatted
                // by getTwoDecimal into the string resource.
                tvProgressVal.text = String.format(
                    format = mActivity!!.getString(R.string.sign_dialog_txt_20),
                    SignUtils.getTwoDecimal(100 - SignUtils.getAwardSize())
                )


                // toInt truncates, so 63.4 draws as 63.
                tvProgress.setProgress(SignUtils.getAwardSize().toInt())
                adBridge?.prepareVideo(mActivity!!)
                viewLayout.findViewById<View>(R.id.but_dialog_sign_val_packet)
                    .clickDelay(2000) {

                        val atSignData = SignUtils.getSignDate() ?: arrayListOf()
                        val atDataObj = SignUtils.getAtDataSing(atSignData)
                        // At most 10 rewards per day
                        if (atDataObj?.signCount!! >= 10) {
                            ToastUtils.showShort("当天赚钱次数已经用光了，请明天再来~")
                            return@clickDelay
                        }

                        // This reward does not touch the sign records; it only dismisses, signals
                        // mOnRefresh with zeros and reloads history.
                        adBridge?.startRewardVideo(mActivity!!,
                            {
                                AppUtil.getSettingsTipView(mActivity!!)
                            },
                            onRewardEarned = {
                                dismiss()
                                mOnRefresh?.invoke(0.0, 0.0, 0.0)
                                if (mActivity is RedPacketActivity) {
                                    (mActivity as RedPacketActivity).loadHistory()
                                }
                            }
                        )
                    }
            }

        }
    }


}
