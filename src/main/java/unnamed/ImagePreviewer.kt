package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import com.jallenia.tools.wallpaper.ImageViewPreviewActivity
import com.jallenia.tools.wallpaper.PreviewImageModel

/** Opens pictures full screen in ImageViewPreviewActivity, and the links of picture cards. */
object ImagePreviewer {
    /**
     * Taps closer than this many milliseconds to the last accepted tap are refused.
     */
    private const val MIN_CLICK_INTERVAL = 1000L
    /**
     * Zero means no tap has been accepted yet, so the first tap always passes. One value serves
     * every caller, so a tap on one screen throttles the next screen too.
     */
    private var lastClick = 0L

    /** False for a tap within a second of the last one that passed. */
    fun isNotFastClick(): Boolean {
        // Time since boot, so changing the wall clock cannot block or release taps.
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < MIN_CLICK_INTERVAL) return false
        // Only accepted taps move the mark, so a refused tap does not extend the wait.
        lastClick = now
        return true
    }

    /** Shows list from position; type is the preview type (2 and 3 can be set as wallpaper); isAd: no entry ad. */
    fun startPreview(
        activity: Activity,
        list: MutableList<PreviewImageModel>,
        isAd: Boolean = false,
        position: Int = 0,
        type: Int,
        isLocal: Boolean,
    ) {
        activity.startActivity(Intent(activity, ImageViewPreviewActivity::class.java).apply {
            // The extra needs an ArrayList, so the list is copied into one.
            putParcelableArrayListExtra("list", ArrayList(list))
            putExtra("isAd", isAd)
            putExtra("position", position)
            putExtra("type", type)
            putExtra("isLocal", isLocal)
        })
    }

    /** Shows one downloaded picture. */
    fun preview(activity: Activity, filePath: String) {
        // Type 4 with isLocal marks a file on the device. It is not one of the wallpaper types 2
        // and 3.
        startPreview(activity, mutableListOf(PreviewImageModel(0, 4, filePath)), true, type = 4, isLocal = true)
    }

    /** Opens a card's link in the browser. */
    fun openLink(activity: Activity, title: String, link: String) {
        // Uri.parse does not validate the link. startActivity throws ActivityNotFoundException
        // when no app can view it.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra(Intent.EXTRA_TITLE, title))
    }
}
