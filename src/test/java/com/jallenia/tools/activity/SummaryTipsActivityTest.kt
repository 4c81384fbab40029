/*
 * Checks the tips screen: it shows one of its own bundled tips, and the emergency category opens a
 * detail page. That detail page has fixed titles and loads a fixed web address. The bundled list
 * is read by reflection and is compared with what is shown, whichever tip was picked.
 */
package com.jallenia.tools.activity

import android.app.Activity
import android.webkit.WebView
import android.widget.TextView
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SummaryTipsActivityTest {

    @Test
    fun showsABundledTipAndACategoryOpensItsPage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SummaryTipsActivity.startActivity(host, null, true)
        val tips = Robolectric.buildActivity(SummaryTipsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // Reads the activity's private `tips` field by reflection, so the assert accepts any tip
        // from that list rather than one exact string.
        val bundled = SummaryTipsActivity::class.java.getDeclaredField("tips").apply { isAccessible = true }.get(tips) as List<*>
        val shown = tips.findViewById<TextView>(R.id.tv_random_tip).text.toString()
        assertTrue(shown.isNotEmpty() && shown in bundled)

        tips.findViewById<TextView>(R.id.must_tips_emergency).performClick()
        val detail = Robolectric.buildActivity(SummaryTipsDetailActivity::class.java, shadowOf(tips).nextStartedActivity).setup().get()
        assertEquals("急救小贴士", detail.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("生活中的急救小常识", detail.findViewById<TextView>(R.id.tv_fu_title).text.toString())
        // Robolectric's WebView shadow only records the last URL passed to it. The query string is
        // asserted in full, parameters included.
        assertEquals(
            "https://common-h5.tools.example/netTips?appClient=10003&type=tipAid&projectId=3",
            shadowOf(detail.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        )
    }
}
