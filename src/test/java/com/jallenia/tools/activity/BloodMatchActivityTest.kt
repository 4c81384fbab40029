/*
 * Checks the blood-type match against ToolServerRule's server. Picking male O shows its mark and
 * hides male A's, and the query opens a result screen filled from the server. Reset returns both
 * sides to A. After the reset, only the next intent's extras are checked; no second result screen
 * is opened.
 */
package com.jallenia.tools.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.jallenia.tools.ToolServerRule
import org.junit.Rule

@RunWith(AppTestRunner::class)
class BloodMatchActivityTest {
    @get:Rule
    val tools = ToolServerRule()
    private val server get() = tools.server

    @Test
    fun aPairShowsTheServersTextAndResetGoesBackToAWithA() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BloodMatchActivity.startActivity(host, null, 0, false)
        val pick = Robolectric.buildActivity(BloodMatchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        pick.findViewById<View>(R.id.must_male_o_any).performClick()
        // The unselected mark is INVISIBLE rather than GONE, so it keeps its place in the layout.
        assertEquals(View.VISIBLE, pick.findViewById<View>(R.id.male_o_result).visibility)
        assertEquals(View.INVISIBLE, pick.findViewById<View>(R.id.male_a_result).visibility)
        // The female side is left at its default, which the result title shows as A.
        pick.findViewById<View>(R.id.must_blood_query_any).performClick()

        val result = Robolectric.buildActivity(BloodMatchResultActivity::class.java, shadowOf(pick).nextStartedActivity).setup().get()
        val content = result.findViewById<TextView>(R.id.tv_match_content)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s of real time, since the content comes back from the
        // server asynchronously.
        while (content.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("A型女子和O型男", result.findViewById<TextView>(R.id.tv_match_title).text.toString())
        assertEquals("女生A型 × 男生O型：契合度80分，一方包容一方主导，彼此互补。", content.text.toString())

        pick.findViewById<View>(R.id.must_reset_any).performClick()
        assertEquals(View.VISIBLE, pick.findViewById<View>(R.id.male_a_result).visibility)
        // Reset swaps the marks back to their starting state.
        assertEquals(View.INVISIBLE, pick.findViewById<View>(R.id.male_o_result).visibility)
        pick.findViewById<View>(R.id.must_blood_query_any).performClick()
        val again = shadowOf(pick).nextStartedActivity
        // The picker passes both types as string extras, type_female and type_male, and both are A
        // after reset.
        assertEquals("A" to "A", again.getStringExtra("type_female") to again.getStringExtra("type_male"))
    }
}
