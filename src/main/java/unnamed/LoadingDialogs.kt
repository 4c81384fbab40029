package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A small waiting dialog (a spinner) that the caller dismisses when its work ends. */
object LoadingDialogs {
    /** [type] is the caller's kind of wait; every kind shows the same spinner here. */
    fun showLoading(context: Context, type: Int): Dialog {
        val dialog = Dialog(context)
        dialog.setContentView(ProgressBar(context))
        // The dialog cannot be cancelled, so back and outside taps do nothing. The caller must
        // dismiss the returned dialog.
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }
}
