package unnamed

/** Battery readings of the regulation screen. */
object BatteryInfoUtil {
    /** Minutes the battery lasts (or, when [includeCharge] and charging, minutes to full): BatteryTimeEstimator's estimate. */
    fun getBoostRestore(includeCharge: Boolean): Long = BatteryTimeEstimator.getActiveUseTime(includeCharge)
}
