/*
 * Turns each battery-changed broadcast into fields on one shared BatteryInfoModel held in the
 * companion object, mapping the platform's status, health and plug constants to the app's own
 * numeric codes and labels. onReceive reads the intent extras, writes them into the model, saves a
 * charging record when the status is charging, and derives the power tier last, because the tier
 * is computed from the percentage set just before it. Readers get the same model instance through
 * getBatteryInfo or the JvmField, so each later broadcast changes what they already hold.
 */
package com.jallenia.power.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.jallenia.power.model.BatteryInfoModel
import unnamed.ChargingRecordStore

class BatteryBroadCastReceiver:BroadcastReceiver() {

    /**
     * Maps a percentage to a tier; 0..80 is tested first, so 80 gives 0, 81 to 99 give 1, and 100
     * or any value outside 0..100 (negative, or Int.MAX_VALUE from a zero scale) gives 2; for
     * example 85 gives 1.
     */
    private fun updateBatteryPowerType(percentage:Int) {

        when(percentage) {
            in 0..80 -> batteryInfo.batteryPowerType = 0
            in 80 until 100 -> batteryInfo.batteryPowerType = 1
            100 -> batteryInfo.batteryPowerType = 2
            else -> batteryInfo.batteryPowerType = 2
        }
    }

    @SuppressLint("PrivateApi")
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && intent.action == Intent.ACTION_BATTERY_CHANGED) {
            val currentBatteryCapacity = intent.getIntExtra("level", 0) // 当前剩余电量
            val currentBatteryVoltage = intent.getIntExtra("voltage", 0)// 读取电池的电压（单位毫伏特）
            // Later in this method batteryVoltage is set again from EXTRA_VOLTAGE without
            // truncation, so that later value is the one that remains.
            batteryInfo.batteryVoltage = "${currentBatteryVoltage}".take(3) // 设置电池电压
            // The extra is in tenths of a degree, and dividing by 10.0 makes it a Double, so 325
            // becomes "32.5".
            batteryInfo.batteryTemp = ("" + intent.getIntExtra("temperature", 0) / 10.0)// 获取当前电池温度（单位摄氏度）
            val totalBatteryCapacity = intent.getIntExtra("scale", 0) // 获取总电池容量
            //电池当前的状态
            intent.getIntExtra("BATTERY_PROPERTY_CURRENT_NOW", 0)   // 瞬时电流
            intent.getIntExtra("BATTERY_PROPERTY_CURRENT_AVERAGE", 0) // 平均电流

            val batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
            // Charging maps to 1, discharging to 2, not charging to 3, full to 4 and unknown to 5;
            // any other value matches no branch and leaves the previous status in place.
            when (batteryStatus) {
                BatteryManager.BATTERY_STATUS_DISCHARGING -> batteryInfo.batteryStatus = 2
                BatteryManager.BATTERY_STATUS_FULL -> batteryInfo.batteryStatus = 4
                BatteryManager.BATTERY_STATUS_NOT_CHARGING -> batteryInfo.batteryStatus = 3
                BatteryManager.BATTERY_STATUS_CHARGING -> batteryInfo.batteryStatus = 1
                BatteryManager.BATTERY_STATUS_UNKNOWN -> batteryInfo.batteryStatus = 5
            }
            // A day on which the phone charges is kept as a charging record (the charging-record screen counts and marks them).
            if (batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING) ChargingRecordStore.saveTodayRecord()
            //电池健康状态
            val batteryHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)
            // Each health constant gets a Chinese label; a value not listed here leaves the
            // previous label unchanged.
            when (batteryHealth) {
                BatteryManager.BATTERY_HEALTH_COLD -> batteryInfo.batteryStyle = "电池过冷"
                BatteryManager.BATTERY_HEALTH_DEAD -> batteryInfo.batteryStyle = "电池没有电"
                BatteryManager.BATTERY_HEALTH_GOOD -> batteryInfo.batteryStyle = "状态良好"
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> batteryInfo.batteryStyle = "电池过热"
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> batteryInfo.batteryStyle = "电池电压过高"
                BatteryManager.BATTERY_HEALTH_UNKNOWN -> batteryInfo.batteryStyle = "未知错误"
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> batteryInfo.batteryStyle = "未指定故障"
            }
            //充点类型
            val batteryCharging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
            // AC maps to 1, USB to 2 and wireless to 3; an unplugged value of 0 matches no branch,
            // so batteryPlugged keeps whatever the last plugged broadcast set.
            when (batteryCharging) {
                BatteryManager.BATTERY_PLUGGED_AC -> batteryInfo.batteryPlugged = 1
                BatteryManager.BATTERY_PLUGGED_USB -> batteryInfo.batteryPlugged = 2
                BatteryManager.BATTERY_PLUGGED_WIRELESS -> batteryInfo.batteryPlugged = 3
            }
            val batteryExists = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false)
            // The math is done in Double, so level 45 with scale 50 gives 90.0 and then 90; a
            // scale of 0 gives Infinity (toInt gives Int.MAX_VALUE) or NaN for level 0 (toInt
            // gives 0).
            val percentageCharge = currentBatteryCapacity * 100.0 / totalBatteryCapacity //电池的剩余容量%
            batteryInfo.batteryPercentage = percentageCharge.toInt()

           val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)
            batteryInfo.batteryVoltage = voltage.toString()

            // The tier comes from the percentage just computed.
            updateBatteryPowerType(batteryInfo.batteryPercentage)
        }
    }


    companion object {

       /**
        * A single mutable model shared process-wide; every broadcast overwrites its fields in
        * place.
        */
       @JvmField var batteryInfo = BatteryInfoModel()

        /**
         * Returns the live instance, not a snapshot.
         */
        fun getBatteryInfo(): BatteryInfoModel {
            return batteryInfo
        }
    }
}
