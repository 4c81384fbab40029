package unnamed

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.Fragment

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
    ) {
        // No ad service answers here: the video fails to load.
        onAdError()
    }

    fun adStartInterstitial(
        onShow: () -> Unit = {},
        onClose: () -> Unit = {},
        onAdError: () -> Unit = {},
    ) {
        onAdError()
    }

    fun adStartFeed(container: ViewGroup, tmallExtraData: TypeMarker? = null, typeName: String = "",
                    onCloseListener: Boolean = true, isDarkTheme: Boolean = false) {
    }

    /** Loads a rewarded ad ahead of showing it. */
    fun preload(onShow: () -> Unit, onClose: () -> Unit, onLoaded: () -> Unit)

    /** Shows a rewarded ad: onReward when earned, inValid when none shows, always at the end. */
    fun showAd(
        showLoading: Boolean,
        onShow: () -> Unit,
        onReward: () -> Unit,
        inValid: () -> Unit,
        always: () -> Unit,
        force: Boolean,
    )

    /** Shows a banner in group. */
    fun showBanner(
        group: ViewGroup?,
        callback: AdCallback? = null,
        from: String = "",
        showClose: Boolean = false,
        autoRefresh: Boolean = false,
    )

    /** The ads a screen starts by itself (its "ad_type"); no ad service answers here, so none shows. */
    companion object {
        /** A native ad on the screen (BloodMatchActivity's GOTO_TYPE 1). */
        fun showNativeAd(activity: Activity) {
        }

        /** The ad a screen loads on its first resume (BirthdayPersonActivity and its result). */
        fun loadAd(activity: Activity) {
        }

        /** The ad a screen loads as it opens. */
        fun load(activity: Activity) {
        }

        /** A native ad in container; no ad service answers here, so it stays empty. */
        fun loadNativeAd(activity: Activity, container: ViewGroup) {
        }

        /** A rewarded ad; no ad service answers here, so onRewardSuccess never runs. */
        fun showRewardAd(activity: Activity, showLoading: Boolean, onRewardSuccess: () -> Unit) {
        }

        fun startInterstitialAD(activity: Activity) {
        }

        fun startRewardVideoAD(activity: Activity) {
        }

        /** A reward ad in container (CoinRewardDialogController's dialog); none shows. */
        fun startRewardVideoAD(activity: Activity, container: ViewGroup) {
        }

        fun showAd(activity: Activity) {
        }

        /** A reward video; no ad service answers here, so the video counts as watched to its end: onComplete. */
        fun startRewardVideoAD(activity: Activity, directPlay: Boolean, onLPClick: () -> Unit, onComplete: () -> Unit) {
            onComplete()
        }

        /** A banner a screen shows in container; none shows. */
        fun showBanner(activity: Activity, container: ViewGroup) {
        }

        fun showReward(activity: Activity) {
        }

        fun showRewardVideo(activity: Activity) {
        }

        fun showInterstitial(activity: Activity) {
        }

        /** An ad in a list cell; none shows. */
        fun loadAd(fragment: Fragment, container: ViewGroup) {
        }

        /** An ad before an action; none shows, so it closes at once: onAdClosed. */
        fun Activity.showAd(onAdStart: () -> Unit = {}, onAdClosed: () -> Unit = {}) {
            onAdClosed()
        }

        /** The ad shown on entering a screen; none shows. */
        fun Activity.showEntryAd() {
        }

        /** A banner in container of a screen's fragment (one that loads ads, an [AdLoader]). */
        fun loadBanner(fragment: Fragment, container: ViewGroup) {
            (fragment as? AdLoader)?.showBanner(container)
        }

        /** A banner in container of an activity; none shows. */
        fun showBannerAd(activity: Activity, container: ViewGroup) {
        }

        /**
         * A video ad in front of an action from a fragment that loads ads (forceShow: even when one showed lately):
         * onLoadSuccess once it is watched, or at once when none can show.
         */
        fun showAd(fragment: Fragment, forceShow: Boolean = false, onLoadSuccess: () -> Unit) {
            (fragment as? AdLoader)?.showAd(true, {}, onLoadSuccess, onLoadSuccess, {}, forceShow)
        }

        /** A full-screen video ad (WorldTimeActivity's ad_type 2). */
        fun showFullScreenAd(activity: Activity) {
        }

        /** A banner in container, from a screen that loads ads (an [AdLoader]). */
        fun showAd(fragment: Fragment, container: ViewGroup) {
            (fragment as? AdLoader)?.showBanner(container)
        }
    }
}
