package unnamed

import android.view.View
import com.jallenia.base.util.MyAnimationUtils

/** Gives the home tab's main button its look: the endless gentle pulse of MyAnimationUtils.scaleAnimationMain. */
object ViewStyler {
    fun apply(view: View?) {
        // A null view is skipped without error.
        view?.let { MyAnimationUtils.scaleAnimationMain(it) }
    }
}
