package unnamed

/** The device as the memory-clean result reads it: its form, and whether its memory is in good shape. */
object DeviceState {
    /** An open foldable. */
    fun isLarge(): Boolean = LayoutModes.isFold()

    fun isTablet(): Boolean = LayoutModes.isTablet()

    /** Less than 80 % of the memory in use. */
    fun isGood(): Boolean = MemoryUtils.getUsedMemory().removeSuffix("%").toInt() < 80
}
