package com.jallenia.power

import android.content.Intent
import android.os.Looper
import android.view.View
import com.jallenia.power.dialog.AgreementDialog
import com.jallenia.power.ui.activity.PowerSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.KeyValueStore
import java.time.Duration

/** The launcher: privacy agreement on the first start only, then the splash ad layer, then the main screen. */
@RunWith(AppTestRunner::class)
class StartScreenTest {
    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    private fun start(): PowerSplashActivity =
        Robolectric.buildActivity(PowerSplashActivity::class.java, launcher).setup().get().also { idle(200) }

    /** Runs the main thread for up to [millis] of app time, letting the ad layer's background work answer. */
    private fun idle(millis: Long, done: () -> Boolean = { false }): Boolean {
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(2)
        }
        return done()
    }

    private fun agreement(splash: PowerSplashActivity) =
        splash.supportFragmentManager.findFragmentByTag("agreement") as AgreementDialog?

    private fun nextScreen(splash: PowerSplashActivity): String? {
        idle(15_000) { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun firstStartAsksForConsentAndAgreeOpensTheMainScreen() {
        KeyValueStore.delete("isAgreePolicy")
        val splash = start()
        val dialog = agreement(splash)!!
        assertTrue(dialog.isShow)
        assertNull(shadowOf(splash).peekNextStartedActivity())

        dialog.requireView().findViewById<View>(R.id.btn_go).performClick()
        assertEquals("com.jallenia.power.ui.main.MainActivity", nextScreen(splash))
        assertTrue(splash.isFinishing)
        assertTrue(KeyValueStore.get("isAgreePolicy", false) as Boolean)
    }

    @Test
    fun laterStartSkipsTheAgreement() {
        KeyValueStore.put("isAgreePolicy", true)
        val splash = start()
        assertNull(agreement(splash))
        assertEquals("com.jallenia.power.ui.main.MainActivity", nextScreen(splash))
    }

    @Test
    fun disagreeLeavesWithoutTheMainScreen() {
        KeyValueStore.delete("isAgreePolicy")
        val splash = start()
        agreement(splash)!!.requireView().findViewById<View>(R.id.tv_close).performClick()
        assertTrue(splash.isFinishing)
        assertNull(nextScreen(splash))
        assertFalse(KeyValueStore.get("isAgreePolicy", false) as Boolean)
    }
}
