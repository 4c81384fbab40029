package unnamed

import android.widget.Toast

/** Tells the user that a request to the tools server failed. */
object FailureNotifier {
    fun notifyFailure() {
        // Toast needs a Looper thread, so callers on a background thread must switch to the main
        // thread first.
        Toast.makeText(AppContextHolder.context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show()
    }
}
