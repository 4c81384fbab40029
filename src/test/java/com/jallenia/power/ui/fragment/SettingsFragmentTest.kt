/*
 * Drives the settings tab of MainActivity and collects the intent started by each of its first
 * four rows, in the order permission, feedback, policy and service. It then builds
 * PermissionActivity and FeedBackActivity from those same intents, so each screen gets the extras
 * the row gave it. The permission part grants storage by hand and feeds the result back, then
 * checks the dialog, label and toast. The feedback part checks that submit is only enabled once
 * both fields have text.
 */
package com.jallenia.power.ui.fragment

import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.power.AppTestRunner
import com.jallenia.power.R
import com.jallenia.power.ui.activity.FeedBackActivity
import com.jallenia.power.ui.activity.PermissionActivity
import com.jallenia.power.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The settings tab: its rows open permission settings, feedback and the two agreement pages. */
@RunWith(AppTestRunner::class)
class SettingsFragmentTest {

    @Test
    fun rowsOpenPermissionFeedbackAndAgreementScreens() {
        android.animation.ValueAnimator.setDurationScale(0f)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TextView>(R.id.tv_settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = main.findViewById<RecyclerView>(R.id.rcv_settings)
        // Rows are clicked in order, and each click is followed by a 600 ms wait. If a click were
        // dropped, nextStartedActivity would give null and a later read would fail.
        val (permission, feedback, policy, service) = (0 until 4).map {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.performClick()
            // MainActivity drops a second start of the same screen within 500 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            shadowOf(main).nextStartedActivity
        }
        assertEquals(PermissionActivity::class.java.name, permission.component?.className)
        assertEquals(FeedBackActivity::class.java.name, feedback.component?.className)
        // Both agreement rows open WebViewActivity and differ only in the "url" extra.
        assertEquals(WebViewActivity::class.java.name, policy.component?.className)
        assertEquals("http://app-docs.example/policy?appId=YOUR_APP_ID&aliasCode=001", policy.getStringExtra("url"))
        assertEquals("http://app-docs.example/service?appId=YOUR_APP_ID&aliasCode=001", service.getStringExtra("url"))

        // Permission settings: storage is off; a tap explains it and asks, and once allowed it shows as on.
        val permissionScreen = Robolectric.buildActivity(PermissionActivity::class.java, permission).setup().get()
        val storage = permissionScreen.findViewById<TextView>(R.id.tv_enableds)
        // Both labels start as not enabled before any grant.
        assertEquals("未开启 >", storage.text.toString())
        assertEquals("未开启 >", permissionScreen.findViewById<TextView>(R.id.tv_enabled).text.toString())
        storage.performClick()
        // Tapping the storage label shows an explanation dialog as well as making the request.
        val tip = ShadowDialog.getLatestDialog()
        assertEquals("存储权限使用说明", tip.findViewById<TextView>(R.id.tv_title).text.toString())
        // The request code and permission list are read from the shadow. The test grants them in
        // the shadow app, so a re-check also sees them granted, and then calls
        // onRequestPermissionsResult itself with every entry granted.
        val asked = shadowOf(permissionScreen).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        permissionScreen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(Looper.getMainLooper()).idle()
        // Once the result arrives, the explanation dialog is dismissed and the label turns to
        // enabled.
        assertFalse(tip.isShowing)
        assertEquals("已开启 >", storage.text.toString())
        assertEquals("已获取该权限", ShadowToast.getTextOfLatestToast())

        // Feedback: submit stays off until text and a WeChat id are entered; then it thanks the user and closes.
        val feedbackScreen = Robolectric.buildActivity(FeedBackActivity::class.java, feedback).setup().get()
        val submit = feedbackScreen.findViewById<View>(R.id.sGS)
        assertFalse(submit.isEnabled)
        feedbackScreen.findViewById<EditText>(R.id.feedback_input).setText("充电时耗电太快")
        // Feedback text alone is not enough: the contact field must also be filled.
        assertFalse(submit.isEnabled)
        feedbackScreen.findViewById<EditText>(R.id.contact_input).setText("wx_user01")
        assertTrue(submit.isEnabled)
        // The counter shows the feedback text's length over 500; the seven-character entry gives
        // "7/500".
        assertEquals("7/500", feedbackScreen.findViewById<TextView>(R.id.tv_feedback_count).text.toString())
        submit.performClick()
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
        // A successful submit shows a toast and finishes the screen.
        assertTrue(feedbackScreen.isFinishing)
    }
}
