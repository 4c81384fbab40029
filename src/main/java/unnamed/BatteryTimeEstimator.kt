package unnamed

import com.jallenia.power.battery.SQBatteryManagerImpl

/** The battery screens' name for [SQBatteryManagerImpl], the power-profile estimate of use and charge time. */
typealias BatteryTimeEstimator = SQBatteryManagerImpl
