package com.jallenia.tools.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Clock
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import com.jallenia.tools.ToolServerRule
import org.junit.Rule
import com.jallenia.tools.net.ToolsApiConfig
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import unnamed.AdLoader
import com.jallenia.power.waitOnMainLooper

@RunWith(AppTestRunner::class)
class CoinGamesTest {
    @get:Rule
    val tools = ToolServerRule()
    private val server get() = tools.server

    private fun setTime(time: String) {
        val zone = ZoneId.systemDefault()
        server.setClock(Clock.fixed(LocalDateTime.parse(time).atZone(zone).toInstant(), zone))
    }

    private fun waitFor(condition: () -> Boolean) = waitOnMainLooper(condition = condition)

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun openLottery(): LotteryRedPacketActivity =
        Robolectric.buildActivity(LotteryRedPacketActivity::class.java).setup().get().also { page ->
            waitFor { "v2/coin/getLotteryPacketStatus" in server.requests() }
            shadowOf(Looper.getMainLooper()).idle()
        }

    /** Taps a packet, confirms, and returns the reward dialog once the server's coins show in it. */
    private fun openPacket(page: Activity, packetId: Int, coins: String): Dialog {
        page.findViewById<View>(packetId).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.rewardCountText)?.text.toString() == coins }
        return ShadowDialog.getLatestDialog()
    }

    private fun openLunch(): LunchTimeActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LunchTimeActivity.startActivity(host, false, true)
        return Robolectric.buildActivity(LunchTimeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** The rewarded ad, watched to its end (the build's ad layer has no ad service, so it never rewards). */
    @Implements(AdLoader.Companion::class)
    class WatchedRewardAd {
        @Implementation
        fun showRewardAd(activity: Activity, showLoading: Boolean, onRewardSuccess: () -> Unit) = onRewardSuccess()
    }

    @Test
    fun aLotteryPacketPaysTheServersCoinsOnce() {
        setTime("2026-03-10T12:00:00")
        val page = openLottery()
        // The server pays 10 + (7 × packet + day of month) % 40 coins: 27 for packet 1, 34 for packet 2 on the 10th.
        assertEquals("27≈0.0027元", openPacket(page, R.id.must_packet_1_iv, "27").text(R.id.coinAmountText))
        assertFalse(page.findViewById<View>(R.id.must_packet_1_iv).isClickable)
        assertEquals("61≈0.0061元", openPacket(page, R.id.must_packet_2_iv, "34").text(R.id.coinAmountText))

        // Opened again, the page shows both packets opened and offers only the others.
        val again = openLottery()
        assertFalse(again.findViewById<View>(R.id.must_packet_1_iv).isClickable)
        assertFalse(again.findViewById<View>(R.id.must_packet_2_iv).isClickable)
        assertTrue(again.findViewById<View>(R.id.must_packet_3_iv).isClickable)
    }

    @Test
    fun aPacketOpensWhenThePacketsStatusCouldNotBeLoaded() {
        setTime("2026-03-10T12:00:00")
        ToolsApiConfig.baseUrl = server.baseUrl() + "offline/" // the status request fails: the server answers 404
        val page = Robolectric.buildActivity(LotteryRedPacketActivity::class.java).setup().get()
        waitFor { "offline/v2/coin/getLotteryPacketStatus" in server.requests() }
        ToolsApiConfig.baseUrl = server.baseUrl()
        openPacket(page, R.id.must_packet_1_iv, "27")
        assertFalse(page.findViewById<View>(R.id.must_packet_1_iv).isClickable)
    }

    @Test
    fun aMealIsPaidInItsWindowAndRefusedBeforeIt() {
        setTime("2026-03-10T23:30:00")
        val page = openLunch()
        val current = page.findViewById<TextView>(R.id.tv_current_must)
        waitFor { current.text.toString() == "领取宵夜补贴" }

        page.findViewById<View>(R.id.ll_current_must).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_get_gold)?.text.toString() == "恭喜获得40金币" }
        // The missed dinner is offered next, to claim late.
        waitFor { current.text.toString() == "补签领取晚饭补贴" }

        // After midnight it is a new day, and dinner's window (17:00) has not opened yet.
        setTime("2026-03-11T00:10:00")
        Thread.sleep(2_100) // the same button takes a second tap after its 2 s debounce
        page.findViewById<View>(R.id.ll_current_must).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "还没到饭点" }
    }

    @Test
    fun aCountdownThatReachesZeroStartsTheNextMealsCountdown() {
        setTime("2026-03-10T10:59:58")
        val page = openLunch()
        val countdown = page.findViewById<TextView>(R.id.tv_countdown_must)
        waitFor { countdown.text.toString() == "00:00:02后领取午饭补贴" }

        setTime("2026-03-10T11:00:00")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // At zero the page reloads its meals: lunch is now open, and dinner at 17:00 is the next to count down to.
        waitFor { countdown.text.toString() == "06:00:00后领取晚饭补贴" }
    }

    @Test
    @Config(instrumentedPackages = ["unnamed"], shadows = [WatchedRewardAd::class])
    fun aMealClaimedInTheRecordIsPaidOnceHoweverOftenItsTextIsTapped() {
        setTime("2026-03-10T06:00:00")
        val page = openLunch()
        waitFor { page.findViewById<TextView>(R.id.tv_current_must).text.toString() == "领取早饭补贴" }
        page.findViewById<View>(R.id.ll_record_must).performClick()
        val breakfast = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_task0)
        breakfast.performClick()
        assertEquals("已领取", breakfast.text.toString())
        breakfast.performClick()
        // The page reloads its meals once the reward is paid.
        waitFor { server.requests().count { it == "v2/coin/getEatList" } == 2 }
        assertEquals(1, server.requests().count { it == "v2/coin/addEatInfo" })
    }
}
