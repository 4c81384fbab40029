package unnamed

/**
 * The server's ad switch (AdSwitchBean.isShowAd). No ad-switch server answers here, so it stays off
 * unless something sets [enabled].
 */
object AdSwitch {
    /**
     * JvmStatic lets Java call the accessors statically on AdSwitch.
     */
    @JvmStatic
    var enabled: Boolean = false

    fun isEnabled(): Boolean = enabled
}
