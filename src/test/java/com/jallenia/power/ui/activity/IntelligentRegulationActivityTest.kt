/*
 * Tests IntelligentRegulationActivity, which lowers the screen brightness once it may write system
 * settings. Brightness is set to 150 before each test, and write-settings access is switched
 * through the app-ops shadow with writeSettings. One test opens the screen from the battery tab's
 * list and checks that its stages run, brightness drops to 130 and the recommended functions show.
 * The other two open it without access and go through the dialog to the settings page. They then
 * return with access either granted or still refused.
 */
package com.jallenia.power.ui.activity

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.AppTestRunner
import com.jallenia.power.R
import com.jallenia.power.adapter.AdapterPhoneFunction
import com.jallenia.power.ui.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// A phone-sized screen (360 x 780 dp), on which the battery tab's function list gets room.
@Config(instrumentedPackages = ["unnamed", "com.jallenia.power.util"], qualifiers = "w360dp-h780dp")
@RunWith(AppTestRunner::class)
class IntelligentRegulationActivityTest {
    /**
     * Taken when the test instance is created, so each test has the current Application.
     */
    private val app = RuntimeEnvironment.getApplication()
    private fun brightness() = Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
    /**
     * The screen's access check reads this app-ops mode for the app's own uid.
     */
    private fun writeSettings(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)

    /** Runs the main thread for up to [millis] of app time while the screen's background stages run. */
    private fun idleUntil(millis: Long, done: () -> Boolean): Boolean {
        // millis / 50 turns of 50 ms, with a 10 ms real sleep each, giving the background stages
        // real time to post their results.
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    @Before
    fun screenAt150() {
        // Animators end at once, so the staged progress doesn't wait on them.
        android.animation.ValueAnimator.setDurationScale(0f)
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 150)
    }

    /** The battery tab's "智能调节手机用电" row opens the screen with the full-screen ad. */
    private fun openFromBatteryTab(): Intent {
        // A fresh main screen; clicking tv_battery selects its battery tab.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TextView>(R.id.tv_battery).performClick()
        // 2.1 s of looper time lets the tab's delayed posts run so its list is filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        val rows = main.findViewById<RecyclerView>(R.id.rcv_battery_function)
        // Finds the row by its tip text rather than a fixed position, so the test follows any
        // change in list order.
        val index = (rows.adapter as AdapterPhoneFunction).data.indexOfFirst { it.tips == "使手机用电达到最佳状态" }
        // Scrolling and idling lay the row out so it has a view holder to click.
        rows.scrollToPosition(index)
        shadowOf(Looper.getMainLooper()).idle()
        rows.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun withWriteSettingsTheStagesRunLowerTheBrightnessAndShowTheFunctionList() {
        writeSettings(AppOpsManager.MODE_ALLOWED)
        val opened = openFromBatteryTab()
        assertEquals(IntelligentRegulationActivity::class.java.name, opened.component?.className)
        assertEquals("full", opened.getStringExtra("adType"))

        val screen = Robolectric.buildActivity(IntelligentRegulationActivity::class.java, opened).setup().get()
        // Waits up to 1200 turns (60000 / 50) for the stage overlay to go.
        assertEquals(true, idleUntil(60_000) { screen.findViewById<View>(R.id.ll_splash).visibility == View.GONE })
        // Lowered by 20, as 150 - 20 is above half the framework's maximum (255).
        assertEquals(130, brightness())
        // Every stage's check mark is visible once the stages are done.
        for (check in listOf(R.id.iv_is_success, R.id.iv_is, R.id.iv_light, R.id.iv_release, R.id.iv_keep)) {
            assertEquals(View.VISIBLE, screen.findViewById<ImageView>(check).visibility)
        }
        val list = screen.findViewById<RecyclerView>(R.id.rcv_battery_function)
        // Idles once more so the list's rows are bound before their holders are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The recommended functions, without this screen's own entry.
        val tips = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_sub_title).text.toString()
        }
        assertEquals(listOf("电池状态分析，提高续航", "手机电量消耗较快", "温度过高影响手机性能"), tips)
    }

    /** Without write-settings the screen's dialog asks for it; its button opens the settings page, returned here. */
    private fun askThroughTheDialog(screen: IntelligentRegulationActivity): Intent {
        // The dialog appears once the screen finds no write-settings access; up to 100 turns (5000
        // / 50).
        assertEquals(true, idleUntil(5_000) { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.dialog_write_settings_title), dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        // Submitting opens the write-settings page and closes the dialog.
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.action)
        assertFalse(dialog.isShowing)
        return settings
    }

    private fun openWithoutWriteSettings(): IntelligentRegulationActivity {
        // MODE_ERRORED makes the access check fail.
        writeSettings(AppOpsManager.MODE_ERRORED)
        return Robolectric.buildActivity(IntelligentRegulationActivity::class.java,
            Intent(app, IntelligentRegulationActivity::class.java).putExtra("adType", "full")).setup().get()
    }

    @Test
    fun grantedOnTheSettingsPageTheStagesRunWhenTheUserComesBack() {
        val screen = openWithoutWriteSettings()
        val settings = askThroughTheDialog(screen)
        // Brightness stays as it was while access is missing.
        assertEquals(150, brightness())
        writeSettings(AppOpsManager.MODE_ALLOWED)
        // The settings page answers cancelled in both tests; only the app-ops mode differs, so the
        // screen decides by checking access again.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertEquals(true, idleUntil(60_000) { screen.findViewById<View>(R.id.ll_splash).visibility == View.GONE })
        assertFalse(screen.isFinishing)
        assertEquals(130, brightness())
    }

    @Test
    fun refusedOnTheSettingsPageTheScreenClosesWithTheBrightnessUnchanged() {
        val screen = openWithoutWriteSettings()
        val settings = askThroughTheDialog(screen)
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null)
        // Still no access: the screen finishes instead of running its stages.
        assertTrue(screen.isFinishing)
        assertEquals(150, brightness())
    }
}
