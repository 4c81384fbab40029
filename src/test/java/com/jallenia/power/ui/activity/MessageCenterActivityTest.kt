/*
 * Drives the home screen's message icon into the message center, then checks the center's rows,
 * their unread markers and whether the read state survives a restart. A full-battery broadcast
 * goes out first, and the looper runs for 2.1 s so the app can record its full-charge message next
 * to the welcome one. The intent the icon starts is kept and used to build each fresh message
 * center. After clearing, the process-wide list is emptied and App.onCreate runs again, so the
 * read flags have to come back from the store.
 */
package com.jallenia.power.ui.activity

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.App
import com.jallenia.power.AppTestRunner
import com.jallenia.power.R
import com.jallenia.power.ui.main.MainActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.KeyValueStore

@Config(instrumentedPackages = ["unnamed", "com.jallenia.power.util"])
@RunWith(AppTestRunner::class)
class MessageCenterActivityTest {

    @Test
    fun homeMessageIconListsTheDefaultAndFullMessagesAndClearKeepsThemRead() {
        // A duration scale of 0 makes every animator end on its first frame, so screens reach
        // their final state without waiting.
        android.animation.ValueAnimator.setDurationScale(0f)
        val app = RuntimeEnvironment.getApplication() as App
        // Level 100 on a scale of 100 is a full battery, which should add the second message row.
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100))
        // Runs main-thread work queued up to 2.1 s ahead, so the app has handled the broadcast
        // before the main screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(2100, TimeUnit.MILLISECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.iv_message).performClick()
        // The intent the icon click started; open() builds every message center from it.
        val opened = shadowOf(main).nextStartedActivity

        fun open() = Robolectric.buildActivity(MessageCenterActivity::class.java, opened).setup().get()
        // Pairs each adapter position's title with the visibility of its unread marker.
        // findViewHolderForAdapterPosition finds only laid-out rows, so the !! throws if a row is
        // off screen.
        fun rows(center: MessageCenterActivity): List<Pair<String, Int>> {
            val list = center.findViewById<RecyclerView>(R.id.rcv_message)
            return (0 until list.adapter!!.itemCount).map { i ->
                val row = list.findViewHolderForAdapterPosition(i)!!.itemView
                row.findViewById<TextView>(R.id.title).text.toString() to row.findViewById<View>(R.id.isRead).visibility
            }
        }
        val center = open()
        assertEquals(listOf("欢迎使用Power" to View.VISIBLE,
            "手机电量已充满" to View.VISIBLE), rows(center))

        center.findViewById<View>(R.id.tv_clear).performClick()
        // Drains what the clear queued on the main thread before the markers are read again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(View.GONE, View.GONE), rows(center).map { it.second })
        // A restart: the process's list starts empty and is read back from the store.
        App.getMessageList().clear()
        // Calling onCreate again on the same App object replays start-up against the now empty
        // list.
        app.onCreate()
        // Both entries come back read, so the clear was written to the store and not only to the
        // in-memory list.
        assertEquals(listOf(true, true), App.getMessageList().map { it.isRead })
        // A newly built center must show no unread markers either.
        assertEquals(listOf(View.GONE, View.GONE), rows(open()).map { it.second })
    }
}
