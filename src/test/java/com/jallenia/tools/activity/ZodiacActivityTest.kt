/*
 * Checks the zodiac query and the zodiac match screens end to end against the test server. Each
 * flow starts at a host activity, clicks rows in the sign grids, and presses the query button. It
 * then builds the result activity from the recorded intent and polls until the server's answer
 * replaces the placeholder text. The helpers share one pattern: idle the main looper, click by
 * view id, read text by view id. `launch` also asserts which activity each intent targets.
 */
package com.jallenia.tools.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.jallenia.tools.ToolServerRule
import org.junit.Rule

@RunWith(AppTestRunner::class)
class ZodiacActivityTest {
    @get:Rule
    val tools = ToolServerRule()
    private val server get() = tools.server

    /**
     * A getter, so each read builds a new host activity. Callers keep it in a local so that they
     * ask the same host for its started intent.
     */
    private val host get() = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun <T : Activity> launch(type: Class<T>, intent: Intent): T {
        // Fails early with a clear message if the click started some other screen.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.clickRow(id: Int, position: Int) {
        // Idles first so the `RecyclerView` has laid out its rows, and
        // `findViewHolderForAdapterPosition` returns a holder.
        shadowOf(Looper.getMainLooper()).idle()
        findViewById<RecyclerView>(id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun Activity.textOf(id: Int) = findViewById<TextView>(id).text.toString()

    private fun waitForText(activity: Activity, id: Int, unlike: String): String {
        val deadline = System.currentTimeMillis() + 10_000
        // Polls until the text differs from `unlike`, which is the text the view holds before data
        // arrives, for at most 10 seconds. It returns whatever is shown then, so a timeout shows
        // up as an assert mismatch.
        while (activity.textOf(id) == unlike && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity.textOf(id)
    }

    @Test
    fun queryingASignShowsTheServersDataAndNoSignIsRefused() {
        // Kept once: `host` builds a new activity on each read, and the started intent is only
        // recorded on this one.
        val h = host
        ZodiacQueryActivity.startActivity(h, null, 0, true, false)
        val query = launch(ZodiacQueryActivity::class.java, shadowOf(h).nextStartedActivity)
        query.clickRow(R.id.must_zodiac_rv, 0)
        query.click(R.id.must_zodiac_query_any)
        val result = launch(ZodiacQueryResultActivity::class.java, shadowOf(query).nextStartedActivity)
        // "生肖查询" is the result view's text before the answer arrives, so a different text means
        // the server's data was bound.
        assertEquals("鼠", waitForText(result, R.id.tvZodiacName, "生肖查询"))
        assertEquals("吉祥方位：东南、东北", result.textOf(R.id.tvZodiacFw))
        assertEquals("幸运花：百合、紫罗兰", result.textOf(R.id.tvZodiacXyh))
        assertEquals("感情细腻，重视家庭", result.textOf(R.id.tvZodiacAq))
        assertEquals(listOf("v2/zodiac/zodiacQuery"), server.requests())

        // After a reset no sign is chosen, so the query is refused with a toast and no next screen
        // is started.
        query.click(R.id.must_zodiac_reset_any)
        query.click(R.id.must_zodiac_query_any)
        assertEquals("请先选择生肖", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(query).nextStartedActivity)
    }

    /**
     * Picks a female and a male sign by grid position and returns the verdict text, waiting while
     * it is still empty.
     */
    private fun match(female: Int, male: Int): String {
        val h = host
        ZodiacMatchActivity.startActivity(h, null, null, 0, false)
        val match = launch(ZodiacMatchActivity::class.java, shadowOf(h).nextStartedActivity)
        match.clickRow(R.id.must_female_zodiac_rv, female)
        match.clickRow(R.id.must_male_zodiac_rv, male)
        match.click(R.id.must_query_zodiac_any)
        val result = launch(ZodiacMatchResultActivity::class.java, shadowOf(match).nextStartedActivity)
        return waitForText(result, R.id.must_match_content_tv, "")
    }

    @Test
    fun matchingTwoSignsShowsTheVerdictTheServerComputesEitherWayRound() {
        // Grid position 0 is 鼠 and position 1 is 牛. Swapping them swaps the sexes in the verdict
        // but keeps the same relation and the score of 95.
        assertEquals("男属鼠，女属牛：六合，天作之合，相处融洽，彼此扶持。配对指数95分。", match(female = 1, male = 0))
        assertEquals("男属牛，女属鼠：六合，天作之合，相处融洽，彼此扶持。配对指数95分。", match(female = 0, male = 1))
    }
}
