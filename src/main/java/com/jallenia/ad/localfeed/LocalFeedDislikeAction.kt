/*
 * Clears the ad container and reports onDislike when invoked, doing nothing if the host activity
 * is already finishing.
 */
package com.jallenia.ad.localfeed

import android.view.ViewGroup
import com.jallenia.ad.listener.FeedAdListener

internal class LocalFeedDislikeAction(
    private val adContainer: ViewGroup, private val listener: FeedAdListener?
) : () -> Unit {
    override fun invoke() {
        if (LocalFeedManager.isOnDestroy(adContainer)) {
            return
        }
        adContainer.removeAllViews()
        listener?.onDislike()
    }
}
