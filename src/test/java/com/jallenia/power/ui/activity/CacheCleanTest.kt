/*
 * Tests the cache-clean screens against a faked system. StatsService shadows StorageStatsManager
 * to report cache bytes per uid from a shared map, and ExternalStorageDocuments plays the
 * external-storage documents provider over a test storage root. install creates both an installed
 * package and its Android/data cache folder. grantAccess sets usage access, storage permissions
 * and a primary volume, then optionally the tree grant and provider. Each test fills
 * ApkFileRepository before building CacheClearActivity with the full ad type, waits for the ad and
 * the list, clicks rows and the clean button, and checks which cache folders remain.
 */
package com.jallenia.power.ui.activity

import android.Manifest
import android.animation.ValueAnimator
import android.app.AppOpsManager
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.database.MatrixCursor
import android.net.Uri
import android.os.CancellationSignal
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.Process
import android.os.UserHandle
import android.os.storage.StorageManager
import android.provider.DocumentsProvider
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.AppTestRunner
import com.jallenia.power.R
import com.jallenia.power.ui.fragment.CacheTipsDialogFragment
import com.jallenia.power.util.ApkFileRepository
import java.io.File
import java.io.FileNotFoundException
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ContentProviderController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StorageVolumeBuilder
import com.jallenia.power.waitOnMainLooper

