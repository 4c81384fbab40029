/*
 * Keeps a seven-day sign-in week and a reward history as JSON in MMKV, and works out random
 * red-packet amounts that approach but stay under 100. getSignDate loads the stored week or starts
 * a new one. getAtDataSing picks today's entry by its midnight timestamp. getAwardData draws the
 * next amount through getAwardAt and getRandomAward, and addAwardCount records a result and saves
 * the whole week. The last section runs the sign dialog's fly-away animation and the pulsing that
 * follows on the sign view.
 */
package com.jallenia.sign_utils.utli

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View

import com.jallenia.base.util.BarUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.sign_utils.bean.RewarBean
import com.jallenia.sign_utils.bean.RewardHistoryModel
import com.jallenia.sign_utils.bean.SignBean
import com.jallenia.sign_utils.dialog.SignViewDialog
import com.didichuxing.doraemonkit.util.ScreenUtils
import com.didichuxing.doraemonkit.util.GsonUtils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar

object SignUtils {
    //当日最大签到次数
    const val MAX_SIGN_COUNT = 10
    const val MAC_AEWAR_SIZE = 100
    private const val SAVE_SIGN_DATA_KEY = "SAVE_SIGN_DATA_KEY"
    private const val SAVE_SIGN_REWARD_HISTORY_KEY = "SAVE_SIGN_REWARD_HISTORY_KEY"
    const val GOTO_REQUEST_CODE = 0xf1

    const val isOneSign_KEY = "isOneSign_KEY"


    //获取小数点两位数
    fun getToDecimalDouble(num: Double): Double {
        // BigDecimal(double) keeps the exact binary value. So 1.005, stored as 1.00499…, rounds to
        // 1.0 rather than 1.01.
        val bg = BigDecimal(num)
        return bg.setScale(2, RoundingMode.HALF_UP).toDouble()
    }

    //获取小数点两位数
    fun getTwoDecimal(num: Double): String {
        // DecimalFormat rounds half-even by default and drops trailing zeros, so 3.0 gives "3" and
        // 2.5 gives "2.5". The decimal separator follows the default locale.
        val df = DecimalFormat("#.##")
        return df.format(num)
    }

    //获取日历
    fun getCalendar(): Calendar {
        return Calendar.getInstance()
    }


    //添加签约
    fun addAwardCount(size: Double, bean: SignBean, listBean: ArrayList<SignBean>) {
        // bean is changed in place. It must be an element of listBean, or saving the list will not
        // persist the change.
        bean.isSign = true
        bean.signCount += 1
        bean.awardSize += size
        saveSignDate(listBean)
    }


    //删除签约记录
    fun deleteRewardHistory() {
        MMKVUtil.delete(SAVE_SIGN_REWARD_HISTORY_KEY)
    }


    //保存签约记录
    fun saveRewardHistory(list: ArrayList<RewardHistoryModel>) {
        MMKVUtil.save(SAVE_SIGN_REWARD_HISTORY_KEY, GsonUtils.toJson(list))
    }

    //获取签约记录
    fun getRewardHistory(): java.util.ArrayList<RewardHistoryModel>? {
        // The string "null" marks an absent history. Any other stored text is parsed as a JSON
        // list.
        val res = MMKVUtil.get(SAVE_SIGN_REWARD_HISTORY_KEY, "null")
        return if (res != null && res != "null") {
            GsonUtils.fromJson(res.toString(), GsonUtils.getListType(RewardHistoryModel::class.java))
        } else {
            null
        }
    }

    //保存签约数据
    fun saveSignDate(list: ArrayList<SignBean>) {
        MMKVUtil.save(SAVE_SIGN_DATA_KEY, GsonUtils.toJson(list))
    }

    //获取签约数据
    fun getSignDate(): ArrayList<SignBean>? {
        // Stored data that contains no entry for today's midnight is treated as expired and, like
        // an empty or absent list, gives way to a new week that is saved and returned.
        val res = MMKVUtil.get(SAVE_SIGN_DATA_KEY, "") as String
        if (!TextUtils.isEmpty(res)) {
            val list: ArrayList<SignBean>? = GsonUtils.fromJson(res, GsonUtils.getListType(SignBean::class.java))

            if (list != null && list.size > 0) {

                val todayBean = getAtDataSing(list)
                if (todayBean == null) {
                    LogUtil.e("已过七天签到时间")
                } else {
                    return list
                }
            }
        }
        // Seven days from today's midnight, numbered 1 to 7, unsigned and with zero award; the
        // reward history of the old week goes with it.
        val signCalendar = getTodayStart()
        // also runs after each bean is built. So bean 1 gets today's midnight, bean 2 the next
        // day's, and so on up to bean 7.
        val week = ArrayList((1..7).map { SignBean(it, signCalendar.time.time).also { signCalendar.add(Calendar.DATE, 1) } })
        saveSignDate(week)
        deleteRewardHistory()
        return week
    }


    //获取累加值
    fun getAwardSize(): Double {
        // getSignDate may replace an expired week with a fresh one, and the total is then 0.0.
        val res = getSignDate()
        LogUtil.e("获取到累加值" + res)
        var countAward = 0.0
        if (res != null && res.size > 0) {
            res.forEach {
                if (it.awardSize != 0.0) {
                    countAward += it.awardSize
                }
            }
        }
        LogUtil.e("获取到累加值$countAward")
        return countAward
    }


    //获取当日的item签到数据
    fun getAtDataSing(list: ArrayList<SignBean>): SignBean? {

        val createCalendar = getTodayStart()
        // A match needs the exact millisecond value. If the default time zone changes, today's
        // midnight shifts, no entry matches, and getSignDate then starts a new week.
        return list.firstOrNull {
            it.date == createCalendar.time.time
        }
    }

