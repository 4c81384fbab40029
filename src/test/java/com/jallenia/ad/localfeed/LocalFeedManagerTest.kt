package com.jallenia.ad.localfeed

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.ad.util.MMKVUtil
import com.jallenia.power.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The feed ad that a screen asks for through its ad bridge. */
@RunWith(AppTestRunner::class)
class LocalFeedManagerTest {

    @Test
    fun aFeedThatTheCountRuleSkipsIsReportedFailedAndNotShown() {
        MMKVUtil.save("feedLoopPlay", "0") // the ad server's pattern: no call loads a feed ad
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val heard = mutableListOf<String>()
        SQAdBridge(activity).startFeed(activity, FrameLayout(activity), object : FeedAdListener {
            override fun onAdShow() { heard += "shown" }
            override fun onAdLoadedFail() { heard += "failed" }
        })
        assertEquals(listOf("failed"), heard)
    }
}
