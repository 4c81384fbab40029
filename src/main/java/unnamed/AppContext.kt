package unnamed

import android.content.Context
import com.jallenia.power.App

/** The application's context, for helpers that are handed none. */
object AppContext {
    /**
     * Read through the getter on each access, never copied.
     */
    val context: Context get() = App.globalContext
}
