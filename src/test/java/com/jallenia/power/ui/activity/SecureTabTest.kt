/*
 * Exercises the security tab's jobs under Robolectric: junk scan and delete, the privacy check on
 * a first and a later start, and uninstall with apps split by how much they are used. Helpers set
 * up the state each flow reads. install writes a real APK of a chosen size, appsScanned runs
 * ApkFileRepository until it caches the expected count, and MediaIndex answers media queries from
 * files under shared storage. openFromSecureTab, next and row step from screen to screen. Every
 * wait goes through waitFor, which advances the looper clock and sleeps in real time so background
 * work can reach the main thread.
 */
package com.jallenia.power.ui.activity

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jallenia.power.AppTestRunner
import com.jallenia.power.R
import com.jallenia.power.ui.fragment.CommonAppListFragment
import com.jallenia.power.ui.fragment.RarelyAppListFragment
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
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowUsageStatsManager
import unnamed.KeyValueStore

/**
 * The security tab's jobs, each started from its row on the tab. The clock throttles (unnamed.clickDelay,
 * CommonUtil.isFastClick) and the uninstall pages' usage window read System.currentTimeMillis: instrumented, they follow
 * the looper clock. (This also gives the class a sandbox of its own: the throttle's last click is process-wide.)
 */
@Config(instrumentedPackages = ["unnamed", "com.jallenia.power.util", "com.jallenia.power.ui.fragment"])
@RunWith(AppTestRunner::class)
class SecureTabTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A JUnit rule: each case gets a fresh folder for its APK files, deleted when the case ends.
     */
    @get:Rule
    val apks = TemporaryFolder()

    /** Installs a non-system app whose APK of [size] bytes is on disk, asking for [permissions]. */
    private fun install(pkg: String, label: String, size: Int, vararg permissions: String) {
        // The file holds size zero bytes, so its length is the app size the pages show: 2048 bytes
        // shows as 2.00KB.
        val apk = apks.newFile("$pkg.apk").apply { writeBytes(ByteArray(size)) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            // The permissions the privacy check counts for this app.
            requestedPermissions = arrayOf(*permissions)
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                nonLocalizedLabel = label
                sourceDir = apk.path
                publicSourceDir = apk.path
            }
        })
    }

    /** The main screen's scan of the installed apps, as the app runs it on every start once the agreement is accepted. */
    private fun appsScanned(count: Int) {
        // This app's own APK where a device keeps it (Robolectric runs it from target/), which both scans leave out.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.publicSourceDir =
            apks.newFolder("${app.packageName}-1").resolve("base.apk").apply { writeBytes(ByteArray(1)) }.path
        // Starts the repository's background scan. The wait returns once exactly count apps are
        // cached, or fails after 10 s.
        ApkFileRepository.instance.startObserving(app)
        waitFor { ApkFileRepository.instance.getCachedApps().size == count }
    }

    /** The device's media index: every file under the shared storage whose path matches one of the LIKE patterns. */
    class MediaIndex : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // Turns each LIKE argument into a regex: the text between % signs is escaped, each %
            // becomes .*, and the match is case-insensitive against the whole path. For example,
            // %.mp3 becomes .*\.mp3. The selection string itself is ignored.
            val patterns = args.orEmpty().map { p -> Regex(p.split("%").joinToString(".*") { Regex.escape(it) }, RegexOption.IGNORE_CASE) }
            // Only the path (_data) and an _id column are returned. The id is the file's index in
            // the walk.
            val cursor = MatrixCursor(arrayOf("_data", "_id"))
            // Walks every file under external storage on each query. With no arguments there are
            // no patterns, so no rows.
            Environment.getExternalStorageDirectory().walk().filter { it.isFile }.forEachIndexed { i, f ->
                if (patterns.any { it.matches(f.path) }) cursor.addRow(arrayOf(f.path, i))
            }
            return cursor
        }
        /**
         * The remaining methods answer nothing: no type, no insert, and zero rows changed.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Before
    fun setUp() {
        // Animations off, as for UI tests: each scan animation ends at once.
        ValueAnimator.setDurationScale(0f)
        // Grants both shared-storage permissions up front, so the junk scan's permission checks
        // pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Runs the main thread (background work answering on it) until [done], for at most 10 s. */
    private fun waitFor(done: () -> Boolean) {
        // 500 rounds of 20 ms looper time and 20 ms sleep: at most 10 s of looper time.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        // A final check, failing with "timed out".
        assertTrue("timed out", done())
    }

    /** The permission list that the privacy check [check] goes on to, once it counts [count] permissions. */
    private fun permissionList(check: SecureCheckActivity, count: String): PermissionListActivity {
        // The check screen starts the permission list once it is done.
        waitFor { shadowOf(check).peekNextStartedActivity() != null }
        val permissions = Robolectric.buildActivity(PermissionListActivity::class.java, shadowOf(check).nextStartedActivity).setup().get()
        // The list fills in the background, so the test waits until the count reads count.
        waitFor { permissions.findViewById<TextView>(R.id.tv_permission_count).text == count }
        return permissions
    }

    /** Taps [row] on the security tab of the main screen (opened by [start]) and returns the screen it opens. */
    private fun openFromSecureTab(row: Int, start: Intent? = null): Intent {
        // start is null for a plain launch. Passing a splash's intent opens the main screen the
        // way the app itself does.
        val main = Robolectric.buildActivity(MainActivity::class.java, start).setup().get()
        main.findViewById<TextView>(R.id.tv_secure).performClick()
        // The test clock starts within the 2 s that CommonUtil.isFastClick waits after its last (unset) click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        // Tapping the row starts its screen, and nextStartedActivity takes that intent off the
        // queue.
        main.findViewById<TextView>(row).performClick()
        return shadowOf(main).nextStartedActivity
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The row at [position], once the list has laid out its latest data (the scan may still be handing it on). */
    private fun row(list: RecyclerView, position: Int): View {
        var holder: RecyclerView.ViewHolder? = null
        waitFor {
            // Measures and lays out at 1080 by 1920 px on every try, so rows for newly arrived
            // data get bound. Without a layout, findViewHolderForAdapterPosition returns no
            // holder.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            holder = list.findViewHolderForAdapterPosition(position)
            holder != null
        }
        return holder!!.itemView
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
        // Registers MediaIndex under "media", the authority that media store queries go to.
        Robolectric.setupContentProvider(MediaIndex::class.java, "media")
        val music = File(Environment.getExternalStorageDirectory(), "Music").apply { mkdirs() }
        // 2048 + 4096 bytes = 6 KB, the total the detail screen first shows.
        val kept = File(music, "a.mp3").apply { writeBytes(ByteArray(2048)) }
        val deleted = File(music, "b.mp3").apply { writeBytes(ByteArray(4096)) }

        val scan = openFromSecureTab(R.id.tv_jump_stinpect)
        assertEquals(2, scan.getIntExtra("jump", 0))
        val detailIntent = next(scan)
        assertEquals(TrashDetailActivity::class.java.name, detailIntent.component?.className)

        val detail = Robolectric.buildActivity(TrashDetailActivity::class.java, detailIntent).setup().get()
        val count = detail.findViewById<TextView>(R.id.count_text)
        val list = detail.findViewById<RecyclerView>(R.id.trash_list)
        // The clear button gets its listener once the scan results are in, so that is what this
        // waits for.
        waitFor { detail.findViewById<TextView>(R.id.clear_button).hasOnClickListeners() }
        assertEquals("6.00KB", count.text.toString())
        // Row order is not fixed, so a.mp3's row is picked by name from the two.
        val rowA = (0 until 2).map { row(list, it) }.single { text(it, R.id.tv_name) == "a.mp3" }
        // Tapping its icon takes a.mp3 out of the selection: 6 KB − 2 KB leaves 4.00KB.
        rowA.findViewById<View>(R.id.trash_icon).performClick()
        assertEquals("4.00KB", count.text.toString())

        detail.findViewById<TextView>(R.id.clear_button).performClick()
        // Only the still-selected b.mp3 is deleted.
        assertTrue(kept.exists())
        assertFalse(deleted.exists())
        val cleaning = shadowOf(detail).nextStartedActivity
        assertEquals(SecureJumpInspectActivity::class.java.name, cleaning.component?.className)
        assertEquals(3, cleaning.getIntExtra("jump", 0))
        // The selected size is passed to the cleaning screen as text.
        assertEquals("4.00KB", cleaning.getStringExtra("size"))
        val result = next(cleaning)
        assertEquals(SecureJumpInspectResultActivity::class.java.name, result.component?.className)
        assertEquals("清理完成", result.getStringExtra("title"))
    }

    @Test
    fun privacyCheckCountsTheAppsPerPermissionAndOpensAnAppsSettings() {
        // Four packages are installed, but the scan is expected to cache three, so the repository
        // leaves one out. The camera permission is then counted for two apps, not the three that
        // ask for it.
        install("com.example.camera", "相机", 10, Manifest.permission.CAMERA)
        install("com.example.chat", "聊天", 10, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        install("com.example.notes", "笔记", 10)
        install("com.oppo.market", "软件商店", 10, Manifest.permission.CAMERA)
        // A settings activity that answers the app-details action with a package: data URI, so the
        // app's intent resolves to it.
        val settings = ComponentName("com.android.settings", "com.android.settings.AppDetails")
        shadowOf(app.packageManager).addActivityIfNotPresent(settings)
        shadowOf(app.packageManager).addIntentFilterForActivity(settings, IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("package") })
        appsScanned(3)

        val checkIntent = openFromSecureTab(R.id.tv_secure)
        val check = Robolectric.buildActivity(SecureCheckActivity::class.java, checkIntent).setup().get()
        // The check is done once its text reports the three scanned apps.
        waitFor { check.findViewById<TextView>(R.id.result_text).text == "已扫描3款应用" }
        // The counted apps ask for two permissions in all: camera and record audio.
        val permissions = permissionList(check, "2")
        val rows = permissions.findViewById<RecyclerView>(R.id.rv_permission_list)
        assertEquals("拍摄照片和视频", text(row(rows, 0), R.id.tv_permission_name))
        assertEquals("2", text(row(rows, 0), R.id.tv_app_num))
        assertEquals("录音", text(row(rows, 1), R.id.tv_permission_name))

        row(rows, 0).performClick()
        val appList = Robolectric.buildActivity(PermissionAppListActivity::class.java, shadowOf(permissions).nextStartedActivity).setup().get()
        val apps = appList.findViewById<RecyclerView>(R.id.rv_permission)
        assertEquals(listOf("相机", "聊天"), (0 until 2).map { text(row(apps, it), R.id.tv_name) })
        row(apps, 1).performClick()
        val opened = shadowOf(appList).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        // The details intent names the tapped app in a package: URI.
        assertEquals("package:com.example.chat", opened.dataString)
    }

    @Test
    fun onALaterStartThePrivacyCheckFindsTheInstalledApps() {
        // With the agreement marked accepted, the splash goes on to the main screen.
        KeyValueStore.put("isAgreePolicy", true)
        install("com.example.recorder", "录音机", 10, Manifest.permission.RECORD_AUDIO)
        install("com.example.contacts", "通讯录", 10, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS)
        // A launcher intent, like the one a home-screen tap sends.
        val splash = Robolectric.buildActivity(PowerSplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }

        // The main screen opens with the splash's intent, so this case relies on the app's own
        // start-up scan instead of appsScanned.
        val checkIntent = openFromSecureTab(R.id.tv_secure, shadowOf(splash).nextStartedActivity)
        val check = Robolectric.buildActivity(SecureCheckActivity::class.java, checkIntent).setup().get()
        // Record audio is asked for by both apps and contacts by one: 2 permissions.
        val permissions = permissionList(check, "2")
        val rows = permissions.findViewById<RecyclerView>(R.id.rv_permission_list)
        assertEquals("录音", text(row(rows, 0), R.id.tv_permission_name))
        assertEquals("2", text(row(rows, 0), R.id.tv_app_num))
    }

    @Test
    fun uninstallSplitsTheAppsByUseAndUninstallsOne() {
        for ((pkg, label) in listOf("map" to "地图", "music" to "音乐", "album" to "相册", "weather" to "天气")) {
            install("com.example.$pkg", label, 2048)
        }
        appsScanned(4)
        // Usage since boot: the map and music apps were on screen, the album and weather apps only ran unseen.
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        for ((pkg, visible) in listOf("map" to 60_000L, "music" to 10_000L, "album" to 0L, "weather" to 0L)) {
            // Each entry spans time 0 to far in the future, so any query window includes it.
            usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.$pkg").setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2).build()
                .apply { mTotalTimeVisible = visible })
        }
        // Grants usage access to this app, so a usage-access check passes.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)

        val uninstallIntent = openFromSecureTab(R.id.tv_uninstall)
        val screen = Robolectric.buildActivity(AppUninstallActivity::class.java, uninstallIntent).setup().get()
        // Each tab is a fragment, and single() fails unless exactly one fragment of the type
        // exists.
        fun page(type: Class<*>) = screen.supportFragmentManager.fragments.single { type.isInstance(it) }
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Names are sorted, so row order does not matter.
        fun names(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { text(row(list, it), R.id.tv_name) }.sorted()
        waitFor { screen.supportFragmentManager.fragments.any { it is RarelyAppListFragment } }
        val rarely = page(RarelyAppListFragment::class.java)
        // Album and weather had zero visible time, which makes them the rarely used pair.
        waitFor { rarely.adapter!!.itemCount == 2 }
        assertEquals(listOf("天气", "相册"), names(rarely))
        // A 2048-byte APK shows as 2.00KB.
        assertEquals("2.00KB", text(row(rarely, 0), R.id.tv_size))
        // The label is read before uninstalling, so it can be matched against the package the
        // intent names.
        val label = text(row(rarely, 0), R.id.tv_name)
        row(rarely, 0).findViewById<View>(R.id.iv_uninstall).performClick()
        // The uninstall icon opens a confirm dialog, and the uninstall intent starts only after
        // confirm.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        val uninstall = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.action)
        // For package:<name>, the scheme-specific part is the package name.
        val pkg = uninstall.data!!.schemeSpecificPart
        assertEquals(label, app.packageManager.getApplicationInfo(pkg, 0).loadLabel(app.packageManager).toString())
        // Reports success back to the screen, as the system uninstaller would on finishing.
        shadowOf(screen).receiveResult(uninstall, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("卸载成功", ShadowToast.getTextOfLatestToast())
        // The screen shows a success toast and drops the row: 2 − 1 = 1.
        assertEquals(1, rarely.adapter!!.itemCount)

        // The tab at index 1 holds the commonly used apps.
        screen.findViewById<TabLayout>(R.id.uninstall_tab_layout).getTabAt(1)!!.select()
        // Waits until the fragment is resumed, after which it has a view to read.
        waitFor { screen.supportFragmentManager.fragments.any { it is CommonAppListFragment && it.isResumed } }
        val common = page(CommonAppListFragment::class.java)
        waitFor { common.adapter!!.itemCount == 2 }
        // Map and music had visible time above zero, so they are the commonly used pair.
        assertEquals(listOf("地图", "音乐"), names(common))
    }
}
