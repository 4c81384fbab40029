package unnamed

/** The three battery figures BatteryTimeEstimator works with: capacity (mAh), screen-on draw and running draw (mA). */
data class BatteryConfig<A, B, C>(val capacity: A, val screenOnDraw: B, val runningDraw: C)
