/*
 * Shows a loading dialog with a message and keeps a reference to it so that dismiss can close it
 * later.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.jallenia.tools.R

object LoadingDialog2 {

    private var dialog: Dialog? = null


    fun dismiss() {
        dialog?.let {
            it.dismiss()
            // Cleared so that a repeated dismiss does nothing.
            dialog = null
        }

    }


    fun show(context: Context, msg: String) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_loading_webview, null)
        (view.findViewById<View>(R.id.tv_msg) as TextView).text = msg
        dialog =
            Dialog(context, R.style.dialogWhiteTransparent).apply {
                // The back key can cancel the dialog, but the stored reference stays set until
                // dismiss is called.
                setCancelable(true)
            }
        dialog?.run {
            // Touches outside the dialog do not close it.
            setCanceledOnTouchOutside(false)
            setContentView(view)
            show()
        }


    }
}
