/*
 * Checks that the tab screen's tabs come from the test server and that tapping a picture opens the
 * picture browser on it. The test starts the screen from a plain host activity, and the host
 * records the intent. It then builds the real activity from that intent. It polls the main looper
 * while the requests run, and reads the intent the grid click starts. Everything the test asserts
 * comes from data served by `ToolServerRule`.
 */
package com.jallenia.tools.activity

import android.animation.ValueAnimator
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.jallenia.tools.ToolServerRule
import org.junit.Rule
import com.jallenia.power.waitOnMainLooper

@RunWith(AppTestRunner::class)
class CommonTabViewPageActivityTest {
    @get:Rule
    val tools = ToolServerRule()
    private val server get() = tools.server

    @Before
    fun animationsOff() {
        // A duration scale of 0 makes animators end at once, so tab and list animations don't hold
        // the views in between states while the test polls.
        ValueAnimator.setDurationScale(0f)
    }

    /** Runs the main looper, its clock moving on as on a device, until done() holds (the requests run on other threads). */
    private fun waitFor(done: () -> Boolean) = waitOnMainLooper(20_000, Duration.ofMillis(20), done)

    @Test
    fun theTabsShowTheServersClassesAndAPictureOpensInTheBrowser() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The host only records the intent it is asked to start, and the next line builds the
        // screen from that recorded intent.
        CommonTabViewPageActivity.startActivity(host, 1, 3, false)
        val activity = Robolectric.buildActivity(CommonTabViewPageActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.must_horizontal_tab)
        waitFor { tabs.tabCount == 4 }
        assertEquals(listOf("热门", "搞笑", "可爱", "斗图"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        var grid: RecyclerView? = null
        // Polls until the adapter has items and row 2 is actually laid out, because a count above
        // zero alone doesn't mean position 2 has a view holder to click.
        waitFor {
            grid = activity.findViewById(R.id.recycler_view)
            (grid?.adapter?.itemCount ?: 0) > 0 && grid?.findViewHolderForAdapterPosition(2) != null
        }
        assertEquals(20, grid!!.adapter!!.itemCount)
        grid!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val browse = shadowOf(activity).nextStartedActivity
        assertEquals(HeadImageBrowseActivity::class.java.name, browse.component?.className)
        assertEquals(2, browse.getIntExtra("GOTO_HEAD_INDEX_KEY", -1))
        val urls = browse.getStringArrayExtra("GOTO_HEAD_LIST_KEY")!!
        // The browser gets the full list of 20 picture addresses under the server base, numbered 1
        // to 20, and not just the tapped one; index 2 picks the third.
        assertArrayEquals((1..20).map { server.baseUrl() + "img/emots1_$it.png" }.toTypedArray(), urls)
    }
}
