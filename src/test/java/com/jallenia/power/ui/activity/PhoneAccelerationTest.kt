/*
 * Tests the phone acceleration flow. Two installed packages with APK files on disk are picked up
 * by ApkFileRepository. The kill screen then works through them and hands on to the memory result
 * screen, which stops their background processes. A second case checks that the intro animation
 * screen opens the kill screen only after its fixed run. waitFor uses the shared waitOnMainLooper
 * helper, polling every 50 ms for up to 30 s, because coroutines and a timer run in real time
 * beside the looper.
 */
package com.jallenia.power.ui.activity

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jallenia.power.AppTestRunner
import com.jallenia.power.R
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

/** "手机加速": the running apps are cleared one by one, then the memory result stops their background processes. */
@Config(instrumentedPackages = ["unnamed", "com.jallenia.power.util"])
@RunWith(AppTestRunner::class)
class PhoneAccelerationTest {
    /**
     * A getter, so every use reads the application of the case that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main thread while the screens' background work (coroutines, the progress timer) goes on in real time. */
    private fun waitFor(done: () -> Boolean) = waitOnMainLooper(30_000, Duration.ofMillis(50), done)

    private fun install(pkg: String) {
        // Each package gets a real file in filesDir for its source dirs to point at. The file
        // holds just the package name.
        val apk = File(app.filesDir, "$pkg.apk").apply { writeText(pkg) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                sourceDir = apk.path
                publicSourceDir = apk.path
            }
        })
    }

    @Test
    fun accelerationClearsTheRunningAppsThenReportsThemCleaned() {
        ValueAnimator.setDurationScale(0f)
        install("com.example.chat")
        install("com.example.music")
        // startObserving fills the cached app list in the background. The wait below holds until
        // both packages are cached, in this order.
        ApkFileRepository.instance.startObserving(app) // as the start screen does
        waitFor { ApkFileRepository.instance.getCachedApps().map { it.apkPackageName } == listOf("com.example.chat", "com.example.music") }

        // The battery tab's "手机加速" row opens it so (this build hides the clean rows: CommonUtil.hideClean()).
        val open = Intent(app, KillBackgroundAppActivity::class.java).putExtra("adType", "full")
        val clean = Robolectric.buildActivity(KillBackgroundAppActivity::class.java, open).setup().get()
        // The screen's first start of another screen marks the end of its clearing run.
        waitFor { shadowOf(clean).peekNextStartedActivity() != null }
        // The progress text ends on the last of the two apps: 2/2.
        assertEquals("正在清理运行应用2/2", clean.findViewById<TextView>(R.id.tv_app_size).text.toString())
        assertEquals(View.GONE, clean.findViewById<View>(R.id.ll_splash).visibility)
        val next = shadowOf(clean).nextStartedActivity
        assertEquals(MemoryClearActivity::class.java.name, next.component?.className)
        assertTrue(clean.isFinishing)

        // The memory screen is built from the exact intent the kill screen sent.
        val result = Robolectric.buildActivity(MemoryClearActivity::class.java, next).setup().get()
        assertEquals(View.GONE, result.findViewById<View>(R.id.ll_splash).visibility)
        // The count of two apps carries over into the result text.
        assertEquals("成功清理2款软件", result.findViewById<TextView>(R.id.tv_size).text.toString())
        // Robolectric keeps the last package whose background processes were stopped: the last app listed.
        val activityManager = shadowOf(app.getSystemService(ActivityManager::class.java))
        // Stopping runs off the main thread, so the test waits for the shadow to record the last
        // package.
        waitFor { activityManager.backgroundPackage == "com.example.music" }
    }

    @Test
    fun introOpensTheAccelerationAfterItsAnimation() {
        ValueAnimator.setDurationScale(0f)
        val intro = Robolectric.buildActivity(AnimationActivity::class.java).setup().get()
        // The intro starts nothing in the first 6.4 s but has started its next screen by 6.6 s,
        // which pins its delay between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6400))
        assertEquals(null, shadowOf(intro).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(KillBackgroundAppActivity::class.java.name, next.component?.className)
        // The intro passes the "full" ad type on to the screen it opens.
        assertEquals("full", next.getStringExtra("adType"))
        assertTrue(intro.isFinishing)
    }
}
