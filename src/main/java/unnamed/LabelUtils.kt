package unnamed

/** Whether progress labels leave out the percent sign; this build's labels keep it. */
object LabelUtils {
    /**
     * Always false, so every caller keeps the percent sign.
     */
    fun isShortLabel(): Boolean = false
}
