/*
 * Runs the postcode screen against a local tools server and prints what it shows for a known
 * postcode and a malformed one. The server starts on a free port, and ToolsApiConfig.baseUrl and
 * SpeedTestManager.testUrl point at it for the run. The finally block clears both and stops the
 * server, even if a step throws. Each postcode is typed and searched, then waited on until the
 * result card shows or a toast appears, for up to 3 s.
 */
package com.jallenia.tools

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.activity.ZipCodeActivity
import com.jallenia.tools.net.ToolsApiConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import toolserver.ToolServer
import unnamed.SpeedTestManager

/**
 * The README's tools example: starts the replacement tools server, opens the postcode screen through its entry point
 * (ZipCodeActivity.startActivity) and prints what it shows for a postcode the server knows and for a malformed one.
 */
@RunWith(AppTestRunner::class)
class ToolsExample {
    @Test
    fun postcodeScreen() {
        // Port 0 lets the system choose a free port.
        val server = ToolServer.start(0)
        ToolsApiConfig.baseUrl = server.baseUrl()
        SpeedTestManager.testUrl = server.speedUrl()
        println("tools server: ${server.baseUrl()}")
        try {
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            // Under Robolectric this only records the intent; the next line builds the screen from
            // it.
            ZipCodeActivity.startActivity(host, null, 0, true, true)
            val screen = Robolectric.buildActivity(ZipCodeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            println("screen: ${screen.javaClass.simpleName}")
            for (postcode in listOf("100000", "12345")) {
                screen.findViewById<EditText>(R.id.et_content).setText(postcode)
                screen.findViewById<View>(R.id.search_view).performClick()
                val card = screen.findViewById<View>(R.id.card_result)
                val deadline = System.currentTimeMillis() + 3_000
                // The wait ends at the first of: the card shown, any toast, or 3 s of real time.
                // Printing follows either way.
                while (card.visibility != View.VISIBLE && ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
                println("typed $postcode, pressed 查询")
                if (card.visibility == View.VISIBLE) {
                    println("  shows: ${screen.findViewById<TextView>(R.id.tv_code).text} " +
                        screen.findViewById<TextView>(R.id.tv_address).text.toString().replace('\t', ' '))
                    // Hiding the card again lets the next postcode's wait tell a new result from
                    // the old one.
                    card.visibility = View.GONE
                }
                ShadowToast.getTextOfLatestToast()?.let { println("  toast: $it") }
                // Cleared so this toast does not end the next postcode's wait at once.
                ShadowToast.reset()
                Thread.sleep(600) // the search button ignores presses closer than 500 ms
            }
            // Prints the request paths the server received, in order.
            println("server saw: ${server.requests()}")
        } finally {
            ToolsApiConfig.baseUrl = null
            SpeedTestManager.testUrl = null
            server.stop()
        }
    }
}
