package com.jallenia.ad

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.jallenia.ad.delegate.DelegateFull
import com.jallenia.ad.delegate.DelegateInterstitialNew
import com.jallenia.ad.delegate.DelegateRewardVideo
import com.jallenia.ad.delegate.DelegateSplash
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.ad.localfeed.LocalFeedManager
import com.jallenia.ad.util.ReSplashHelper
import kotlinx.coroutines.launch

/**
 * One screen's entry to the ad layer: splash ads (cold and hot start), reward videos, interstitial, full-screen and
 * feed ads, each handed to its delegate. Where no ad can be had (the SDK stand-ins answer "no ad"), each request ends
 * on the callback its caller gave for that case, so the screen's own flow goes on.
 */
class SQAdBridge(private val activity: Activity) {
    /**
     * Lazy, so a screen that shows no splash never builds it. A host that is not a
     * FragmentActivity gives DelegateSplash null.
     */
    private val splashDelegate by lazy { DelegateSplash(activity as? FragmentActivity) }
    private val rewardDelegate by lazy { DelegateRewardVideo() }
    private val interstitialDelegate by lazy { DelegateInterstitialNew() }
    private val fullDelegate by lazy { DelegateFull() }

    /** Cold-start splash ad in [container]; [onSplashFinished] runs once the splash ads are done or failed. */
    fun startColdLaunchSplash(activity: FragmentActivity, container: ViewGroup, onSplashFinished: () -> Unit) {
        // from = 0 marks the cold start. The hot start leaves from at the delegate's default.
        splashDelegate.showSplashAd(activity, container, onSplashAdFinished = onSplashFinished, from = 0)
    }

    /** Hot-start (return to the app) splash ad in [container]; [onCloseAds] runs when it closed or failed. */
    fun startHotLaunchSplash(activity: FragmentActivity, container: ViewGroup, onCloseAds: () -> Unit) {
        splashDelegate.showSplashAd(activity, container, onSplashAdFinished = onCloseAds)
    }

    /**
     * Reward video. [tipView] and [showAd] run when the video shows; [onReward], [onRewardEarned] and [onFinish] when
     * it closes with the reward earned; [onError] when it ends without the reward (or none could be had).
     * [directPlay] is what the red-packet dialogs pass for an ad they start themselves.
     */
    fun startRewardVideo(
        activity: FragmentActivity,
        tipView: (() -> Unit)? = null,
        showAd: (() -> Unit)? = null,
        onReward: (() -> Unit)? = null,
        directPlay: Boolean = false,
        onRewardEarned: (() -> Unit)? = null,
        onError: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ) {
        // A reward runs onReward, onRewardEarned and onFinish in that order. onFinish never runs
        // on the inValid path, so a caller that must always finish needs onError as well.
        rewardDelegate.showRewardAd(
            activity,
            onShow = {
                tipView?.invoke()
                showAd?.invoke()
            },
            inValid = { onError?.invoke() },
            onReward = {
                onReward?.invoke()
                onRewardEarned?.invoke()
                onFinish?.invoke()
            }
        )
    }

    /** Loads a reward video into the pool ahead of [startRewardVideo]. */
    fun prepareVideo(activity: FragmentActivity) {
        // Runs in the activity's lifecycle scope, so the preload is cancelled if the screen is
        // destroyed first. A pooled ad is returned rather than loading another.
        activity.lifecycleScope.launch { rewardDelegate.request(activity, true) }
    }

    /** Interstitial ad; [onClose] and [closed] run when it closed or none could be had. */
    fun startInterstitial(
        activity: FragmentActivity,
        onShow: () -> Unit = {},
        onClose: () -> Unit = {},
        closed: () -> Unit = {}
    ) {
        // onClose runs before closed. Both also run when no ad could be loaded.
        interstitialDelegate.show(activity, onShow) {
            onClose()
            closed()
        }
    }

    /** Full-screen ad; [onFinish] and [onClose] run when it closed or none could be had. */
    fun startFull(
        activity: FragmentActivity,
        onShow: () -> Unit = {},
        onFinish: () -> Unit = {},
        onClose: () -> Unit = {}
    ) {
        // onFinish runs before onClose. Both also run when no ad could be loaded.
        fullDelegate.show(activity, onShow) {
            onFinish()
            onClose()
        }
    }

    /** Loads a full-screen ad into the pool ahead of [startFull]. */
    fun prepareFull(activity: FragmentActivity) {
        activity.lifecycleScope.launch { fullDelegate.request(activity, true) }
    }

    /** Feed ad from the own ad server into [container]; [listener] hears it shown or failed (and a dislike). */
    fun startFeed(activity: FragmentActivity, container: ViewGroup, listener: FeedAdListener? = null) {
        LocalFeedManager.loadLocalFeed(activity, container, listener)
    }

    /** The user leaves on purpose (a system settings page): coming back does not open the hot-start splash. */
    fun excludeFromBackground() {
        ReSplashHelper.excludeFromBackground()
    }
}
