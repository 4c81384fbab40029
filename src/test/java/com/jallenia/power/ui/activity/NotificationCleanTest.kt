/*
 * Tests the notification clean flow under Robolectric. Fake apps are installed, the notification
 * listener is bound with access granted, and notifications are posted to it the way the system
 * would post them. The clean screen must group them by app and count them. On clear it posts a
 * marker notification, which the test hands back to the listener, and the listener cancels
 * everything. The intent the finishing screen sends opens the result screen, whose text and
 * function rows are checked. The @After hook empties the listener's process-wide record between
 * cases.
 */
package com.jallenia.power.ui.activity

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.AppTestRunner
import com.jallenia.power.R
import com.jallenia.power.service.NotificationServices
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A phone-sized screen (360 x 780 dp), on which the two groups and their notifications fit.
@Config(instrumentedPackages = ["unnamed", "com.jallenia.power.util"], qualifiers = "w360dp-h780dp")
@RunWith(AppTestRunner::class)
class NotificationCleanTest {
    /**
     * The application every helper below installs packages into, writes settings to and builds
     * intents from.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Runs the main thread for up to [millis] of app time while the screen's timer thread counts its progress. */
    private fun idleUntil(millis: Long, done: () -> Boolean): Boolean {
        // millis is cut into 50 ms steps. For 20 000 ms that is 400 steps, each adding 50 ms of
        // looper time and 20 ms of real sleep, so about 8 s of wall time at most.
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            // idleFor only moves the looper's clock forward, so the real sleep is what lets the
            // other thread make progress.
            Thread.sleep(20)
        }
        // One last check, so a condition met during the final step still counts.
        return done()
    }

    private fun install(pkg: String, label: String) {
        // The package name and label are what the group heading shows. A package not installed
        // this way has no entry in the package manager.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        // Gives each installed package an icon, so loading one for its group row finds something.
        shadowOf(app.packageManager).setApplicationIcon(pkg, ColorDrawable(Color.BLUE))
    }

    /** What the system does when [pkg] posts a notification while the listener is bound. */
    private fun post(service: NotificationServices, pkg: String, id: Int, title: String, text: String) {
        val notification = Notification.Builder(app, "c").setSmallIcon(R.drawable.icon_handup)
            .setContentTitle(title).setContentText(text).build()
        // The post time is 1000 ms times the id, so times are distinct and rise with the id: ids
        // 1, 2 and 3 give 1 s, 2 s and 3 s.
        val sbn = StatusBarNotification(pkg, pkg, id, null, 0, 0, notification, Process.myUserHandle(), null, 1_000L * id)
        // Added to the active set first so it appears in the service's activeNotifications, then
        // the system's callback is called directly.
        shadowOf(service).addActiveNotification(sbn)
        service.onNotificationPosted(sbn)
    }

    /** The notification listener, with notification access granted as the settings page does. */
    private fun listeningService(): NotificationServices {
        // Access is recorded the way the system keeps it: the listener's flattened component name
        // in this secure setting.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationServices::class.java).flattenToString())
        // setupService creates the service and runs its onCreate before it is returned.
        return Robolectric.setupService(NotificationServices::class.java)
    }

    /** The notification clean screen, opened with its ad type, once its list is shown. */
    private fun openManager(): NotificationManagerActivity {
        // Opened with the same adType extra the other screens get.
        val manager = Robolectric.buildActivity(NotificationManagerActivity::class.java,
            Intent(app, NotificationManagerActivity::class.java).putExtra("adType", "full")).setup().get()
        val list = manager.findViewById<RecyclerView>(R.id.rcv_notifications)
        // The adapter is set only once the screen has loaded. The wait gives it up to 20 s of
        // looper time, and the test fails if that runs out.
        assertTrue(idleUntil(20_000) { list.adapter != null })
        // Drains the work queued by setting the adapter, so the rows are laid out before anyone
        // reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return manager
    }

    @Test
    fun listsNotificationsByAppAndClearingCancelsThemAndReportsTheCount() {
        android.animation.ValueAnimator.setDurationScale(0f)
        install("com.example.chat", "Chat")
        install("com.example.shop", "Shop")
        val service = listeningService()
        post(service, "com.example.chat", 1, "Ann", "hello")
        post(service, "com.example.chat", 2, "Bob", "hi")
        post(service, "com.example.shop", 3, "Sale", "50% off")

        val manager = openManager()
        val list = manager.findViewById<RecyclerView>(R.id.rcv_notifications)
        // Holds every row view, both group headings and notification rows.
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // Only group headings have tv_app_name, so mapNotNull keeps one entry per app. The sibling
        // tv_size holds the count, so two chat notifications give "Chat 2条".
        val groups = rows.mapNotNull { it.findViewById<TextView>(R.id.tv_app_name) }
            .map { it.text.toString() + " " + (it.parent as View).findViewById<TextView>(R.id.tv_size).text }
        assertEquals(listOf("Chat 2条", "Shop 1条"), groups)
        // The total across all groups: 2 + 1 = 3.
        assertEquals("3", manager.findViewById<TextView>(R.id.tv_count).text.toString())

        // Clearing posts exactly one notification through the app's own NotificationManager.
        // single() fails if there are none or more than one.
        manager.findViewById<View>(R.id.tv_clear).performClick()
        // The marker notification the screen posted reaches the listener, which cancels everything.
        val marker = app.getSystemService(NotificationManager::class.java).activeNotifications.single()
        // This boolean extra is what marks the notification as the clear request.
        assertTrue(marker.notification.extras.getBoolean("cssq.clear.notification"))
        service.onNotificationPosted(marker)
        // All three posted notifications are cancelled, not just those of one app.
        assertEquals(0, service.activeNotifications.size)

        // The clean screen hands the count on to the result screen and closes itself.
        val result = shadowOf(manager).nextStartedActivity
        assertTrue(manager.isFinishing)
        val clear = Robolectric.buildActivity(NotificationClearActivity::class.java, result).setup().get()
        // The cleared count, 3, appears in the result text.
        assertEquals("已清理3条垃圾通知", clear.findViewById<TextView>(R.id.tv_percentage).text.toString())
        // The result screen's splash covers its content until that screen's own timed run ends.
        assertTrue(idleUntil(20_000) { clear.findViewById<View>(R.id.cl_splash).visibility == View.GONE })
        val functions = clear.findViewById<RecyclerView>(R.id.rcv_battery_function)
        shadowOf(Looper.getMainLooper()).idle()
        // The result screen then lists exactly these three function rows, in this order.
        assertEquals(listOf("电池状态分析，提高续航", "手机电量消耗较快", "温度过高影响手机性能"), (0 until functions.adapter!!.itemCount).map {
            functions.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_sub_title).text.toString()
        })
    }

    @Test
    fun aNotificationOfAnUninstalledAppIsLeftOutAndTheOthersAreStillListed() {
        android.animation.ValueAnimator.setDurationScale(0f)
        install("com.example.chat", "Chat")
        val service = listeningService()
        // No package is installed for this one, so its label and icon cannot be found, and the
        // screen must skip it rather than fail.
        post(service, "com.example.gone", 1, "Old", "bye")
        post(service, "com.example.chat", 2, "Ann", "hello")

        val manager = openManager()
        val list = manager.findViewById<RecyclerView>(R.id.rcv_notifications)
        // The first row is the Chat group, because the uninstalled package has no group.
        assertEquals("Chat", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_app_name).text.toString())
        // Only the installed app's one notification is counted.
        assertEquals("1", manager.findViewById<TextView>(R.id.tv_count).text.toString())
    }

    /** The listener's record is process-wide: a case that does not clear it must not hand it to the next. */
    @After
    fun forgetNotifications() = NotificationServices.getNotificationsByPackage().clear()
}
