package com.jallenia.ad.localfeed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.R
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.ad.util.AdReportUtil
import com.jallenia.ad.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks the own ad server for one feed ad and builds its view (two pictures, the template's texts, a close button
 * that offers the close reasons). Without an answer the listener hears onAdLoadedFail.
 */
internal suspend fun loadLocalFeedContent(
    requestParams: HashMap<String, String>,
    adContainer: ViewGroup,
    activity: FragmentActivity,
    listener: FeedAdListener?,
    showAfterRender: Boolean
) {
    // Any exception becomes null, so a network failure ends in onAdLoadedFail just like an empty
    // answer.
    val adBean = try {
        AdReportUtil.api.randomAdFeed(requestParams).data
    } catch (e: Exception) {
        LogUtil.e("xcy-localFeed-request-error: ${e.message}")
        null
    }
    if (adBean == null) {
        // The listener always hears the failure on Main, whatever dispatcher this runs on.
        withContext(Dispatchers.Main) { listener?.onAdLoadedFail() }
        return
    }
    val adView = withContext(Dispatchers.Main) {
        // attachToRoot is false, so the view is not added here. loadLocalFeedImages gets it
        // together with the container.
        LayoutInflater.from(activity).inflate(R.layout.layout_local_feed, adContainer, false).also { view ->
            view.findViewById<View>(R.id.tv_feed_close).setOnClickListener {
                // A new dislike action on each close click, shared by the reason dialog and the
                // suggestion dialog it may open.
                val dislike = LocalFeedDislikeAction(adContainer, listener)
                LocalFeedManager.showCloseDialog(activity, dislike) {
                    LocalFeedManager.showSuggestionDialog(activity, dislike)
                }
            }
        }
    }
    LocalFeedManager.loadLocalFeedImages(
        adBean.imgUrl1,
        adBean.imgUrl2,
        adView.findViewById<ImageView>(R.id.iv_feed_img1),
        adView.findViewById<ImageView>(R.id.iv_feed_img2),
        adContainer,
        adBean,
        activity,
        adView.findViewById<FrameLayout>(R.id.fl_feed_content),
        adView,
        showAfterRender,
        listener
    )
}
