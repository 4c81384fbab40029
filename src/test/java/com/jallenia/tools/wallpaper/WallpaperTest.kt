package com.jallenia.tools.wallpaper

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import com.jallenia.tools.activity.HeadImageBrowseActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.KvStore
import java.io.File
import java.net.URL
import java.security.MessageDigest
import com.jallenia.tools.ToolServerRule
import org.junit.Rule
import com.jallenia.power.waitOnMainLooper

@RunWith(AppTestRunner::class)
class WallpaperTest {
    @get:Rule
    val tools = ToolServerRule()
    private val server get() = tools.server

    /** Runs the main looper until done() holds (the work runs on the server's and the app's threads). */
    private fun waitFor(done: () -> Boolean) = waitOnMainLooper(20_000, condition = done)

    @Test
    fun aClassShowsTheServersPicturesAndOneIsSetAsTheWallpaper() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, WallpaperFragment()).commitNow()

        var grid: RecyclerView? = null
        // The grid is looked up again each round because it may exist only once data has arrived.
        // A bound holder at position 0 is needed for the click below.
        waitFor {
            grid = host.findViewById(R.id.TDeXRQkkh8)
            (grid?.adapter?.itemCount ?: 0) > 0 && grid?.findViewHolderForAdapterPosition(0) != null
        }
        val tabs = host.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("风景", "动漫", "萌宠", "简约"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(20, grid!!.adapter!!.itemCount)
        // The first picture must have been requested before its tile is clicked.
        waitFor { "img/wallpaper1_1.png" in server.requests() }

        grid!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val preview = shadowOf(host).nextStartedActivity
        assertEquals(ImageViewPreviewActivity::class.java.name, preview.component?.className)

        KvStore.put("is_accept_agreement", true)
        val screen = Robolectric.buildActivity(ImageViewPreviewActivity::class.java, preview).setup().get()
        // The index is one-based: the first of 20 pictures shows "1/20".
        assertEquals("1/20", screen.findViewById<android.widget.TextView>(R.id.tv_index).text.toString())
        screen.findViewById<View>(R.id.set_wallpaper).performClick()
        val wallpapers = shadowOf(WallpaperManager.getInstance(screen))
        waitFor { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        val set = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        // The test server is expected to fill each picture with one colour taken from its path.
        // That colour is opaque alpha 0xFF000000 over the low 24 bits of the path's hashCode.
        assertEquals(0xFF000000.toInt() or ("img/wallpaper1_1.png".hashCode() and 0xFFFFFF), set.getPixel(set.width / 2, set.height / 2))
    }

    @Test
    fun aDownloadWritesThePictureTheServerServed() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val url = server.baseUrl() + "img/emots1_3.png"

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        HeadImageBrowseActivity.start(host, arrayOf(url), arrayOf("1003"), 0, false, true)
        val screen = Robolectric.buildActivity(HeadImageBrowseActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        screen.findViewById<View>(R.id.must_but_download_any).performClick()

        waitFor { ShadowToast.getTextOfLatestToast() == "下载成功 SDcard/Download目录" }
        // The saved file is named by the MD5 of the full URL as lowercase hex: 16 bytes give 32
        // characters.
        val md5 = MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
        val file = File(Environment.getExternalStorageDirectory(), "Download/Emote/$md5.png")
        // The expected bytes are fetched again from the same URL, so the check holds for whatever
        // the server serves.
        assertArrayEquals(URL(url).readBytes(), file.readBytes())
    }
}