    /** Today's midnight in the default time zone, milliseconds cleared: the dates a sign-in week is stored with. */
    private fun getTodayStart(): Calendar {
        val dateCalendar: Calendar = getCalendar()
        val createCalendar = Calendar.getInstance()
        createCalendar.clear()
        createCalendar.set(
            dateCalendar.get(Calendar.YEAR),
            dateCalendar.get(Calendar.MONTH),
            dateCalendar.get(Calendar.DAY_OF_MONTH),
            0,
            0,
            0
        )
        return createCalendar
    }

    //生成奖励
    fun getAwardAt(list: ArrayList<SignBean>): Double {

        if (list.size == 0) {
            return 0.0
        }

        var countAward = 0.0

        list.forEach {
            countAward += it.awardSize
        }
        if (countAward == 0.0) {

            // This is the first award of a week. The random integer 0 to 100 times 0.01 gives 0.00
            // to 1.00, so the award lands between 66.00 and 67.00.
            val atRandomNum = (0..100).random() * 0.01

            val atRandomNum2 = 66 + atRandomNum

            LogUtil.e("生成随机" + atRandomNum + "首个大红包为:" + atRandomNum2)
            return atRandomNum2

        } else {
            var round = 0.0
            var round2 = 0.0
            // This makes up to 101 draws, keeping the first that leaves the total under 99.5. At a
            // total of 99.2 the remainder is 1, so a draw of 0.1 gives 99.3 and is accepted.
            for (i in 0..100) {
                round = getRandomAward(countAward)
                if (99.5 > countAward + round) {
                    break
                }
                // 全部尝试失败时按0处理
                round = 0.0
            }
            // This is reached when every draw overshoots. At a total of 99.6 even the smallest
            // draw, 0.08, gives 99.68, so 0.01 is returned instead.
            if (round == 0.0) {
                round2 = 0.01
            }
            return if (round == 0.0) round2 else round
        }
    }


    /**
     * 获取奖励
     */

    fun getAwardData(): RewarBean? {
        val res = getSignDate()
        if (res != null) {
            val todaySign = getAtDataSing(res)
            if (todaySign != null) {
                val awardAt = getAwardAt(res)
                // Returns null once today's entry has MAX_SIGN_COUNT (10) sign-ins. The bean
                // carries the new amount, today's awardSize, and 100 minus that awardSize.
                if (awardAt != 0.0 && todaySign.signCount < MAX_SIGN_COUNT) {
                    val awardAtAll = todaySign.awardSize
                    return RewarBean(awardAt, awardAtAll, 100.0 - awardAtAll)
                } else {
                    return null
                }
            } else {
                return null
            }
        } else {
            return null
        }

    }

    //获取随机数
    fun getRandomAward(awardSize: Double): Double {
        val min = 8
        val max = 10
        // The random integer is only 8, 9 or 10, giving 0.08, 0.09 or 0.10. This applies to the
        // whole-number remainder below 100: a total of 33.7 with 0.09 gives 67 × 0.09 = 6.03.
        val readomNum = (min..max).random() * 0.01
        val nowAward = ((100 - awardSize.toInt()) * readomNum)
        LogUtil.e("累加值为：${awardSize}生成随机${readomNum}大红包为:$nowAward")
        return nowAward
    }
    //============================================ 动画View =========================================

    /**
     * 关闭弹窗相关的数据处理
     */
    fun onDialogDismiss(view: View) {
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }

        // The view is made visible first so the pulse can be seen.
        scaleAnimationMain(view)
    }


    fun scaleAnimationMain(view: View) {
        // 动画集合
        val set = AnimatorSet()
        // The view grows to 1.2 and back each second, repeating without end. The set is not kept,
        // so this code never stops it, and each call adds another pulse to the same view.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f)
        scaleX.duration = 1000
        scaleY.duration = 1000
        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatCount = ObjectAnimator.INFINITE
        set.playTogether(scaleX, scaleY)
        set.start()
    }

    fun playAnimation(view: View, rlSign: View, dialog: SignViewDialog) {
        //开启动画

        //相对自己的位置（0,0）左上角 -得到的是自己相对于底部得位置
        //因此需要将布局移动到紧贴签到试图（自己的相对于原位置向右向上移动自己的宽和高）


        val scaleX: ObjectAnimator =
            ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.2f)
        val scaleY: ObjectAnimator =
            ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.2f)
        // This moves the view right by half the space beside rlSign. With a screen width of 1080
        // and rlSign 200 wide, that is 440 pixels.
        val translationX: ObjectAnimator =
            ObjectAnimator.ofFloat(view,
                "translationX",
                (ScreenUtils.getScreenWidth().toFloat() - rlSign.width) / 2)

        // Offset in pixels from the view's centred position up to just below rlSign: status bar
        // plus 15dp plus rlSign's height, minus half the screen height.
        val moveY = BarUtil.getStatusBarHeight() + PxUtils.dpToPx(15,
            rlSign.context)  - (ScreenUtils.getScreenHeight() / 2) + rlSign.height
        // Example: a 60 px status bar plus 45 px for 15dp, minus 2340/2, plus a 150 px rlSign
        // gives −915, which moves the view up. rlSign must already be laid out, or its width and
        // height read as 0.
        val translationY: ObjectAnimator =
            ObjectAnimator.ofFloat(view,
                "translationY",
                moveY.toFloat())
        val set = AnimatorSet()
        set.play(scaleX).with(scaleY)
            .with(translationX).with(translationY)
        set.duration = 1000
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            // This runs only after the 1-second shrink and move. The dialog is closed and then the
            // sign view starts pulsing.
            override fun onAnimationEnd(animation: Animator?) {
                dialog.dismiss()
                onDialogDismiss(rlSign)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })

        set.start()
    }
}
