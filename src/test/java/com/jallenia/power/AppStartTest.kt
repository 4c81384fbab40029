/*
 * Checks how App.onCreate builds the process-wide message list and how battery broadcasts extend
 * it. Before each test, the stored "MessageList" entry is deleted and the app restarted, so every
 * test begins with only the seeded default message. A restart clears the in-memory list and reruns
 * onCreate, which reloads whatever the key-value store holds.
 */
package com.jallenia.power

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.jallenia.power.model.MessageModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import unnamed.GsonUtils
import unnamed.KeyValueStore

@RunWith(AppTestRunner::class)
class AppStartTest {
    private val app: App get() = RuntimeEnvironment.getApplication() as App

    /** The message list lives for the whole process; a restart starts it empty again. */
    private fun restart() {
        App.getMessageList().clear()
        app.onCreate()
    }

    @Before
    fun freshStart() {
        KeyValueStore.delete("MessageList")
        restart()
    }

    @Test
    fun startSeedsTheDefaultMessageOnceAndRestoresAStoredList() {
        assertEquals(1, App.getMessageList().size)
        assertEquals("马上尝试省电功能吧！", App.getMessageList()[0].content)
        // The size stays 1 after this restart: the default message is seeded once, not on every
        // start.
        restart()
        assertEquals(1, App.getMessageList().size)

        val stored = listOf(
            MessageModel("a", "first", "2026-01-01", "10:00", "确定", true),
            MessageModel("b", "second", "2026-01-02", "11:00", "确定", false)
        )
        KeyValueStore.put("MessageList", GsonUtils.toJson(stored))
        restart()
        assertEquals(listOf("a", "b"), App.getMessageList().map { it.title })
    }

    @Test
    fun fullAndLowBatteryReadingsAddOneMessageEach() {
        // Two full readings in a row add one message, not two. Idling the main looper delivers
        // each broadcast before the next one is sent.
        for (level in listOf(100, 100, 20)) {
            app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100))
            shadowOf(Looper.getMainLooper()).idle()
        }
        val titles = App.getMessageList().map { it.title }
        assertEquals(listOf("手机电量已充满", "手机电量过低"), titles.drop(1))
        // The stored JSON holds the default message plus both battery messages, so it has three
        // entries.
        assertEquals(3, (GsonUtils.fromJson<List<MessageModel>>(
            KeyValueStore.get("MessageList", "") as String, object : unnamed.JsonTypeToken<List<MessageModel>>() {}.type)).size)
    }
}
