/*
 * Builds full-screen reward pop-ups on a BaseLibActivity and shows each one before returning it.
 * The two coin dialogs fill the same balance texts and a 3000-coin withdraw hint. One pays out on
 * a plain button tap; the other pays only after AdLoader.showRewardAd reports success. The lunch
 * dialog maps task records onto four fixed rows, and each row's button can run a reward ad and
 * then lock itself. The remaining dialogs close on their buttons, and two wrappers forward renamed
 * arguments to the coin dialogs.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.customview.RunHalfViewGroup
import com.jallenia.tools.model.LunchBeans

/**
 * 奖励相关 Dialog 工具：
 * - 金币奖励 / 提现 Dialog
 * - 午贴奖励 Dialog
 * - 两个只带关闭按钮的简单 Dialog
 */
object RewardDialogs {

    /**
     * 金币提现相关 Dialog
     */
    fun showGoldRewardDialog(
        activity: BaseLibActivity<*>,
        getGold: String,
        currentGold: String,
        currentMoney: String,
        onWithdraw: () -> Unit,
        onReward: () -> Unit,
    ): Dialog {
        // The anonymous holder with a lateinit field only carries the built Dialog out of the
        // apply block to the return. Inside apply, dismiss() already targets the Dialog receiver,
        // so the click lambdas never read the holder.
        val dialogHolder = object {
            lateinit var dialog: Dialog
        }

        // apply runs every setup step on the new Dialog and ends with show(), so the caller always
        // gets back a dialog that is already on screen.
        dialogHolder.dialog = Dialog(activity, R.style.RewardDialogTheme).apply {
            // Inflating with a null parent drops the root view's layout_ attributes, so the
            // full-screen size is set in the show listener below instead.
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_gold_reward, null)
            view.findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }
            // Here the reward button pays without any ad: onReward runs first and then the dialog
            // closes. showGoldWithdrawDialog differs, because it waits for a rewarded ad to
            // succeed.
            view.findViewById<View>(R.id.btn_reward).setOnClickListener {
                onReward()
                dismiss()
            }
            // 插入原生广告
             view.findViewById<RunHalfViewGroup>(R.id.ad_container)?.apply {
                 // The container is made visible before the ad load starts, and the ?. skips this
                 // whole block when the layout has no ad_container view.
                 visibility = View.VISIBLE
                 AdLoader.loadNativeAd(activity, this)
             }
            // The strings are shown exactly as passed, so number formatting is up to the caller.
            // For example, getGold "50", currentGold "1200" and currentMoney "0.12" give 恭喜获得50金币
            // and 金币余额1200≈0.12 元.
            view.findViewById<TextView>(R.id.tv_get_gold).text = "恭喜获得${getGold}金币"
            view.findViewById<TextView>(R.id.tv_gold_balance).text = "金币余额${currentGold}≈${currentMoney} 元"
            val tvHint = view.findViewById<TextView>(R.id.tv_withdraw_hint)
            // The threshold is inclusive: "3000" takes the withdraw-link branch, while "2999"
            // takes the shortfall branch.
            val tvString = if (currentGold.toInt() >= 3000) {
                SpanUtils.buildSpannable { builder ->
                    SpanUtils.appendSpan(builder, "金币数已够3000，") {
                        it.setColor(Color.parseColor("#666666"))
                    }
                    // Only this branch makes the hint tappable. A tap calls onWithdraw but does
                    // not dismiss the dialog, so the caller decides whether to close it.
                    SpanUtils.appendSpan(builder, "立即提现 >") {
                        it.setColor(Color.parseColor("#FD6149"))
                        it.setClick {
                            onWithdraw()
                        }
                    }
                }
            } else {
                // The shortfall message is one group made of 还差 in grey, the missing amount in
                // red, and 提现 in grey.
                SpanUtils.buildSpannable { builder ->
                    SpanUtils.appendGroup(builder) { group ->
                        SpanUtils.appendSpan(group, "还差") {
                            it.setColor(Color.parseColor("#666666"))
                        }
                        // The missing amount is 3000 minus the balance. For example, currentGold
                        // "1200" shows 1800, and "2999" shows 1.
                        SpanUtils.appendSpan(group, "${3000 - (currentGold.toIntOrNull() ?: 0)}") {
                            it.setColor(Color.parseColor("#FD6149"))
                        }
                        SpanUtils.appendSpan(group, "提现") {
                            it.setColor(Color.parseColor("#666666"))
                        }
                    }
                }
            }
            tvHint.text = tvString
            // LinkMovementMethod lets taps on clickable spans in the hint reach their handlers.
            // The withdraw link from the branch above is the only part of the hint given a click.
            tvHint.movementMethod = LinkMovementMethod.getInstance()
            setContentView(view)
            setOnShowListener {
                // -1 is MATCH_PARENT for both width and height, so once shown the window fills the
                // screen whatever size the theme would give it.
                window?.setLayout(-1, -1)
            }
            // With both flags false, neither an outside touch nor the back key closes the dialog.
            // Only btn_close or btn_reward dismiss it.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            show()
        }

        return dialogHolder.dialog
    }
    
    /**
     * This silences lint's warning about setting text built by concatenation, which the string
     * templates below do.
     */
    @SuppressLint("SetTextI18n")
    fun showGoldWithdrawDialog(
        activity: BaseLibActivity<*>,
        getGold: String,
        currentGold: String,
        currentMoney: String,
        onWithdraw: () -> Unit,
        onReward: () -> Unit,
    ): Dialog {
        // This uses the same holder pattern as showGoldRewardDialog; the holder only returns the
        // dialog built in apply.
        val dialogHolder = object {
            lateinit var dialog: Dialog
        }
        dialogHolder.dialog = Dialog(activity, R.style.RewardDialogTheme).apply {
            // The view ids looked up below match the gold reward dialog but come from
            // dialog_gold_withdraw, so that layout must contain all of them.
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_gold_withdraw, null)
            view.findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }
            // 插入原生广告
             view.findViewById<RunHalfViewGroup>(R.id.ad_container)?.apply {
                 visibility = View.VISIBLE
                 AdLoader.loadNativeAd(activity, this)
             }
            // The payout goes through a rewarded ad: onReward and dismiss run only inside
            // onRewardSuccess. If the ad never reports success, the dialog stays open and the
            // button can be tapped again.
            view.findViewById<View>(R.id.btn_reward).setOnClickListener {
                AdLoader.showRewardAd(
                    activity = activity,
                    true,
                    onRewardSuccess = {
                        onReward()
                        dismiss()
                    }
                )
            }
            view.findViewById<TextView>(R.id.tv_get_gold).text = "恭喜获得${getGold}金币"
            view.findViewById<TextView>(R.id.tv_gold_balance).text = "金币余额${currentGold}≈${currentMoney} 元"
            val tvHint = view.findViewById<TextView>(R.id.tv_withdraw_hint)
            // This withdraw-hint logic repeats showGoldRewardDialog's. Change both together to
            // keep the 3000 threshold and the colours consistent.
            val tvString = if (currentGold.toInt() >= 3000) {
                SpanUtils.buildSpannable { builder ->
                    SpanUtils.appendSpan(builder, "金币数已够3000，") {
                        it.setColor(Color.parseColor("#666666"))
                    }
                    SpanUtils.appendSpan(builder, "立即提现 >") {
                        it.setColor(Color.parseColor("#FD6149"))
                        it.setClick {
                            onWithdraw()
                        }
                    }
                }
            } else {
                SpanUtils.buildSpannable { builder ->
                    SpanUtils.appendGroup(builder) { group ->
                        SpanUtils.appendSpan(group, "还差") {
                            it.setColor(Color.parseColor("#666666"))
                        }
                        // This computes the same shortfall. For example, currentGold "2500" shows
                        // 500 between 还差 and 提现.
                        SpanUtils.appendSpan(group, "${3000-(currentGold.toIntOrNull() ?: 0)}") {
                            it.setColor(Color.parseColor("#FD6149"))
                        }
                        SpanUtils.appendSpan(group, "提现") {
                            it.setColor(Color.parseColor("#666666"))
                        }
                    }
                }
            }
            tvHint.text = tvString
            tvHint.movementMethod = LinkMovementMethod.getInstance()
            setContentView(view)
            setOnShowListener {
                // The window is stretched to full screen on show, the same as the gold reward
                // dialog.
                window?.setLayout(-1, -1)
            }
            setCanceledOnTouchOutside(false)
            // The dialog cannot be cancelled, so only btn_close, or a reward ad that reports
            // success, closes it.
            setCancelable(false)
            show()
        }
        return dialogHolder.dialog
    }
    
    /**
     * 午贴奖励 Dialog
     */
    fun showLunchRewardDialog(
        activity: BaseLibActivity<*>,
        beans: LunchBeans?,
        onReceiveReward: (String) -> Unit,
    ): Dialog {
        // 1. 创建 Dialog
        val dialog = Dialog(activity, R.style.RewardDialogTheme)
        
        // 2. 加载布局
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_lunch_reward, null)
        
        // 3. 设置关闭事件
        view.findViewById<View>(R.id.btn_lunch_close).setOnClickListener { dialog.dismiss() }
        
        // There are four fixed rows, each with a label (taskNText), a points view (taskNTextWrap),
        // a frame (frameN) and a badge (getNumN). Rows are picked by each bean's type, not by its
        // position in the list.
        val task0Text = view.findViewById<TextView>(R.id.tv_task0) // 第一个任务
        val task1Text = view.findViewById<TextView>(R.id.tv_task1) // 第二个任务
        val task2Text = view.findViewById<TextView>(R.id.tv_task2) // 第三个任务
        val task3Text = view.findViewById<TextView>(R.id.tv_task3) // 第四个任务
        
        val task0TextWrap = view.findViewById<TextView>(R.id.tv_task0_point) // 第一个任务
        val task1TextWrap = view.findViewById<TextView>(R.id.tv_task1_point) // 第二个任务
        val task2TextWrap = view.findViewById<TextView>(R.id.tv_task2_point) // 第三个任务
        val task3TextWrap = view.findViewById<TextView>(R.id.tv_task3_point) // 第四个任务
        
        val frame0 = view.findViewById<View>(R.id.ll_task0) // 第一个任务
        val frame1 = view.findViewById<View>(R.id.ll_task1) // 第二个任务
        val frame2 = view.findViewById<View>(R.id.ll_task2) // 第三个任务
        val frame3 = view.findViewById<View>(R.id.ll_task3) // 第四个任务
        
        val getNum0 = view.findViewById<View>(R.id.iv_task0_num) // 第一个任务
        val getNum1 = view.findViewById<View>(R.id.iv_task1_num) // 第二个任务
        val getNum2 = view.findViewById<View>(R.id.iv_task2_num) // 第三个任务
        val getNum3 = view.findViewById<View>(R.id.iv_task3_num) // 第四个任务
        
        
        // When beans is null, the loop is skipped and every row keeps its inflated text and state;
        // an empty list behaves the same. If two beans share a type, the later one overwrites the
        // same row, including its click listener.
        beans?.forEach {
            // Types 1, 2 and 3 drive rows 0 to 2, and every other type value drives row 3.
            // onReceiveReward gets "1" to "4" by row, not the raw type.
            when (it.type) {
                1 -> {
                    task0TextWrap.text = it.point.toString()
                    // A row is selected for status 0, 2 or 3, but the badge shows only for 0 and
                    // 2. So a status-3 row is selected without a badge and gets 待领取 from the else
                    // branch. Status 1 and unlisted values leave the row unselected.
                    frame0.setSelected(it.status == 0 || it.status ==2|| it.status ==3)
                    getNum0.visibility = if (it.status == 0 || it.status ==2) View.VISIBLE else View.GONE
                    
                    when (it.status) {
                        2 -> {//领取
                            task0Text.text = "领取"
                            // Status 2 shows 领取, and a tap starts a reward ad for row 0. The
                            // status-0 branch below runs the same success block under a different
                            // label.
                            task0Text.setOnClickListener {
                                // Each tap before a reward starts another rewarded ad. After a
                                // reward the frame is disabled and the listener on the text view
                                // is cleared, so later taps start no further ad.
                                AdLoader.showRewardAd(
                                    activity = activity,
                                    true,
                                    onRewardSuccess = {
                                        onReceiveReward("1")
                                        task0Text.text = "已领取"
                                        frame0.isSelected = false
                                        getNum0.visibility = View.GONE
                                        frame0.isEnabled = false
                                        task0Text.setOnClickListener(null)
                                    },
                                )
                            }
                        }
                        
                        // Status 1 sets only the label, with no listener, so tapping does nothing.
                        // The frame was already left unselected and the badge hidden above.
                        1 -> {//已领取
                            task0Text.text = "已领取"
                        }
                        
                        0->{// 补签领
                            task0Text.text = "补签领补贴"
                            // Status 0 is the make-up claim. It runs the same ad call and success
                            // block as status 2 and also reports "1".
                            task0Text.setOnClickListener {
                                AdLoader.showRewardAd(
                                    activity = activity,
                                    true,
                                    onRewardSuccess = {
                                        onReceiveReward("1")
                                        task0Text.text = "已领取"
                                        frame0.isSelected = false
                                        getNum0.visibility = View.GONE
                                        frame0.isEnabled = false
                                        task0Text.setOnClickListener(null)
                                        
                                    },
                                )
                            }
                        }
                        else -> {
                            // Any other status, including 3, shows 待领取 with grey text and the
                            // pending background, and attaches no listener. These changes are
                            // never reverted, but each call inflates a fresh view.
                            task0Text.text = "待领取"
                            task0Text.setTextColor(Color.parseColor("#333333"))
                            frame0.setBackgroundResource(R.drawable.bg_task_pending)
                        }
                    }
                }
                
                // Row 1 mirrors row 0 using task1, frame1 and getNum1, and reports "2" to
                // onReceiveReward.
                2 -> {
                    task1TextWrap.text = it.point.toString()
                    frame1.setSelected(it.status == 0 || it.status ==2||it.status ==3)
                    getNum1.visibility = if (it.status == 0 || it.status ==2) View.VISIBLE else View.GONE
                    
                    when (it.status) {
                        2 -> {//领取
                            task1Text.text = "领取"
                            task1Text.setOnClickListener {
                                AdLoader.showRewardAd(
                                    activity = activity,
                                    true,
                                    onRewardSuccess = {
                                        onReceiveReward("2")
                                        task1Text.text = "已领取"
                                        frame1.isSelected = false
                                        getNum1.visibility = View.GONE
                                        frame1.isEnabled = false
                                        task1Text.setOnClickListener(null)
                                    },
                                )
                            }
                        }
                        
                        1 -> {//已领取
                            task1Text.text = "已领取"
                        }
                        
                        0->{// 补签领
                            task1Text.text = "补签领补贴"
                            task1Text.setOnClickListener {
                                AdLoader.showRewardAd(
                                    activity = activity,
                                    true,
                                    onRewardSuccess = {
                                        onReceiveReward("2")
                                        task1Text.text = "已领取"
                                        frame1.isSelected = false
                                        getNum1.visibility = View.GONE
                                        frame1.isEnabled = false
                                        task1Text.setOnClickListener(null)
                                    },
                                )
                            }
                        }
                        else -> {
                            task1Text.text = "待领取"
                            task1Text.setTextColor(Color.parseColor("#333333"))
                            frame1.setBackgroundResource(R.drawable.bg_task_pending)
                            
                        }
                    }
                }
                
                // Row 2 mirrors row 0 using task2, frame2 and getNum2, and reports "3" to
                // onReceiveReward.
                3 -> {
                    task2TextWrap.text = it.point.toString()
                    frame2.setSelected(it.status == 0 || it.status ==2||it.status ==3)
                    getNum2.visibility = if (it.status == 0 || it.status ==2) View.VISIBLE else View.GONE
                    
                    when (it.status) {
                        2 -> {//领取
                            task2Text.text = "领取"
                            task2Text.setOnClickListener {
                                AdLoader.showRewardAd(
                                    activity = activity,
                                    true,
                                    onRewardSuccess = {
                                        onReceiveReward("3")
                                        task2Text.text = "已领取"
                                        frame2.isSelected = false
                                        getNum2.visibility = View.GONE
                                        frame2.isEnabled = false
                                        task2Text.setOnClickListener(null)
                                    },
                                )
                            }
                        }
                        
                        1 -> {//已领取
                            task2Text.text = "已领取"
                        }
                        
                        0->{// 补签领
                            task2Text.text = "补签领补贴"
                            task2Text.setOnClickListener {
                                AdLoader.showRewardAd(
                                    activity = activity,
                                    true,
                                    onRewardSuccess = {
                                        onReceiveReward("3")
                                        task2Text.text = "已领取"
                                        frame2.isSelected = false
                                        getNum2.visibility = View.GONE
                                        frame2.isEnabled = false
                                        task2Text.setOnClickListener(null)
                                    },
                                )
                            }
                        }
                        else -> {
                            task2Text.text = "待领取"
                            task2Text.setTextColor(Color.parseColor("#333333"))
                            frame2.setBackgroundResource(R.drawable.bg_task_pending)
                            
                        }
                    }
                }
                
                else -> {
                    // Type 4 and every unlisted type land here on row 3 and report "4". Several
                    // unlisted types would overwrite one another in this row.
                    task3TextWrap.text = it.point.toString()
                    frame3.setSelected(it.status == 0 || it.status ==2||it.status ==3)
                    getNum3.visibility = if (it.status == 0 || it.status ==2) View.VISIBLE else View.GONE
                    
                    
                    when (it.status) {
                        2 -> {//领取
                            task3Text.text = "领取"
                            task3Text.setOnClickListener {
                                AdLoader.showRewardAd(
                                    activity = activity,
                                    true,
                                    onRewardSuccess = {
                                        onReceiveReward("4")
                                        task3Text.text = "已领取"
                                        frame3.isSelected = false
                                        getNum3.visibility = View.GONE
                                        frame3.isEnabled = false
                                        task3Text.setOnClickListener(null)
                                        
                                    },
                                )
                            }
                        }
                        
                        1 -> {//已领取
                            task3Text.text = "已领取"
                        }
                        
                        0->{// 补签领
                            task3Text.text = "补签领补贴"
                            task3Text.setOnClickListener {
                                AdLoader.showRewardAd(
                                    activity = activity,
                                    true,
                                    onRewardSuccess = {
                                        onReceiveReward("4")
                                        task3Text.text = "已领取"
                                        frame3.isSelected = false
                                        getNum3.visibility = View.GONE
                                        frame3.isEnabled = false
                                        task3Text.setOnClickListener(null)
                                    },
                                )
                            }
                        }
                        else -> {
                            task3Text.text = "待领取"
                            task3Text.setTextColor(Color.parseColor("#333333"))
                            frame3.setBackgroundResource(R.drawable.bg_task_pending)
                            
                        }
                    }
                }
            }
        }
        
        // 4. 配置 Dialog
        dialog.setContentView(view)
        // setContentView runs before the show listener fires, so the full-screen size applies to
        // the window holding the inflated rows.
        dialog.setOnShowListener { dialog.window?.setLayout(-1, -1) }
        dialog.setCanceledOnTouchOutside(false)
        // The dialog cannot be cancelled, and a successful reward never dismisses it. Rows update
        // in place, and only btn_lunch_close closes the dialog.
        dialog.setCancelable(false)
        dialog.show()
        
        return dialog
    }
    
    /**
     * Both buttons only dismiss, with no callback, so the caller sees the close only through the
     * returned Dialog.
     */
    fun showCloseDialog(activity: BaseLibActivity<*>): Dialog {
        val dialogHolder = object {
            lateinit var dialog: Dialog
        }
        
        dialogHolder.dialog = Dialog(activity, R.style.RewardDialogTheme).apply {
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_close, null)
            view.findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }
            view.findViewById<View>(R.id.btn_confirm).setOnClickListener { dismiss() }
            setContentView(view)
            setOnShowListener {
                window?.setLayout(-1, -1)
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            show()
        }
        return dialogHolder.dialog
    }
    
    /**
     * This works the same as showCloseDialog but inflates dialog_plain, which must also contain
     * btn_close and btn_confirm.
     */
    fun showPlainDialog(activity: BaseLibActivity<*>): Dialog {
        val dialogHolder = object {
            lateinit var dialog: Dialog
        }
        
        dialogHolder.dialog = Dialog(activity, R.style.RewardDialogTheme).apply {
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_plain, null)
            view.findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }
            view.findViewById<View>(R.id.btn_confirm).setOnClickListener { dismiss() }
            setContentView(view)
            setOnShowListener {
                window?.setLayout(-1, -1)
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            show()
        }
        return dialogHolder.dialog
    }
    

    /**
     * 领取确认 Dialog: confirm runs onConfirm and closes, close runs onCancel and closes; showAd puts a native ad in
     * the dialog, title and confirmText replace the layout's words when given.
     */
    fun showConfirmDialog(
        activity: BaseLibActivity<*>,
        showAd: Boolean,
        title: String?,
        onConfirm: () -> Unit,
        onCancel: (() -> Unit)? = null,
        confirmText: String? = null,
        cancelable: Boolean = false,
    ): Dialog = Dialog(activity, R.style.RewardDialogTheme).apply {
        // Unlike the other dialogs, no show listener resizes the window, so it keeps the size that
        // the theme and layout give it.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_reward_confirm, null)
        // A null title or confirmText leaves the layout's own text in place. The let blocks run
        // only for non-null values.
        title?.let { view.findViewById<TextView>(R.id.tv_title).text = it }
        confirmText?.let { view.findViewById<TextView>(R.id.btn_confirm).text = it }
        if (showAd) {
            // The ad container's visibility is not changed here, unlike in the coin dialogs, so it
            // stays as the layout sets it.
            view.findViewById<RunHalfViewGroup>(R.id.ad_container)?.let { AdLoader.loadNativeAd(activity, it) }
        }
        // onCancel runs only for btn_close. When cancelable is true, the back key or an outside
        // touch closes the dialog without calling onCancel.
        view.findViewById<View>(R.id.btn_close).setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }
        // onConfirm runs before dismiss, so the dialog is still showing while the callback
        // executes.
        view.findViewById<View>(R.id.btn_confirm).setOnClickListener {
            onConfirm()
            dismiss()
        }
        setContentView(view)
        // The single cancelable flag drives both settings. With its default of false, only the two
        // buttons can close the dialog.
        setCanceledOnTouchOutside(cancelable)
        setCancelable(cancelable)
        show()
    }

    /** The coin-reward dialog ([showGoldRewardDialog]) under the names the sleep page gives its values. */
    fun showRedPacketDialog(
        context: BaseLibActivity<*>,
        oldCoin: String,
        coin: String,
        money: String,
        onNegativeBlock: () -> Unit,
        onPositiveBlock: () -> Unit,
    ): Dialog = showGoldRewardDialog(context, oldCoin, coin, money, onNegativeBlock, onPositiveBlock)

    /** The reward dialog that doubles after a reward video ([showGoldWithdrawDialog]), as the sleep page calls it. */
    fun showDoublePointRewardDialog(
        context: BaseLibActivity<*>,
        oldCoin: String,
        doubleCoin: String,
        money: String,
        onNegativeBlock: () -> Unit,
        onPositiveBlock: () -> Unit,
    ): Dialog = showGoldWithdrawDialog(context, oldCoin, doubleCoin, money, onNegativeBlock, onPositiveBlock)
}
