package com.jallenia.power

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, its clock moving on by [step] each turn, until [condition] holds (background threads answer
 * on it), for at most [millis] of real time; then asserts that it holds.
 */
fun waitOnMainLooper(millis: Long = 10_000, step: Duration = Duration.ZERO, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + millis
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        // Real time passes between turns so background threads can post their answers. With a zero
        // step the clock stays put and only tasks already due run.
        Thread.sleep(20)
    }
    // Checked once more, so a condition that came true right at the deadline still passes.
    assertTrue("timed out", condition())
}
