package com.jallenia.power.ui.activity

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.AppTestRunner
import com.jallenia.power.R
import com.jallenia.power.ui.main.MainActivity
import com.jallenia.power.util.ApkFileRepository
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.rules.TemporaryFolder
import org.robolectric.annotation.Config

/** The security tab's jobs, each started from its row on the tab. */
@Config(instrumentedPackages = ["unnamed", "com.jallenia.power.util"])
@RunWith(AppTestRunner::class)
class SecureTabTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val apks = TemporaryFolder()

    /** Installs a non-system app whose APK of [size] bytes is on disk, asking for [permissions]. */
    private fun install(pkg: String, label: String, size: Int, vararg permissions: String) {
        val apk = apks.newFile("$pkg.apk").apply { writeBytes(ByteArray(size)) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            requestedPermissions = arrayOf(*permissions)
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                nonLocalizedLabel = label
                sourceDir = apk.path
                publicSourceDir = apk.path
            }
        })
    }

    /** The start screen's scan of the installed apps, as the app runs it on every start. */
    private fun appsScanned(count: Int) {
        // This app's own APK where a device keeps it (Robolectric runs it from target/), which both scans leave out.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.publicSourceDir =
            apks.newFolder("${app.packageName}-1").resolve("base.apk").apply { writeBytes(ByteArray(1)) }.path
        ApkFileRepository.instance.startObserving(app)
        waitFor { ApkFileRepository.instance.getCachedApps().size == count }
    }

    /** The device's media index: every file under the shared storage whose path matches one of the LIKE patterns. */
    class MediaIndex : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val patterns = args.orEmpty().map { p -> Regex(p.split("%").joinToString(".*") { Regex.escape(it) }, RegexOption.IGNORE_CASE) }
            val cursor = MatrixCursor(arrayOf("_data", "_id"))
            Environment.getExternalStorageDirectory().walk().filter { it.isFile }.forEachIndexed { i, f ->
                if (patterns.any { it.matches(f.path) }) cursor.addRow(arrayOf(f.path, i))
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Before
    fun setUp() {
        // Animations off, as for UI tests: each scan animation ends at once.
        ValueAnimator.setDurationScale(0f)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Runs the main thread (background work answering on it) until [done], for at most 10 s. */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** Taps [row] on the security tab of the main screen and returns the screen it opens. */
    private fun openFromSecureTab(row: Int): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TextView>(R.id.tv_secure).performClick()
        main.findViewById<TextView>(row).performClick()
        return shadowOf(main).nextStartedActivity
    }

    /** Starts the screen [intent] names and waits until it opens the next one. */
    private fun next(intent: Intent): Intent {
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun junkScanListsTheFilesAndDeletesTheSelectedOnes() {
        Robolectric.setupContentProvider(MediaIndex::class.java, "media")
        val music = File(Environment.getExternalStorageDirectory(), "Music").apply { mkdirs() }
        val kept = File(music, "a.mp3").apply { writeBytes(ByteArray(2048)) }
        val deleted = File(music, "b.mp3").apply { writeBytes(ByteArray(4096)) }

        val scan = openFromSecureTab(R.id.tv_jump_stinpect)
        assertEquals(2, scan.getIntExtra("jump", 0))
        val detailIntent = next(scan)
        assertEquals(TrashDetailActivity::class.java.name, detailIntent.component?.className)

        val detail = Robolectric.buildActivity(TrashDetailActivity::class.java, detailIntent).setup().get()
        val count = detail.findViewById<TextView>(R.id.count_text)
        val list = detail.findViewById<RecyclerView>(R.id.trash_list)
        waitFor { detail.findViewById<TextView>(R.id.clear_button).hasOnClickListeners() }
        assertEquals("6.00KB", count.text.toString())
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rowA = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_name).text == "a.mp3" }
        rowA.findViewById<android.view.View>(R.id.trash_icon).performClick()
        assertEquals("4.00KB", count.text.toString())

        detail.findViewById<TextView>(R.id.clear_button).performClick()
        assertTrue(kept.exists())
        assertFalse(deleted.exists())
        val cleaning = shadowOf(detail).nextStartedActivity
        assertEquals(SecureJumpInspectActivity::class.java.name, cleaning.component?.className)
        assertEquals(3, cleaning.getIntExtra("jump", 0))
        assertEquals("4.00KB", cleaning.getStringExtra("size"))
        val result = next(cleaning)
        assertEquals(SecureJumpInspectResultActivity::class.java.name, result.component?.className)
        assertEquals("清理完成", result.getStringExtra("title"))
    }

    @Test
    fun privacyCheckCountsTheAppsPerPermissionAndOpensAnAppsSettings() {
        install("com.example.camera", "相机", 10, Manifest.permission.CAMERA)
        install("com.example.chat", "聊天", 10, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        install("com.example.notes", "笔记", 10)
        install("com.oppo.market", "软件商店", 10, Manifest.permission.CAMERA)
        val settings = ComponentName("com.android.settings", "com.android.settings.AppDetails")
        shadowOf(app.packageManager).addActivityIfNotPresent(settings)
        shadowOf(app.packageManager).addIntentFilterForActivity(settings, IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("package") })
        appsScanned(3)

        val checkIntent = openFromSecureTab(R.id.tv_secure)
        val check = Robolectric.buildActivity(SecureCheckActivity::class.java, checkIntent).setup().get()
        waitFor { check.findViewById<TextView>(R.id.result_text).text == "已扫描3款应用" }
        waitFor { shadowOf(check).peekNextStartedActivity() != null }
        val permissions = Robolectric.buildActivity(PermissionListActivity::class.java, shadowOf(check).nextStartedActivity).setup().get()
        val rows = permissions.findViewById<RecyclerView>(R.id.rv_permission_list)
        waitFor { permissions.findViewById<TextView>(R.id.tv_permission_count).text == "2" }
        fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView
        fun TextView.isText(s: String) = text.toString() == s
        assertTrue(row(0).findViewById<TextView>(R.id.tv_permission_name).isText("拍摄照片和视频"))
        assertTrue(row(0).findViewById<TextView>(R.id.tv_app_num).isText("2"))
        assertTrue(row(1).findViewById<TextView>(R.id.tv_permission_name).isText("录音"))

        row(0).performClick()
        val appList = Robolectric.buildActivity(PermissionAppListActivity::class.java, shadowOf(permissions).nextStartedActivity).setup().get()
        val apps = appList.findViewById<RecyclerView>(R.id.rv_permission)
        assertEquals(listOf("相机", "聊天"), (0 until 2).map {
            apps.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString()
        })
        apps.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(appList).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        assertEquals("package:com.example.chat", opened.dataString)
    }
}
