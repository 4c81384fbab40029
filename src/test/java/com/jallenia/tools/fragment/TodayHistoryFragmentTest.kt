/*
 * Checks the today in history fragment against the test server: today's events appear on the first
 * card, and a failed request leaves the list without an adapter. `open` hosts the fragment and
 * polls until every child job of the fragment's coroutine context has completed, which is what
 * tells it the request has been answered. After that it idles the looper once more. Both tests
 * then read the request log to see which path was called.
 */
package com.jallenia.tools.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import com.jallenia.tools.net.ToolsApiConfig
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import com.jallenia.tools.ToolServerRule
import org.junit.Rule

@RunWith(AppTestRunner::class)
class TodayHistoryFragmentTest {
    @get:Rule
    val tools = ToolServerRule()
    private val server get() = tools.server

    /** Puts the fragment on a host screen, as a host does, and waits until its request has been answered. */
    private fun open(): RecyclerView {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TodayHistoryFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls while the fragment's coroutine job has unfinished children, for at most 10
        // seconds.
        while (fragment.coroutineContext.job.children.any { !it.isCompleted } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle runs any main-thread work queued as the job finished, before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView().findViewById(R.id.today_history_recycler)
    }

    @Test
    fun theCardShowsTheServersEventsOfToday() {
        val today = Calendar.getInstance()
        val month = today.get(Calendar.MONTH) + 1
        val day = today.get(Calendar.DAY_OF_MONTH)
        // The events are given as year/event pairs for today's month and day, taken from the same
        // `Calendar` the fragment is expected to use.
        server.setHistory(month, day, "1969", "登月", "1997", "回归")
        val card = open().getChildAt(0)
        assertEquals("${month}月${day}日", card.findViewById<TextView>(R.id.Ou).text.toString())
        // The year view and the event view are separate. Joined, they must read "1969年 登月", with
        // the year suffix and the space split between the two views.
        assertEquals("1969年 登月", card.findViewById<TextView>(R.id.GLRtDWkmI).text.toString() + card.findViewById<TextView>(R.id.wb48kj).text)
        assertEquals("1997年 回归", card.findViewById<TextView>(R.id.tTGJVXp).text.toString() + card.findViewById<TextView>(R.id.bN).text)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.kyJw).visibility)
        assertEquals(listOf("v2/calendar/todayInHistory"), server.requests())
    }

    @Test
    fun aFailedRequestLeavesTheListEmpty() {
        // Moves the API base under a path the server records but doesn't answer with data, so the
        // request is made and fails.
        ToolsApiConfig.baseUrl = server.baseUrl() + "gone/"
        val list = open()
        assertEquals(listOf("gone/v2/calendar/todayInHistory"), server.requests())
        // When the request fails, the adapter is never set, so the list has no rows at all.
        assertNull(list.adapter)
    }
}
