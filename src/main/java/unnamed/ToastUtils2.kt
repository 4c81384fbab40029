package unnamed

import android.widget.Toast
import com.jallenia.power.App

/** Short toasts on the application context. */
object ToastUtils2 {
    fun show(text: String) {
        Toast.makeText(App.globalContext, text, Toast.LENGTH_SHORT).show()
    }

    fun showToast(text: String) = show(text)

    fun showShort(text: String) = show(text)
}
