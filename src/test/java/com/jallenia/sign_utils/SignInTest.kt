package com.jallenia.sign_utils

import android.animation.ValueAnimator
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.ad.fillRewardVideo
import com.jallenia.power.AppTestRunner
import com.jallenia.sign_utils.activity.RedPacketActivity
import com.jallenia.sign_utils.bean.SignBean
import com.jallenia.sign_utils.dialog.SignViewDialog
import com.jallenia.sign_utils.utli.SignUtils
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The seven-day sign-in: the new-user dialog from a host screen, then the red-packet screen on the next day. */
@Config(instrumentedPackages = ["unnamed"])
@RunWith(AppTestRunner::class)
class SignInTest {

    /** Runs the main thread for up to [millis] of app time, letting the ad layer's background work answer. */
    private fun idle(millis: Long, done: () -> Boolean = { false }): Boolean {
        // Time advances in 50 ms steps, so 5_000 gives 100 steps, and a remainder under 50 is
        // dropped (120 runs 100 ms). The 2 ms real sleep lets background threads post their
        // answers between steps.
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(2)
        }
        // A last check, so a budget under 50 ms still reports whether done() holds.
        return done()
    }

    /** The sign-in week as the app stores it: seven days at midnight, the first [daysAgo] days before today. */
    private fun week(daysAgo: Int, signed: List<SignBean> = emptyList()) = ArrayList((1..7).map { day ->
        val now = Calendar.getInstance()
        // clear() zeroes the milliseconds. set(...) alone would keep the current millisecond, and
        // the dates would not fall exactly on midnight.
        val date = Calendar.getInstance().apply {
            clear()
            set(now[Calendar.YEAR], now[Calendar.MONTH], now[Calendar.DAY_OF_MONTH], 0, 0, 0)
            // Example: with daysAgo = 1, day 1 is yesterday and day 2 is today.
            add(Calendar.DATE, day - 1 - daysAgo)
        }.time.time
        // Days already in the list keep their stored state but take the new date. Days past its
        // end become fresh entries.
        signed.getOrNull(day - 1)?.copy(date = date) ?: SignBean(day, date)
    })

    /** The red-packet screen [signInAsNewUser] opened last, for a case that recreates it. */
    private lateinit var redPacketScreen: ActivityController<RedPacketActivity>

    /**
     * Null until the dialog is added, so wait loops can poll it. Once it is added, requireView
     * throws if the dialog has no view.
     */
    private fun FragmentActivity.dialog(tag: String) =
        (supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.takeIf { it.isAdded }?.requireView()

    /**
     * The new-user sign-in: the video is watched to the end, the new-user packet opens with its award, and its button
     * opens RedPacketActivity. Returns the award and that screen.
     */
    private fun signInAsNewUser(): Pair<Double, RedPacketActivity> {
        // A duration scale of zero makes animations end at once, so dialogs appear without waiting
        // for them.
        ValueAnimator.setDurationScale(0f)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SignViewDialog(host, R.layout.dialog_sign_new_user_layout).show(host.supportFragmentManager, "sign")
        // Lets the dialog attach before its button is looked up.
        idle(100)
        fillRewardVideo()
        host.dialog("sign")!!.findViewById<View>(R.id.but_sign_new_user).performClick()
        // The packet dialog appears only after the video, which answers from background work, so
        // this polls for up to 5 s of app time.
        assertTrue(idle(5_000) { host.dialog("newUser") != null })
        val packet = host.dialog("newUser")!!
        val award = packet.findViewById<TextView>(R.id.tv_dialog_sign_val_packet).text.toString().toDouble()
        packet.findViewById<View>(R.id.but_dialog_sign_val_packet).performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(RedPacketActivity::class.java.name, opened.component?.className)
        // The screen is built from the captured intent, so its extras arrive as sent. The
        // controller is kept for the case that recreates the screen.
        redPacketScreen = Robolectric.buildActivity(RedPacketActivity::class.java, opened).setup()
        val screen = redPacketScreen.get()
        idle(1_000)
        return award to screen
    }

    @Test
    fun signingInOnTwoDaysMarksBothDaysAndKeepsBothRewards() {
        // Stored with no offset, so today is day 1 of the week.
        SignUtils.saveSignDate(week(daysAgo = 0))
        // Day 1: the new-user packet's amount is 66.00 to 67.00.
        val (firstAward, screen) = signInAsNewUser()
        assertTrue(firstAward in 66.0..67.0)
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("已签", "第2天"), listOf(text(R.id.slot1_text), text(R.id.slot2_text)))
        assertEquals("6天后现金失效", text(R.id.label_text))

        // Day 2: seen from the next day, the stored week began yesterday. "立即赚钱" plays a video and credits day 2.
        SignUtils.saveSignDate(week(daysAgo = 1, signed = SignUtils.getSignDate()!!))
        fillRewardVideo()
        screen.findViewById<View>(R.id.action_text).performClick()
        // The award dialog follows the video, so its arrival marks day 2 as credited.
        assertTrue(idle(5_000) { screen.dialog("awardDiaog") != null })
        assertEquals(listOf("已签", "已签", "第3天"), listOf(text(R.id.slot1_text), text(R.id.slot2_text), text(R.id.slot3_text)))

        val history = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Lays out the list so that childCount counts the history rows.
        idle(100)
        val rows = (0 until history.childCount).map { history.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.item_tv_title).text.toString() to
                it.findViewById<TextView>(R.id.tv_select_size).text.toString()
        }
        assertEquals(listOf("Power送现金", "看视频得"), rows.map { it.first })
        val secondAward = rows[1].second.removeSuffix("元").toDouble()
        assertTrue(secondAward in 2.72..3.4)
        // The shown total is the stored award sum at two decimals.
        assertEquals(SignUtils.getTwoDecimal(SignUtils.getAwardSize()), text(R.id.value_text))
    }

    @Test
    fun aNewUserWithNothingStoredGetsAWeekWithTodaySigned() {
        // Nothing is saved first, so the week is created during sign-in with today as day 1.
        val (award, screen) = signInAsNewUser()
        assertTrue(award > 0.0)
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("已签", "第2天", "6天后现金失效"), listOf(text(R.id.slot1_text), text(R.id.slot2_text), text(R.id.label_text)))
    }

    @Test
    fun theLeaveDialogKeepsItsLayoutWhenTheRedPacketScreenIsRecreated() {
        val (_, screen) = signInAsNewUser()
        // Back puts up the leave dialog. Recreating the screen then checks that the dialog comes
        // back with its button.
        screen.onBackPressed()
        idle(100)
        val again = redPacketScreen.recreate().get()
        idle(100)
        assertNotNull(again.dialog("awardleave")?.findViewById<View>(R.id.but_sign_leave_back))
    }
}
