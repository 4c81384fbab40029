package unnamed

/** The server's ad switch (AdSwitchBean.isShowAd); no ad server answers here, so it stays off. */
object AdSwitch {
    fun isEnabled(): Boolean = false
}
