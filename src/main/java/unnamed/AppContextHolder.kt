package unnamed

import android.content.Context
import com.jallenia.power.App

/** The application context, for helpers that are not handed one. */
object AppContextHolder {
    val context: Context
        get() = App.globalContext
}
