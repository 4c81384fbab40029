package com.jallenia.ad

import android.app.Activity

/** The ad layer's entry for one screen. No ad service answers here, so every ad request ends at once. */
class SQAdBridge(private val activity: Activity) {

    fun startInterstitial(activity: Activity, onShow: () -> Unit = {}, onClose: () -> Unit = {}) {
        onClose()
    }
}
