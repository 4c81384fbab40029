/*
 * Covers the net-speed classroom hub and its ping screen. The first test opens ClassActivity and
 * uses open to click each tile and launch the screen its intent names. It checks titles, that the
 * four scene tiles all open TestSpeedLibActivity, and that an article loads its URL in
 * WebViewLibActivity. The second test pings a loopback socket that accepts and closes every
 * connection, and expects ten answers with no loss. No tools server rule is used here.
 */
package com.jallenia.tools.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import com.ralterix.android.tools.webutil.WebViewLibActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket
import com.ralterix.android.tools.webutil.R as WebR

@RunWith(AppTestRunner::class)
class ClassActivityTest {

    /**
     * setup takes the activity through create, start and resume before returning it.
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Clicks the view and returns the screen it starts, opened. */
    private fun open(activity: Activity, id: Int): Activity {
        activity.findViewById<View>(id).performClick()
        // nextStartedActivity consumes the intent, so each call reads only the intent its own
        // click produced.
        val next = shadowOf(activity).nextStartedActivity
        // The class is loaded from the intent's component name, so open can launch whichever
        // screen a tile starts.
        return launch(Class.forName(next.component!!.className) as Class<Activity>, next)
    }

    @Test
    fun eachTileOpensItsScreenAndAnArticleOpensItsPage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ClassActivity.startActivity(host, false, null, null, true)
        val hub = launch(ClassActivity::class.java, shadowOf(host).nextStartedActivity)
        assertEquals("网速课堂", hub.findViewById<TextView>(R.id.tv_title).text.toString())
        // With these start arguments, the hidden entry stays GONE.
        assertEquals(View.GONE, hub.findViewById<View>(R.id.hidden_entry).visibility)

        val knowledge = open(hub, R.id.fl_net_must)
        assertEquals("网速知识", knowledge.findViewById<TextView>(R.id.top_title).text.toString())
        val ping = open(hub, R.id.ping_roundness_entry)
        assertEquals("Ping测试", ping.findViewById<TextView>(R.id.xa).text.toString())
        val ip = open(hub, R.id.ip_entry)
        assertEquals("本机IP地址", ip.findViewById<TextView>(R.id.ip_label_text).text.toString())
        val scenes = listOf(R.id.ticket_entry to "车票测速", R.id.search_entry to "搜索测速",
            R.id.second_news_entry to "资讯测速", R.id.class_entry to "课堂测速")
        for ((id, title) in scenes) {
            val scene = open(hub, id)
            // The four scene tiles share one screen class and differ only in the title they pass.
            assertEquals(TestSpeedLibActivity::class.java, scene.javaClass)
            assertEquals(title, scene.findViewById<TextView>(R.id.tv_title).text.toString())
        }

        val page = open(hub, R.id.question_must_4) as WebViewLibActivity
        val url = "https://h5.example/networkNews?projectId=3&appClient=10003&type=issueWIFI"
        // The URL is passed as the url extra and, per the next line, is the one the web view
        // actually loaded.
        assertEquals(url, page.intent.getStringExtra("url"))
        assertEquals(url, shadowOf(page.findViewById<WebView>(WebR.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun thePingScreenPingsALocalServerTenTimes() {
        // Port 0 on loopback with a backlog of 50; use closes the socket when the block ends.
        ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).use { server ->
            val acceptor = Thread { runCatching { while (true) server.accept().close() } }.apply { isDaemon = true; start() }
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            PingRoundnessLibActivity.startActivity(host, null)
            val screen = launch(PingRoundnessLibActivity::class.java, shadowOf(host).nextStartedActivity)
            // The target is host:port of the local socket, so each ping is a connection it
            // accepts.
            screen.findViewById<EditText>(R.id.SBtEp4).setText("127.0.0.1:${server.localPort}")
            screen.findViewById<View>(R.id.YRoJ1AhCA).performClick()
            val status = screen.findViewById<TextView>(R.id.FYjD)
            val deadline = System.currentTimeMillis() + 10_000
            // Waits up to 10 s of real time for the status to read 测试完成.
            while (status.text.toString() != "测试完成" && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("测试完成", status.text.toString())
            // Ten attempts, ten answered, a 0% loss rate and one list row per attempt.
            assertEquals("10/10", screen.findViewById<TextView>(R.id.fB).text.toString())
            assertEquals("丢包率 0%", screen.findViewById<TextView>(R.id.AbXGdu).text.toString())
            assertEquals(10, screen.findViewById<RecyclerView>(R.id.lUxP).adapter!!.itemCount)
            acceptor.interrupt()
        }
    }
}
