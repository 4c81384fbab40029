/*
 * Checks the birthday lookup end to end against ToolServerRule's server. A query with no date is
 * refused, the picker's wheels are turned to March 14, and the result screen shows the server's
 * title and text for that day. turn scrolls a wheel by whole rows and idles the looper so the
 * wheel settles before the confirm button is pressed.
 */
package com.jallenia.tools.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.jallenia.tools.ToolServerRule
import org.junit.Rule

@RunWith(AppTestRunner::class)
class BirthdayPersonActivityTest {
    @get:Rule
    val tools = ToolServerRule()
    private val server get() = tools.server

    /** Turns a wheel of the picker down by rows, the way a fling settles, and lets it come to rest. */
    private fun RecyclerView.turn(rows: Int) {
        // The distance is rows times the first child's height, so rows must share one height: with
        // 40 px rows, turn(13) scrolls 520 px.
        smoothScrollBy(0, rows * getChildAt(0).height)
        // Two seconds of app time run the smooth scroll and its settling to the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun pickingMarch14ShowsTheServersPeopleForThatDay() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BirthdayPersonActivity.startActivity(host, null, false)
        val pick = Robolectric.buildActivity(BirthdayPersonActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        pick.findViewById<View>(R.id.must_query_any).performClick()
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast())
        // The refused query must start no screen at all.
        assertNull(shadowOf(pick).nextStartedActivity)

        pick.findViewById<View>(R.id.must_birth_date_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        // From wheels resting on 1, turning 2 and 13 rows lands on 3 and 14, the date the
        // assertion below expects.
        dialog.findViewById<RecyclerView>(R.id.PPujNnIy).turn(2)
        dialog.findViewById<RecyclerView>(R.id.fq).turn(13)
        dialog.findViewById<View>(R.id.DE0WhnG).performClick()
        assertEquals("3-14", pick.findViewById<TextView>(R.id.must_birth_date_tv).text.toString())
        pick.findViewById<View>(R.id.must_query_any).performClick()

        val result = Robolectric.buildActivity(BirthdayPersonResultActivity::class.java, shadowOf(pick).nextStartedActivity).setup().get()
        val content = result.findViewById<TextView>(R.id.result_content_tv)
        // The text arrives from the server after the screen opens. The loop idles the main looper
        // every 20 ms until the text is non-empty or 10 s of real time pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (content.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("3月14日  双鱼座", result.findViewById<TextView>(R.id.result_title_tv).text.toString())
        // The expected text is the tools server's answer for this date, so it changes if the
        // server's data does.
        assertEquals("3月14日出生的人属于双鱼座（2.19-3.20）：浪漫善良，想象丰富，富有艺术感。生日数字为8。", content.text.toString())
    }
}
