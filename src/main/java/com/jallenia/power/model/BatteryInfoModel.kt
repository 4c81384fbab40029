package com.jallenia.power.model

import com.didichuxing.doraemonkit.util.BatteryUtils

/**
 *说明：电池信息
 */
data class BatteryInfoModel(
    var BatteryNow: String = "",
    var BatteryVoltage: String = "",
    var BatteryTep: String = "",
    var BatteryStatus: Int = -1,
    var BatteryTemp: String = "",
    var BatteryStyle: String = "",
    var BatteryPlugged: Int = -1,
    var BatteryScale: String = "",
    var BatteryMcc: String = "",
    var BatteryMcV: String = "",
    var BatteryCc: String = "",
    var BatteryVoltageNow: String = "",
    var BatteryVoltageAverage: String = "",
    var InfoIsReady: Boolean = false,
    var BatteryPowerType: Int = -1,
    var BatteryPercentage: Int = -1,
    var statusBattery: BatteryUtils.TntlHV? = null
)
