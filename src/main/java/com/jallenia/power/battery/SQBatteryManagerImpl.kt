/*
 * Estimates battery runtime, standby time and charge time from the battery capacity and
 * power-profile currents. A lazily built triple of capacity, active draw and standby draw is read
 * once, through reflection on the hidden PowerProfile class, falling back to BatteryManager and
 * fixed defaults. Each public call reads the sticky battery-changed broadcast for plug state and
 * level. While plugged in it returns a charge-time estimate; otherwise it returns capacity times
 * the remaining fraction times 60, divided by the matching draw.
 */
package com.jallenia.power.battery

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.jallenia.base.util.Utils
import com.didichuxing.doraemonkit.util.m0
import kotlin.math.abs

object SQBatteryManagerImpl {

    private const val TAG = "SQBatteryManagerImpl"

    val instance: SQBatteryManagerImpl get() = this

    /**
     * Computed on first access only, so later calls reuse the same capacity and draw values for
     * the life of the process.
     */
    private val mBatteryConfig by lazy {
        getBatteryConfig()
    }

    /**
     * powerNormal 电池容量（power_profile.xml 或者 BatteryManager.BATTERY_PROPERTY_CAPACITY）
     * useNormal 运行耗电量（由 screen.on + cpu.active 得出）
     * 第三项 待机耗电量（由 cpu.idle + cpu.awake 与 cpu.active 的差得出）
     * 数据来源厂商的 power_profile.xml
     * */
    private fun getBatteryConfig(): Triple<Double, Double, Double> {
        var powerNormal = 4000.0
        var useNormal = 150.0
        val mContext: Context = Utils.getApp()
        val batteryManager =
            mContext.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        val batteryCapacity =
            batteryManager?.let { bm ->
                val percent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                val chargeCounter = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
                // CHARGE_COUNTER is in microampere-hours, so dividing by 10 and by the percent
                // scales it to a full charge in mAh: 2,000,000 at 50% gives 4000. A missing or
                // non-positive property keeps the 4000 default.
                if (percent > 0 && chargeCounter > 0) chargeCounter / 10.0 / percent else null
            } ?: powerNormal
        powerNormal = batteryCapacity
        val batteryConfig =
            try {
                // Any reflection or cast failure in this block jumps to the catch. The standby
                // value becomes 100.0, but powerNormal and useNormal keep whatever was assigned
                // before the failure.
                val clz = Class.forName("com.android.internal.os.PowerProfile")
                val mPowerProfile = clz.getConstructor(Context::class.java).newInstance(mContext)

                //电池容量
                val capacity =
                    clz.getMethod("getAveragePower", String::class.java)
                        .invoke(mPowerProfile, "battery.capacity") as Double
                if (capacity > 0.0) { //优先于 BATTERY_PROPERTY_CAPACITY
                    powerNormal = capacity
                }
                //屏开
                val screenOn =
                    clz.getMethod("getAveragePower", String::class.java)
                        .invoke(mPowerProfile, "screen.on") as Double
                //CPU活跃
                val cpuActive = getCpuActive(clz, mPowerProfile)
                //运行耗电 = 屏幕 + cpu.active
                useNormal = screenOn + cpuActive
                // toInt truncates, so any draw below 1 resets to 150.
                if (useNormal.toInt() <= 0) {
                    useNormal = 150.0
                }
                //CPU空闲
                var cpuIdle =
                    clz.getMethod("getAveragePower", String::class.java)
                        .invoke(mPowerProfile, "cpu.idle") as Double
                if (cpuIdle.toInt() == 0) {
                    cpuIdle = 5.0
                }
                // Uses the overload taking an index, asking for level 0.
                var cpuAwake =
                    clz.getMethod("getAveragePower", String::class.java, Int::class.java)
                        .invoke(mPowerProfile, "cpu.awake", 0) as Double
                if (cpuAwake.toInt() == 0) {
                    cpuAwake = 15.0
                }
                val cpuIdleAwake = cpuIdle + cpuAwake
                // Example: useNormal 150, idle 5, awake 15, active 50 gives |20 - 50| = 30. That
                // is below 150, so standby draw is 150 - 30 = 120. A gap of 200 would instead give
                // 150 / 1.3 ≈ 115.4.
                var minus = abs(cpuIdleAwake - cpuActive)
                if (minus >= useNormal) {
                    minus = useNormal / 1.3
                } else {
                    minus = useNormal - minus
                }
                // Catches a result that truncates to zero, such as 150 - 149.5 = 0.5, which
                // becomes 130.
                if (minus.toInt() <= 0) {
                    minus = 130.0
                }
                minus
            } catch (e: Exception) {
                100.0
            }
        return Triple(powerNormal, useNormal, batteryConfig)
    }

