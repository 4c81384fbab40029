package unnamed

import android.view.ViewGroup

interface AdLoader {

    /**
     * Every callback defaults to a no-op, so callers pass only the events they handle.
     */
    fun startRewardVideoAD(
        directPlay: Boolean = false,
        onLPClick: () -> Unit = {},
        onComplete: () -> Unit = {},
        onReward: () -> Unit = {},
        onAdError: () -> Unit = {},
        isHomeTimer: Boolean = false,
    )

    fun adStartInterstitial(
        onShow: () -> Unit = {},
        onClose: () -> Unit = {},
        onAdError: () -> Unit = {},
    )

    fun adStartFeed(container: ViewGroup, tmallExtraData: TypeMarker? = null, typeName: String = "",
                    onCloseListener: Boolean = true, isDarkTheme: Boolean = false)
}
