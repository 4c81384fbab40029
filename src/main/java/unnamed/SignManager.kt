/*
 * Keeps a seven-day sign-in list and a reward history as Gson JSON in MMKV, and computes the cash
 * amounts for signing. getSigns is the entry point. When no stored entry matches today's midnight,
 * it rebuilds seven days starting today, saves them and wipes the history. computeTarget picks
 * today's amount so that the running total stays under 99.5 where it can.
 */
package unnamed

import android.text.TextUtils
import com.jallenia.ad.util.MMKVUtil
import com.jallenia.sign_utils.bean.RewardHistoryModel
import com.jallenia.startover_lib.repository.bean.SignBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar

private class SignBeanListTypeToken : TypeToken<ArrayList<SignBean>>()

private class RewardHistoryTypeToken : TypeToken<ArrayList<RewardHistoryModel>>()

object SignManager {

    /**
     * 保存签到数据
     */
    fun saveSigns(list: ArrayList<SignBean>) {
        "saveSignDate: $list"
        val json = Gson().toJson(list)
        MMKVUtil.save("SAVE_SIGN_DATA_KEY", json)
    }

    /**
     * 清除奖励历史
     */
    private fun clearRewardHistory() {
        MMKVUtil.delete("SAVE_SIGN_REWARD_HISTORY_KEY")
    }

    /**
     * 获取签到列表，没有今日数据时重新初始化
     */
    fun getSigns(): ArrayList<SignBean> {
        val value = MMKVUtil.get("SAVE_SIGN_DATA_KEY", "") as? String ?: ""
        if (!TextUtils.isEmpty(value)) {
            val list = Gson().fromJson<ArrayList<SignBean>>(value, SignBeanListTypeToken().type)
            // The stored list is kept only if one entry's date equals today's midnight, so it is
            // replaced once its seven days have passed.
            if (!list.isNullOrEmpty() && findTodaySign(list) != null) {
                return list
            }
        }
        val def = buildDefaultSigns()
        saveSigns(def)
        clearRewardHistory()
        return def
    }

    /**
     * 构建默认签到列表
     */
    private fun buildDefaultSigns(): ArrayList<SignBean> {
        val list = arrayListOf<SignBean>()
        val nowCalendar = getNowCalendar()
        // clear() zeroes every field first, including milliseconds, so each date is the same
        // midnight value that findTodaySign computes.
        var signCalendar = Calendar.getInstance().apply {
            clear()
            set(nowCalendar.get(Calendar.YEAR),
                nowCalendar.get(Calendar.MONTH),
                nowCalendar.get(Calendar.DATE),
                0, 0, 0)
        }
        for (i in 1..7) {
            list.add(
                SignBean(
                    i,
                    signCalendar.time.time,
                    false,
                    0
                )
            )
            signCalendar.add(Calendar.DATE, 1)
        }
        return list
    }

    /**
     * 获取签到奖励总额
     */
    fun getTotalAward() : Double {
        // Reads through getSigns, so asking for the total can reset an outdated list and clear the
        // reward history.
        val sign = getSigns()
        var total = 0.0
        for (i in 0 until sign.size) {
            if (sign[i].awardSize != 0.0) total += sign[i].awardSize
        }
        return total
    }

    /**
     * 获取目标今日签到现金
     */
    fun computeTarget(signList: List<SignBean>) : Double{
        if (signList.isEmpty()) return 0.0
        val currentTotal = signList.sumOf { it.awardSize }
        // A first reward is 66 plus 1 to 100 hundredths, which lands between 66.01 and 67.00.
        if (currentTotal == 0.0) return 66 + (1..100).random() * 0.01

        // Up to 101 random draws are tried, and the first that keeps the total under 99.5 wins.
        // Otherwise 0.01 is returned.
        for (i in 0..100) {
            val check = computeRandomReward(currentTotal)
            if(99.5 > (currentTotal + check)) return check
        }
        return 0.01
    }

    /**
     * 获取随机现金红包值
     */
    private fun computeRandomReward(currentTotal: Double) : Double {
        // Takes 8 to 10 percent of what remains to 100, with the total truncated; e.g. a total of
        // 66.5 gives 34 × 0.08 to 0.10, so 2.72 to 3.40.
        return (100 - currentTotal.toInt()) * (((8..10).random() * 0.01))
    }

    /**
     * 小数点只保留两位
     */
    fun roundTwoDecimals(value: Double): Double {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored slightly below,
        // rounds to 2.67.
        return BigDecimal(value)
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toDouble()
    }

    /**
     * 签到
     */
    fun signIn(currentAward: Double, bean: SignBean, list: ArrayList<SignBean>) {
        bean.let { sign ->
            sign.isSign = true
            // Each call adds to the count and the award, with no check that the day was already
            // signed.
            sign.signCount += 1
            sign.awardSize += currentAward
            // Saving the passed list persists the change only if the bean is one of its elements.
            saveSigns(list)
        }
    }

    /**
     * 签到页面是否使用一次性提示数据
     */
    fun isOneSign() : Boolean {
        return MMKVUtil.get("isOneSign_KEY", false) as? Boolean ?: false
    }

    /**
     * 标记签到页面已经使用过一次提示数据
     */
    fun markOneSign() {
        MMKVUtil.save("isOneSign_KEY", true)
    }

    /**
     * 获取当前日历
     */
    fun getNowCalendar() : Calendar{
        return Calendar.getInstance()
    }

    /**
     * 找到今日签到的那一天
     */
    fun findTodaySign(signList: List<SignBean>): SignBean? {
        val nowCalendar = getNowCalendar()
        val todayMillis = Calendar
            .getInstance()
            .apply {
                clear()
                set(nowCalendar.get(Calendar.YEAR),
                    nowCalendar.get(Calendar.MONTH),
                    nowCalendar.get(Calendar.DATE),
                    0, 0, 0)
            }
            .time.time
        return signList.firstOrNull { it.date == todayMillis }
    }

    /**
     * 返回奖励历史
     */
    fun getRewardHistory() : ArrayList<RewardHistoryModel>? {
        // The literal "null" marks an absent history, so nothing stored returns null rather than
        // an empty list.
        val saved = MMKVUtil.get("SAVE_SIGN_REWARD_HISTORY_KEY", "null")
        if (saved != null && saved != "null") {
            return Gson().fromJson<ArrayList<RewardHistoryModel>>(saved.toString(), RewardHistoryTypeToken().type)
        }
        return null
    }

    /**
     * 保存奖励历史
     */
    fun saveRewardHistory(list: ArrayList<RewardHistoryModel>) {
        MMKVUtil.save("SAVE_SIGN_REWARD_HISTORY_KEY", Gson().toJson(list))
    }

    /**
     * 使用Double格式化金额到两位小数
     */
    fun formatAmount(value: Double): String {
        // "#.##" drops trailing zeros; e.g. 3.5 formats as "3.5" and 3.0 as "3".
        return DecimalFormat("#.##").format(value)
    }
}
