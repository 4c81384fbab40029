/*
 * Runs the character test twice against ToolServerRule's server: once answering every question
 * with the first option, once with the second. Each run checks the type the result screen shows.
 * answerAll opens a fresh screen each time and waits for the 12 questions to load. It checks that
 * Next is refused with no answer, then answers page by page. waitUntil pumps the main looper for
 * up to 10 s of real time.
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.jallenia.tools.ToolServerRule
import org.junit.Rule

@RunWith(AppTestRunner::class)
class CharacterTestActivityTest {
    @get:Rule
    val tools = ToolServerRule()
    private val server get() = tools.server

    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // On timeout it returns without failing; the caller's next assertion reports the problem.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Answers every question with the option [option] picks and returns the type the result screen shows. */
    private fun answerAll(option: Int): String {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CharacterTestActivity.startActivity(host, null, false)
        val test = Robolectric.buildActivity(CharacterTestActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val pager = test.findViewById<RecyclerView>(R.id.rv_character_test)
        // Questions come from the server, so the adapter starts empty and is polled until it has
        // items.
        waitUntil { pager.adapter!!.itemCount > 0 }
        assertEquals(12, pager.adapter!!.itemCount)
        val next = test.findViewById<View>(R.id.tv_next)
        next.performClick()
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast())

        for (page in 0 until 12) {
            // A second of app time lets the pager settle on the page.
            // findViewHolderForAdapterPosition gives null for a position not laid out, which the
            // !! turns into a failure.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            pager.findViewHolderForAdapterPosition(page)!!.itemView.findViewById<View>(option).performClick()
            // After the twelfth answer, the button reads 点击查询 and the result screen has been
            // started; both are checked below.
            next.performClick()
        }
        assertEquals("点击查询", (next as TextView).text.toString())
        val result = Robolectric.buildActivity(CharacterTestResultActivity::class.java, shadowOf(test).nextStartedActivity).setup().get()
        val type = result.findViewById<TextView>(R.id.tv_type)
        waitUntil { type.text.isNotEmpty() }
        // Every result lists four characteristics, whichever type is shown.
        assertEquals(4, result.findViewById<RecyclerView>(R.id.rv_characteristic).adapter!!.itemCount)
        return type.text.toString()
    }

    @Test
    fun theAnswersGiveTheTypeTheServerComputesAndAnUnansweredQuestionIsRefused() {
        // Each call opens a new screen, so the two runs share only the server's state.
        assertEquals("可靠的守护者ESTJ", answerAll(R.id.rb_select_a))
        assertEquals("理想的外交家INFP", answerAll(R.id.rb_select_b))
    }
}
