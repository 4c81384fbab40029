package unnamed

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.jallenia.power.App

/** Short toasts on the application context; a call from a background thread shows its toast on the main thread. */
object ToastUtils2 {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun show(text: String) {
        // A toast must be made on a thread with a looper; posting to main avoids the crash on
        // threads without one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.globalContext, text, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(App.globalContext, text, Toast.LENGTH_SHORT).show() }
        }
    }

    fun showToast(text: String) = show(text)

    fun showShort(text: String) = show(text)
}