    /**
     * CPU活跃耗电
     * */
    @SuppressLint("SoonBlockedPrivateApi")
    private fun getCpuActive(clz: Class<*>, mPowerProfile: Any?): Double {
        // Tries the array-map field name first, then the older map field; if neither exists, the
        // fixed fallback below is used.
        val powerMap = try {
            clz.getDeclaredField("sPowerArrayMap")
        } catch (e: NoSuchFieldException) {
            try {
                clz.getDeclaredField("sPowerMap")
            } catch (e: NoSuchFieldException) {
                null
            }
        }
        powerMap?.also { pm ->
            pm.isAccessible = true
            val power = pm.get(mPowerProfile)
            if (power is Map<*, *>) {
                var cpu =
                    power["cpu.active.cluster0"] as? Array<*> ?: power["cpu.active.cluster"] as? Array<*>
                cpu?.also { cs ->
                    val sum =
                        ((cs[if (cs.size % 2 != 0) (cs.size / 2 - 1).coerceAtLeast(0) else cs.size / 2] as? Double
                            ?: 0.0) +
                                (cs[cs.size / 2] as? Double ?: 0.0))
                    val sumAvg = sum / 2.0
                    if (sumAvg > 0.0) {
                        return sumAvg
                    }
                }
            }
        }
        // Reached when reflection yields no positive average; the first true m0 check picks the
        // value, else 50.
        return when {
            m0.i() -> 80.0
            m0.j() -> 74.0
            m0.k() -> 49.0
            m0.n() -> 64.0
            else -> 50.0
        }
    }


    /**
     * Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
     * registering anything. Any non-zero EXTRA_PLUGGED counts as charging. A missing intent
     * becomes an empty one, so callers fall back to level 50 and scale 100.
     */
    private fun isCharging(): Pair<Boolean, Intent> {
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        val batteryStatus: Intent? = Utils.getApp().registerReceiver(null, intentFilter)
        val status: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0
        // Are we charging / charged?
        val isCharging: Boolean = status != 0
        return isCharging to (batteryStatus ?: Intent())
    }

    private fun getChargeTime(intent: Intent): Long {
        // 0-未充电, 1-AC, 2-USB
        val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 2)
        // Get the battery level
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 50) //rated 50%
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        //电池电量比例
        val batteryPercent = 1.0 * level / scale
        // Capacity times the missing fraction, divided by 500. Example: 4000 at 50/100 gives 4.
        val es = mBatteryConfig.first * (1.0 - batteryPercent) / 500
        val ps = mBatteryConfig.first * (1.0 - batteryPercent) / 500
        // Plug type 2 is scaled by 0.701, any other by 0.901, then by 60. The example above gives
        // 168 for type 2 and 216 otherwise; the fraction is truncated.
        return (((if (2 == plugged) es * 0.701 else ps * 0.901) * 60).toLong())
    }

    /**
     * 获取电池使用时长
     * */
    fun getActiveUseTime(forceCharging: Boolean = true): Long {
        val (isCharging, intent) = isCharging()
        // Passing false skips the charge estimate and always computes runtime from the current
        // level.
        if (forceCharging && isCharging) {
            return getChargeTime(intent)
        }
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 50) //rated 50%
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        //电池电量比例
        val batteryPercent = 1.0 * level / scale
        // Example: capacity 4000, level 80/100 and active draw 150 give 4000 * 0.8 * 60 / 150 =
        // 1280.
        return (mBatteryConfig.first * batteryPercent * 60 / mBatteryConfig.second).toLong()
    }

    /**
     * 获取电池待机时长
     * */
    fun getIdleUseTime(): Long {
        val (isCharging, intent) = isCharging()
        // Unlike getActiveUseTime, there is no flag here, so plugged-in devices always get the
        // charge estimate.
        if (isCharging) {
            return getChargeTime(intent)
        }
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 50) //rated 50%
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        //电池电量比例
        val batteryPercent = 1.0 * level / scale
        // Same formula as the active time but divided by the standby draw: 4000 at 50% with draw
        // 120 gives 1000.
        return (mBatteryConfig.first * batteryPercent * 60 / mBatteryConfig.third).toLong()
    }
}
