/*
 * Checks the postcode screen against the test server. A six-digit code ends with the result card
 * showing the address the server returned. A five-digit code is refused with a toast, and no
 * request is sent. `openAndSearch` starts the screen through its public entry point, types the
 * code, and presses search. The server's request log proves whether a network call was made.
 */
package com.jallenia.tools.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.jallenia.tools.ToolServerRule
import org.junit.Rule

@RunWith(AppTestRunner::class)
class ZipCodeActivityTest {
    @get:Rule
    val tools = ToolServerRule()
    private val server get() = tools.server

    /** Opens the screen the way a host screen does, through its entry point, and searches for postcode. */
    private fun openAndSearch(postcode: String): ZipCodeActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Starts the screen from a host activity, then builds the real activity from the intent
        // the host recorded.
        ZipCodeActivity.startActivity(host, null, 0, true, true)
        val activity = Robolectric.buildActivity(ZipCodeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        activity.findViewById<EditText>(R.id.et_content).setText(postcode)
        activity.findViewById<View>(R.id.search_view).performClick()
        return activity
    }

    @Test
    fun aPostcodeShowsTheAddressTheServerReturns() {
        val activity = openAndSearch("100000")
        val card = activity.findViewById<View>(R.id.card_result)
        val deadline = System.currentTimeMillis() + 10_000
        // Pumps the main looper and sleeps until the card is visible, for at most 10 seconds,
        // because the answer arrives on another thread. The assert below reports a timeout.
        while (card.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals("100000", activity.findViewById<TextView>(R.id.tv_code).text.toString())
        assertEquals("北京市\t北京市\t东城区\t东华门街道", activity.findViewById<TextView>(R.id.tv_address).text.toString())
        // Exactly one request, to the postcode query path, is sent for one search.
        assertEquals(listOf("v2/postcode/postCodeQuery"), server.requests())
    }

    @Test
    fun aMalformedPostcodeIsRefusedWithoutARequest() {
        val activity = openAndSearch("12345")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入正确的邮政编码", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.card_result).visibility)
        // An empty request log shows that the refusal happens before any network call.
        assertEquals(emptyList<String>(), server.requests())
    }
}
