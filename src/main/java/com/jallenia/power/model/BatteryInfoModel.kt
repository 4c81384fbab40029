package com.jallenia.power.model

import com.didichuxing.doraemonkit.util.BatteryUtils

/**
 *说明：电池信息
 */
data class BatteryInfoModel(
    var batteryNow: String = "",
    var batteryVoltage: String = "",
    var batteryTep: String = "",
    var batteryStatus: Int = -1,
    var batteryTemp: String = "",
    var batteryStyle: String = "",
    var batteryPlugged: Int = -1,
    var batteryScale: String = "",
    var batteryMcc: String = "",
    var batteryMcV: String = "",
    var batteryCc: String = "",
    var batteryVoltageNow: String = "",
    var batteryVoltageAverage: String = "",
    var infoIsReady: Boolean = false,
    var batteryPowerType: Int = -1,
    var batteryPercentage: Int = -1,
    var statusBattery: BatteryUtils.Status? = null
)
