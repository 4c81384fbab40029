/*
 * Drives the task chain's red-packet step under Robolectric. A main screen starts a one-task
 * chain, a filled reward video lets the new-user packet open, and the reward dialog's video leads
 * on to RedPacketActivity. openTheRedPacket is the shared setup both tests call first. idle pumps
 * the main looper in 50 ms steps, and dialog finds an added dialog fragment's view by tag. One
 * test follows the reward through sign-in, award history and a refused withdrawal; the other
 * recreates the host and checks amounts and history against SignManager.
 */
package com.jallenia.startover_lib

import android.animation.ValueAnimator
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.ad.fillRewardVideo
import com.jallenia.power.AppTestRunner
import com.jallenia.startover_lib.redpacket.RedPacketActivity
import com.jallenia.startover_lib.taskchain.TaskType
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.SignManager
import unnamed.TaskChain
import unnamed.TaskChainListener

/** The task chain's new-user red packet, through its reward to the red-packet screen, its sign-in and withdrawal. */
@Config(instrumentedPackages = ["unnamed"])
@RunWith(AppTestRunner::class)
class NewUserRedPacketTest {

    /** Runs the main thread for up to [millis] of app time, letting the ad layer's background work answer. */
    private fun idle(millis: Long, done: () -> Boolean = { false }): Boolean {
        // The step count is millis / 50. A budget under 50 ms runs no step and only checks done
        // once, while 5_000 allows up to 100 steps of 50 ms.
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Returning as soon as done holds means a passing wait costs only the steps it needed.
            if (done()) return true
            // The short real-time sleep gives work on other threads a chance to post back before
            // the next step.
            Thread.sleep(2)
        }
        // One last check after the final step; with the default done this is always false, so
        // callers that only wait ignore it.
        return done()
    }

    /**
     * Null when no fragment has the tag or it is not added, so waits can poll it. A fragment of
     * another type under the tag fails the cast, and an added one without a view makes requireView
     * throw.
     */
    private fun FragmentActivity.dialog(tag: String) =
        (supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.takeIf { it.isAdded }?.requireView()

    /** Starts the chain's red packet on a new main screen and opens it with a watched video, up to the reward dialog. */
    private fun openTheRedPacket(onChainComplete: () -> Unit = {}): ActivityController<MainActivity> {
        // A duration scale of 0 makes value animators end at once, so animated dialogs settle
        // without advancing time for them.
        ValueAnimator.setDurationScale(0f)
        val host = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The listener forwards onChainComplete to the caller's lambda, so a test can record when
        // the chain finishes.
        TaskChain.startChain(host.get(), listOf(TaskType.RED_PACKET), object : TaskChainListener {
            override fun onChainComplete() = onChainComplete()
        })
        // dispatchNext runs the chain's first task, the red packet, on the host, and the 100 ms
        // idle lets its dialog be added before it is looked up.
        TaskChain.dispatchNext(host.get())
        idle(100)

        fillRewardVideo()
        host.get().dialog("NewUserRedPacketDialog")!!.findViewById<View>(R.id.btn_open).performClick()
        // Waits up to 5 s of app time for the reward dialog; if it never appears, the setup fails
        // here.
        assertTrue(idle(5_000) { host.get().dialog("NewUserRedPacketRewardDialog") != null })
        return host
    }

    @Test
    fun chainOpensTheRedPacketWhichSignsInAndRefusesAWithdrawalBelowTheTarget() {
        var chainDone = false
        val host = openTheRedPacket { chainDone = true }.get()
        val reward = host.dialog("NewUserRedPacketRewardDialog")!!
        val firstAward = reward.findViewById<TextView>(R.id.tv_reward_amount).text.toString().toDouble()
        // Bounds are inclusive, so amounts of exactly 66.00 or 67.00 pass.
        assertTrue(firstAward in 66.0..67.0)

        fillRewardVideo()
        reward.findViewById<View>(R.id.btn_watch_video).performClick()
        // peekNextStartedActivity looks without consuming, so the next line can still take the
        // intent with nextStartedActivity.
        assertTrue(idle(5_000) { shadowOf(host).peekNextStartedActivity() != null })
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(RedPacketActivity::class.java.name, opened.component?.className)
        // The chain has completed by the time the red-packet screen is started.
        assertTrue(chainDone)

        // Opening the screen signs in again: day 1 marked, a second award (8-10% of what is left to 100) recorded.
        val screen = Robolectric.buildActivity(RedPacketActivity::class.java, opened).setup().get()
        idle(500)
        fun text(view: View?, id: Int) = view!!.findViewById<TextView>(id).text.toString()
        val root = screen.window.decorView
        // Lookups through the decor view search the whole window.
        assertEquals("已签", text(root, R.id.hRzYckQZz))
        val award = screen.dialog("SignAwardDialog")!!
        val second = text(award, R.id.w297G).toDouble()
        // For a first award of 66.00, 34 is left to 100, and 8% to 10% of it gives these bounds of
        // 2.72 and 3.40.
        assertTrue(second in 2.72..3.4)
        val total = SignManager.getTotalAward()
        // Comparing through SignManager.formatAmount keeps the check independent of how many
        // decimals the screen shows.
        assertEquals(SignManager.formatAmount(total), text(root, R.id.p7QSwRa))
        val history = screen.findViewById<RecyclerView>(R.id.ZC)
        // Rows are in order: the new-user packet first, then the video award. The title id comes
        // from the sign_utils module's R.
        assertEquals(listOf("Power送现金", "看视频得"), (0 until history.childCount).map {
            text(history.getChildAt(it), com.jallenia.sign_utils.R.id.item_tv_title)
        })
        award.findViewById<View>(R.id.DHD).performClick()
        idle(100)

        // Below 100 the withdrawal is refused: the dialog says what is missing and shows the progress.
        screen.findViewById<View>(R.id.JVRy2).performClick()
        idle(100)
        val withdrawal = screen.dialog("WithdrawalDialog")!!
        // The missing amount is 100 minus the stored total, in the same format as the screen.
        assertEquals("还差${SignManager.formatAmount(100.0 - total)}元即可提现", text(withdrawal, R.id.IDkc))
        // toInt truncates, so a total of 69.5 puts the bar at 69.
        assertEquals(total.toInt(), withdrawal.findViewById<ProgressBar>(R.id.tEZoJ).progress)
    }

    @Test
    fun recreatingTheRewardDialogCreditsTheRewardOnceAndShowsItsAmountAgain() {
        val host = openTheRedPacket()
        fun amount() = host.get().dialog("NewUserRedPacketRewardDialog")!!.findViewById<TextView>(R.id.tv_reward_amount).text.toString()
        val shown = amount()
        val total = SignManager.getTotalAward()
        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // dialog under its tag, which is why amount() finds it again.
        host.recreate()
        idle(100)
        assertEquals(shown, amount())
        // A delta of 0.0 demands the exact same total, so a second credit on restore would fail
        // here.
        assertEquals(total, SignManager.getTotalAward(), 0.0)
        // Only the new-user packet is in the history; the recreated dialog added no entry.
        assertEquals(1, SignManager.getRewardHistory()!!.size)
    }
}
