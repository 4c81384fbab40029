/*
 * Drives the app's start under Robolectric and prints, rather than asserts, what each stage shows.
 * It seeds a sticky battery broadcast, lets the main looper run, and prints app-level state. It
 * then builds the splash activity from a launcher intent, accepts the agreement dialog if one is
 * shown, waits for the splash to start a next activity and builds that one too. The private run
 * helper advances the looper's clock in 50 ms turns, and show and print walk a window's view tree
 * to print its visible texts and progress bars.
 */
package com.jallenia.power

import android.app.Activity
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.jallenia.power.dialog.AgreementDialog
import com.jallenia.power.receiver.BatteryBroadCastReceiver
import com.jallenia.power.ui.activity.PowerSplashActivity
import java.time.Duration

/**
 * The README's start command: boots the app under Robolectric and prints what it shows: the Application's start,
 * then the launcher (splash and, on a first start, the privacy agreement, which it accepts) through to the main
 * screen.
 */
@RunWith(AppTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The device's battery, as the system's sticky broadcast reports it (Robolectric has none of its own).
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 76)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING))
        // Fifty ms with a condition that never holds is exactly one 50 ms turn, so posted start
        // work runs before the app's state is printed.
        run(50) { false }
        println("application: ${app.javaClass.name} (${app.getString(R.string.app_name)})")
        println("battery: ${BatteryBroadCastReceiver.getBatteryInfo().batteryPercentage}%, ${BatteryBroadCastReceiver.getBatteryInfo().batteryScale}")
        App.getMessageList().forEach { println("message: ${it.title} / ${it.content} (${it.time} ${it.timeNow})") }

        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(PowerSplashActivity::class.java, launcher).setup().get()
        // Ten turns (500 / 50), always run to the end, so the splash's posted work and any dialog
        // are in place before the screen is printed.
        run(500) { false }
        show(splash)
        // Null when the splash showed no agreement, as on a start after it was accepted; no click
        // is made then.
        val agreement = splash.supportFragmentManager.findFragmentByTag("agreement") as AgreementDialog?
        if (agreement != null) {
            println("dialog: privacy agreement")
            print(agreement.requireView(), "  ")
            println("click: ${agreement.requireView().findViewById<TextView>(R.id.btn_go).text}")
            agreement.requireView().findViewById<View>(R.id.btn_go).performClick()
        }
        // Stops as soon as the splash has started an activity, at most 300 turns (15000 / 50);
        // peeking leaves the intent in place for the read below.
        run(15_000) { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        // Null if nothing was started in that time; the run then ends after printing only the
        // splash.
        if (next == null) {
            println("the splash opened no next screen")
            return
        }
        println("next screen: ${next.component?.className} (splash finishing: ${splash.isFinishing})")
        // Builds whatever class the splash's intent names, with that intent, so the next screen
        // gets the extras the splash passed.
        @Suppress("UNCHECKED_CAST")
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        run(1_000) { false }
        show(main)
    }

    /**
     * Runs millis / 50 turns of 50 ms, so a value under 50 runs none, and returns early once done
     * holds; the short real sleep gives background threads time to post their answers.
     */
    private fun run(millis: Long, done: () -> Boolean) {
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(2)
        }
    }

    private fun show(activity: Activity) {
        println("screen: ${activity.javaClass.name}")
        print(activity.window.decorView, "  ")
    }

    /** The visible texts and progress bars under [view]. */
    private fun print(view: View, indent: String) {
        // A hidden view's whole subtree is skipped, including children that are themselves
        // visible.
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is TextView -> if (view.text.isNotEmpty()) println("$indent${view.text}")
            is ProgressBar -> println("${indent}progress ${view.progress}/${view.max}")
        }
        // Children get the same indent, so the output is a flat list rather than a nested one.
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
    }
}
