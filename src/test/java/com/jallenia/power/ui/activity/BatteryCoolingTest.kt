/*
 * Follows the battery-cooling flow from the main screen through the scan to the result screen. Two
 * packages are installed in the shadow package manager, each with a small file as its APK, and
 * ApkFileRepository is started so that its cache holds both before MainActivity is built. The test
 * clicks the home list's second row and builds each started activity from the intent the previous
 * one started. Throughout, waitFor runs the looper in 50 ms steps for up to 30 s of real time
 * while coroutines and timers finish. It then checks the scanned count, the stopped package and
 * the recommended rows.
 */
package com.jallenia.power.ui.activity

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.AppTestRunner
import com.jallenia.power.R
import com.jallenia.power.ui.main.MainActivity
import com.jallenia.power.util.ApkFileRepository
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.jallenia.power.waitOnMainLooper

/** "电池冷却" from the home list: the scan lists the installed apps, then the result screen stops their background processes. */
@Config(instrumentedPackages = ["unnamed", "com.jallenia.power.util"])
@RunWith(AppTestRunner::class)
class BatteryCoolingTest {
    /**
     * A getter, so each use asks Robolectric for the current test's Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main thread while the screens' background work (coroutines, the progress timer) goes on in real time. */
    private fun waitFor(done: () -> Boolean) = waitOnMainLooper(30_000, Duration.ofMillis(50), done)

    private fun install(pkg: String, label: String) {
        // The file only holds the label text; it gives sourceDir and publicSourceDir a real path
        // on disk.
        val apk = File(app.filesDir, "$pkg.apk").apply { writeText(label) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                nonLocalizedLabel = label
                sourceDir = apk.path
                publicSourceDir = apk.path
            }
        })
    }

    @Test
    fun coolingScansTheAppsThenStopsThemAndShowsTheRecommendations() {
        // A zero duration scale makes animators end at once, so animated progress doesn't hold up
        // the flow.
        ValueAnimator.setDurationScale(0f)
        install("com.example.game", "Game")
        install("com.example.video", "Video")
        ApkFileRepository.instance.startObserving(app) // as the start screen does
        // The scan screen lists from the repository's cache, so it must hold both apps before the
        // flow starts.
        waitFor { ApkFileRepository.instance.getCachedApps().size == 2 }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Advances the clock 2.1 s so delayed posts from the main screen's start have run before
        // its list is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        // Position 1 of the home list is the cooling entry, as the asserted next activity
        // confirms.
        main.findViewById<RecyclerView>(R.id.rcv_main_function).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val scanIntent = shadowOf(main).nextStartedActivity
        assertEquals(PowerCoolingAnimationActivity::class.java.name, scanIntent.component?.className)

        val scan = Robolectric.buildActivity(PowerCoolingAnimationActivity::class.java, scanIntent).setup().get()
        // The scan ends by starting the result screen; the count and list are read only after
        // that.
        waitFor { shadowOf(scan).peekNextStartedActivity() != null }
        assertEquals("2", scan.findViewById<TextView>(R.id.tv_length).text.toString())
        assertEquals(2, scan.findViewById<RecyclerView>(R.id.rcv_app_list).adapter!!.itemCount)
        val resultIntent = shadowOf(scan).nextStartedActivity
        assertEquals(PowerCoolingActivity::class.java.name, resultIntent.component?.className)
        assertTrue(scan.isFinishing)

        val result = Robolectric.buildActivity(PowerCoolingActivity::class.java, resultIntent).setup().get()
        val activityManager = shadowOf(app.getSystemService(ActivityManager::class.java))
        // The progress overlay counts to 100 % and goes; the apps' background processes are stopped (Robolectric keeps
        // the last package stopped: the last app listed).
        waitFor { result.findViewById<View>(R.id.ll_splash).visibility == View.GONE }
        waitFor { activityManager.backgroundPackage == "com.example.video" }
        val rows = result.findViewById<RecyclerView>(R.id.rcv_battery_function)
        // Every row is read through its view holder, so each must be laid out; a row without one
        // fails the test on the null assertion.
        val tips = (0 until rows.adapter!!.itemCount).map {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_sub_title).text.toString()
        }
        // The cooling entry itself is not recommended again.
        assertEquals(listOf("电池状态分析，提高续航", "使手机用电达到最佳状态", "手机电量消耗较快"), tips)
    }
}
