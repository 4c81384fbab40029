package unnamed

import android.app.ActivityManager
import android.content.Context
import com.jallenia.power.App

/** The system services the clean-up screens call. */
object SystemServices {
    /**
     * A plain cast: a null service throws here instead of returning null.
     */
    fun getActivityManager(): ActivityManager =
        App.globalContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
}
