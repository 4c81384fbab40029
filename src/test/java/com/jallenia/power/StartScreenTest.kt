/*
 * Tests the launcher flow through PowerSplashActivity, with the KeyValueStore flag isAgreePolicy
 * deciding between a first and a later start. Each test builds the splash with launch, which also
 * idles 200 ms. It then drives the splash with idle, which advances the main looper in 50 ms turns
 * until a condition holds, and reads the started activity through nextScreen. The tests cover
 * consenting, declining, the policy link, a cold splash whose ad fails, and the hot-start splash
 * shown on returning to the main screen.
 */
package com.jallenia.power

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.ad.SQAdBridge
import com.jallenia.power.dialog.AgreementDialog
import com.jallenia.power.ui.activity.FrontActivity
import com.jallenia.power.ui.activity.PowerSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.KeyValueStore
import java.time.Duration

/** The launcher: privacy agreement on the first start only, then the splash ad layer, then the main screen. */
@RunWith(AppTestRunner::class)
class StartScreenTest {
    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    /**
     * Kept as a string and loaded with Class.forName where a class is needed; elsewhere only the
     * name is compared.
     */
    private val mainScreen = "com.jallenia.power.ui.main.MainActivity"

    /**
     * setup runs create, start and resume; the 200 ms idle (four turns) lets the splash post its
     * dialog or next step before a test looks.
     */
    private fun launch(): ActivityController<PowerSplashActivity> =
        Robolectric.buildActivity(PowerSplashActivity::class.java, launcher).setup().also { idle(200) }

    /** Runs the main thread for up to [millis] of app time, letting the ad layer's background work answer. */
    private fun idle(millis: Long, done: () -> Boolean = { false }): Boolean {
        // millis / 50 turns; for millis under 50 no turn runs, and only the final check below
        // decides the result.
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(2)
        }
        return done()
    }

    private fun agreement(splash: PowerSplashActivity) =
        splash.supportFragmentManager.findFragmentByTag("agreement") as AgreementDialog?

    private fun nextScreen(splash: PowerSplashActivity, waitMillis: Long = 15_000): Intent? {
        // The wait's own result is ignored: a null from nextStartedActivity is itself the answer
        // when nothing was started, which the decline test relies on.
        idle(waitMillis) { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstStartAsksForConsentAndAgreeOpensTheMainScreen() {
        // Removing the flag makes this a first start, so the splash shows the agreement.
        KeyValueStore.delete("isAgreePolicy")
        val splash = launch().get()
        val dialog = agreement(splash)!!
        assertTrue(dialog.isShow)
        val remind = dialog.requireView().findViewById<TextView>(R.id.tv_remind)
        (remind.text as Spanned).getSpans(0, remind.length(), ClickableSpan::class.java).first().onClick(remind)
        val page = shadowOf(splash).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra("url")!!.startsWith("http://agreement.example/"))
        // The span started exactly one activity; reading nextStartedActivity above consumed it.
        assertNull(shadowOf(splash).peekNextStartedActivity())

        dialog.requireView().findViewById<View>(R.id.btn_go).performClick()
        assertEquals(mainScreen, nextScreen(splash)?.component?.className)
        assertTrue(splash.isFinishing)
        // Agreeing stores the flag, which is what lets a later start skip the dialog.
        assertTrue(KeyValueStore.get("isAgreePolicy", false) as Boolean)
    }

    @Test
    fun laterStartSkipsTheAgreement() {
        KeyValueStore.put("isAgreePolicy", true)
        val splash = launch().get()
        assertNull(agreement(splash))
        assertEquals(mainScreen, nextScreen(splash)?.component?.className)
    }

    @Test
    fun aColdSplashWhoseAdFailsAgainReportsItsEndOnce() {
        KeyValueStore.put("isAgreePolicy", true)
        // Both keys are stored before launch, so the splash finds them in place when it starts.
        KeyValueStore.put("firstSplashError", "1")
        val splash = launch().get()
        var ends = 0
        // A second cold-launch splash is started by hand on the splash's own ad container; the
        // lambda counts end callbacks, which must total one after 2 s (40 turns).
        SQAdBridge(splash).startColdLaunchSplash(splash, splash.findViewById(R.id.splash_ad_container)) { ends++ }
        idle(2_000)
        assertEquals(1, ends)
    }

    @Test
    fun disagreeLeavesWithoutTheMainScreen() {
        KeyValueStore.delete("isAgreePolicy")
        val splash = launch().get()
        // Closing the dialog declines: the splash finishes, nothing starts within 5 s, and the
        // flag reads false, the default passed to get.
        agreement(splash)!!.requireView().findViewById<View>(R.id.tv_close).performClick()
        assertTrue(splash.isFinishing)
        assertNull(nextScreen(splash, 5_000))
        assertFalse(KeyValueStore.get("isAgreePolicy", false) as Boolean)
    }

    @Test
    fun returningAfterTheTimeLimitOpensTheHotStartSplashUnlessExcluded() {
        KeyValueStore.put("isAgreePolicy", true)
        // Keeps the controller rather than the activity, so the splash can be driven to destroy
        // after the main screen is built from its intent.
        val splash = launch()
        val main = Robolectric.buildActivity(Class.forName(mainScreen).asSubclass(Activity::class.java), nextScreen(splash.get())).setup()
        splash.pause().stop().destroy()
        // Stops the main screen, lets the given app time pass, and brings it back; returns the
        // class of any activity started on that return.
        fun leaveAndReturn(awayMillis: Long): String? {
            main.pause().stop()
            idle(awayMillis)
            main.restart().start().resume()
            return shadowOf(main.get()).nextStartedActivity?.component?.className
        }

        // Away for 1 s opens nothing; away for 4 s opens FrontActivity, the hot-start splash.
        assertNull(leaveAndReturn(1_000))
        assertEquals(FrontActivity::class.java.name, leaveAndReturn(4_000))
        // FrontActivity is built separately, must finish by itself within 5 s, and is torn down
        // before the next round.
        val front = Robolectric.buildActivity(FrontActivity::class.java).setup()
        assertTrue(idle(5_000) { front.get().isFinishing })
        front.pause().stop().destroy()

        // After excludeFromBackground on the main screen, the same 4 s absence opens nothing.
        SQAdBridge(main.get()).excludeFromBackground()
        assertNull(leaveAndReturn(4_000))
    }
}
