package unnamed

/** The battery's design capacity under the name the battery inspection uses. */
typealias PowerUtils = BatteryCapacity
