/*
 * Checks that the world time screen shows three clocks, for GMT+8, GMT+0 and GMT-4, and that the
 * back button finishes it. Each clock's text is a date and time with minute precision, followed by
 * the zone name. The test parses that text back into a `LocalDateTime` and checks the hour gaps
 * between the clocks. It then checks that the Greenwich clock is the current time.
 */
package com.jallenia.tools.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@RunWith(AppTestRunner::class)
class WorldTimeActivityTest {
    @Test
    fun theThreeClocksShowNowEightAndFourHoursApart() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WorldTimeActivity.startActivity(host, null, 0, true)
        // Taken before the screen is built, so that the time the screen reads can't be earlier
        // than this.
        val before = Instant.now()
        val screen = Robolectric.buildActivity(WorldTimeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val format = DateTimeFormatter.ofPattern("yyyy年MM月dd日 HH:mm")
        fun clock(id: Int, zone: String): LocalDateTime {
            val text = screen.findViewById<TextView>(id).text.toString()
            assertTrue(text, text.endsWith(" $zone"))
            // Drops the trailing zone label and parses the rest. It fails if the text has a
            // different pattern or no zone suffix.
            return LocalDateTime.parse(text.removeSuffix(" $zone"), format)
        }
        val beijing = clock(R.id.tv_gmt8, "GMT+08:00")
        val greenwich = clock(R.id.tv_gmt0, "GMT+00:00")
        val minus4 = clock(R.id.tv_gmt_minus4, "GMT-04:00")
        assertEquals(Duration.ofHours(8), Duration.between(greenwich, beijing))
        assertEquals(Duration.ofHours(4), Duration.between(minus4, greenwich))
        // Greenwich time is now, to the minute.
        val shown = greenwich.toInstant(ZoneOffset.UTC)
        // The shown time is cut to the minute, so it can be up to 59 seconds behind. For example,
        // with `before` at 12:00:30 the screen shows 12:00, which is later than 11:59:30 and not
        // after now.
        assertTrue("$shown vs $before", !shown.isAfter(Instant.now()) && shown.isAfter(before.minusSeconds(60)))
        screen.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }
}