/** "垃圾清理": the apps' cache sizes are listed and selected, the clean deletes the selected apps' cache folders. */
@Config(instrumentedPackages = ["unnamed", "com.jallenia.power.util"], shadows = [CacheCleanTest.StatsService::class])
@RunWith(AppTestRunner::class)
class CacheCleanTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /** The device's primary shared storage (its Android/data folders). */
    private val storageRoot by lazy { ShadowEnvironment.addExternalDir("emulated0") }

    /** The system's storage-stats service: an app's cache bytes, by uid, as the test lays them out. */
    @Implements(StorageStatsManager::class)
    class StatsService {
        @Implementation
        fun queryStatsForUid(storageUuid: UUID, uid: Int): StorageStats = StorageStats().apply { cacheBytes = cache[uid] ?: 0L }

        companion object {
            /**
             * Kept in the companion so the shadow instance Robolectric creates reads the same map
             * that install fills.
             */
            val cache = mutableMapOf<Int, Long>()
        }
    }

    /** The system's external-storage documents provider over the test's storage: deleting a document deletes its folder. */
    class ExternalStorageDocuments(private val root: File) : DocumentsProvider() {
        override fun onCreate() = true
        /**
         * Roots, single documents and children are all empty cursors; only deletion and the child
         * check act on files.
         */
        override fun queryRoots(projection: Array<String>?): Cursor = MatrixCursor(arrayOf("root_id"))
        override fun queryDocument(documentId: String, projection: Array<String>?): Cursor = MatrixCursor(arrayOf("document_id"))
        override fun queryChildDocuments(parentDocumentId: String, projection: Array<String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf("document_id"))
        /**
         * Opening any document fails with FileNotFoundException, so nothing reads file content
         * through this provider.
         */
        override fun openDocument(documentId: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
            throw FileNotFoundException(documentId)
        /**
         * Compares the paths after the root id: "primary:Android/data/x" counts as a child of
         * "primary:Android/data" because its path starts with "Android/data".
         */
        override fun isChildDocument(parentDocumentId: String, documentId: String) =
            path(documentId).startsWith(path(parentDocumentId))
        override fun deleteDocument(documentId: String) {
            // Removes the folder under the test root with everything in it; a folder that is
            // already gone raises no error.
            File(root, path(documentId)).deleteRecursively()
        }
        /**
         * Drops everything up to the first colon and any leading slashes, so
         * "primary:/Android/data/x" gives "Android/data/x"; an id without a colon is kept whole.
         */
        private fun path(documentId: String) = documentId.substringAfter(':').trimStart('/')
    }

    private fun waitFor(done: () -> Boolean) = waitOnMainLooper(30_000, Duration.ofMillis(50), done)

    /** An installed app with [cacheBytes] of cache files in its Android/data folder. */
    private fun install(pkg: String, label: String, uid: Int, cacheBytes: Int): File {
        // An APK whose resources load (the app's own resource package): screens open other apps' contexts.
        val apk = File("target/resources.ap_").copyTo(File(app.filesDir, "$pkg.apk"))
        // The uid set here ties the package to its StatsService entry below.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                nonLocalizedLabel = label
                this.uid = uid
                sourceDir = apk.path
                publicSourceDir = apk.path
            }
        })
        // Each app gets an icon, so screens that load app icons find one.
        shadowOf(app.packageManager).setApplicationIcon(pkg, ColorDrawable(Color.BLUE))
        StatsService.cache[uid] = cacheBytes.toLong()
        // The folder holds one file of exactly cacheBytes bytes, so its size matches what
        // StatsService reports; Chat's 2 * 1024 * 1024 is 2097152 bytes.
        return File(storageRoot, "Android/data/$pkg/cache").apply { mkdirs(); resolve("data.bin").writeBytes(ByteArray(cacheBytes)) }
    }

    /** Usage access, storage permissions, all-files access and (unless [tree] is false) the Android/data tree grant, as the user gave them. */
    private fun grantAccess(tree: Boolean = true) {
        // Maps the test's own uid to the app's package, which the app-ops mode below is keyed by.
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // A mounted primary volume whose directory is the test storage root, so Android/data
        // resolves under it.
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("primary", storageRoot, "内部存储", UserHandle.of(0), Environment.MEDIA_MOUNTED).build())
        // With tree false the app keeps every other access but has no persisted Android/data grant
        // and no provider, which the last test needs.
        if (!tree) return
        // "%3A" is the encoded colon, so this is the tree for "primary:", the root of the primary
        // volume.
        app.contentResolver.takePersistableUriPermission(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A"),
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // Registers the provider under the external-storage authority, so deletes on the granted
        // tree reach files under the test root.
        ContentProviderController.of(ExternalStorageDocuments(storageRoot)).create(ProviderInfo().apply {
            authority = "com.android.externalstorage.documents"
            exported = true
            grantUriPermissions = true
            readPermission = Manifest.permission.MANAGE_DOCUMENTS
            writePermission = Manifest.permission.MANAGE_DOCUMENTS
        })
    }

    /** Chat (2 MB of cache) and News (1 MB), found by the app scan; their cache folders. */
    private fun twoScannedApps(): Pair<File, File> {
        ValueAnimator.setDurationScale(0f)
        val chat = install("com.example.chat", "Chat", 10101, 2 * 1024 * 1024)
        val news = install("com.example.news", "News", 10102, 1024 * 1024)
        grantAccess()
        ApkFileRepository.instance.startObserving(app) // as the start screen does
        // The clean screen lists from the repository, so both apps must be scanned first.
        waitFor { ApkFileRepository.instance.getCachedApps().size == 2 }
        return chat to news
    }

    @Test
    fun cleanDeletesTheSelectedAppsCacheAndShowsTheFreedSize() {
        val (chat, news) = twoScannedApps()

        // The battery tab's "垃圾清理" row opens it so (this build hides the clean rows: CommonUtil.hideClean()).
        val open = Intent(app, CacheClearActivity::class.java).putExtra("adType", "full")
        // "full" is the ad type the battery tab passes; setup runs create through resume.
        val clean = Robolectric.buildActivity(CacheClearActivity::class.java, open).setup().get()
        fun text(id: Int) = clean.findViewById<TextView>(id).text.toString()
        val rows = clean.findViewById<RecyclerView>(R.id.rcv_battery_function)
        // Waits until the ad has been shown and both rows are listed; by then the splash layer is
        // gone.
        waitFor { clean.isAdShown && rows.adapter?.itemCount == 2 }
        assertEquals(View.GONE, clean.findViewById<View>(R.id.cl_splash).visibility)
        fun row(i: Int, id: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(id).text.toString()
        // Sizes show two decimals in MB: 2 * 1024 * 1024 bytes gives 2.00MB.
        assertEquals(listOf("Chat 2.00MB", "News 1.00MB"), (0..1).map { row(it, R.id.tv_title) + " " + row(it, R.id.tv_size) })
        // The button totals the selected rows, 2.00 + 1.00 = 3.00MB, so both rows start selected.
        assertEquals("清理3.00MB", text(R.id.tv_clear))

        // Back offers to stay: the tips dialog names the cache found.
        clean.findViewById<View>(R.id.GfEYCjw93R).performClick()
        // Fragment commits run asynchronously; idling lets the dialog attach before it is looked
        // up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val tips = clean.supportFragmentManager.findFragmentByTag("cacheDialog") as CacheTipsDialogFragment
        // The dialog states the same total with one decimal, 3.0MB, where the list uses two.
        assertEquals("3.0MB垃圾未清理，垃圾过多会使手机使用卡顿！", tips.requireView().findViewById<TextView>(R.id.tv_content).text.toString())
        // Cancel keeps the user on the screen with the same selection.
        tips.requireView().findViewById<View>(R.id.cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Tapping row 1 deselects News, which drops the total to Chat's 2.00MB.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("清理2.00MB", text(R.id.tv_clear))
        clean.findViewById<View>(R.id.tv_clear).performClick()
        // The clean starts the result screen and finishes; by then Chat's folder has been deleted
        // through the provider while News's remains.
        waitFor { shadowOf(clean).peekNextStartedActivity() != null && clean.isFinishing }
        assertFalse(chat.exists())
        assertTrue(news.exists())
        val result = shadowOf(clean).nextStartedActivity
        assertEquals(CacheClearingActivity::class.java.name, result.component?.className)

        // The freed space is the storage's free-space gain, which other writers on the disk make vary.
        val freed = result.getStringExtra("cacheSize")!!
        // The result screen shows the string it was given both as the size and in its headline.
        val done = Robolectric.buildActivity(CacheClearingActivity::class.java, result).setup().get()
        assertEquals(freed, done.findViewById<TextView>(R.id.tv_size).text.toString())
        assertEquals(freed + "垃圾已清理", done.findViewById<TextView>(R.id.tv_percentage).text.toString())
    }

    @Test
    fun anAppDeselectedAfterSelectAllKeepsItsCache() {
        val (chat, news) = twoScannedApps()
        val clean = Robolectric.buildActivity(CacheClearActivity::class.java,
            Intent(app, CacheClearActivity::class.java).putExtra("adType", "full")).setup().get()
        val rows = clean.findViewById<RecyclerView>(R.id.rcv_battery_function)
        waitFor { clean.isAdShown && rows.adapter?.itemCount == 2 }

        // News off, select-all on, then Chat off: only News is cleaned.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Select-all turns News back on; the wait makes sure row 0 has a view holder before it is
        // clicked.
        clean.findViewById<View>(R.id.ll_select).performClick()
        waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        // Deselects Chat, leaving News as the only selection although select-all was on.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        clean.findViewById<View>(R.id.tv_clear).performClick()
        waitFor { shadowOf(clean).peekNextStartedActivity() != null && clean.isFinishing }
        // Only the selected app's folder is removed.
        assertTrue(chat.exists())
        assertFalse(news.exists())
    }

    @Test
    fun withoutTheTreeGrantTheCleanShowsItsTipAndAsksForTheTree() {
        ValueAnimator.setDurationScale(0f)
        // One app of 1 MB, with no tree grant and no documents provider registered.
        val chat = install("com.example.chat", "Chat", 10101, 1024 * 1024)
        grantAccess(tree = false)
        ApkFileRepository.instance.startObserving(app)
        waitFor { ApkFileRepository.instance.getCachedApps().size == 1 }

        val clean = Robolectric.buildActivity(CacheClearActivity::class.java,
            Intent(app, CacheClearActivity::class.java).putExtra("adType", "full")).setup().get()
        val rows = clean.findViewById<RecyclerView>(R.id.rcv_battery_function)
        waitFor { clean.isAdShown && rows.adapter?.itemCount == 1 }
        // Without the tree grant the clean cannot delete, so the click must lead to the tip and
        // the folder picker instead.
        clean.findViewById<View>(R.id.tv_clear).performClick()

        // The listener's answer (true, after the tip) lets the request go on to the system's folder picker.
        waitFor { shadowOf(clean).peekNextStartedActivity() != null }
        val picker = shadowOf(clean).nextStartedActivity
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)
        assertEquals("请在接下来的页面中允许访问文件，以便清理应用缓存", ShadowToast.getTextOfLatestToast())
        // Nothing is deleted before the user grants the tree.
        assertTrue(chat.exists())
    }
}
