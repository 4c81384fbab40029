package com.jallenia.ad

import android.app.Activity
import android.view.ViewGroup
import com.jallenia.ad.listener.FeedAdListener

/** The ad layer's entry for one screen. No ad service answers here, so every ad request ends at once. */
class SQAdBridge(private val activity: Activity) {

    fun startInterstitial(activity: Activity, onShow: () -> Unit = {}, onClose: () -> Unit = {}) {
        onClose()
    }

    /** A feed ad into [container]: none loads, so the container stays empty. */
    fun startFeed(activity: Activity, container: ViewGroup, listener: FeedAdListener? = null) {
        listener?.onAdLoadedFail()
    }
}
