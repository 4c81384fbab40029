/*
 * A centred dialog with a title, a content container and a close view. Callers inflate their
 * content through setContentLayout, which also makes the close view dismiss the dialog.
 * setTitleText fills the title. The views are found lazily, after init has set the dialog's
 * layout.
 */
package com.jallenia.tools.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import com.jallenia.tools.R
import unnamed.clickDelay as clickWithTrigger

/**
 * 通用对话框（包含标题、内容、关闭按钮）
 */
class CommonCloseDialog(
    context: Context,
    @StyleRes styleRes: Int = R.style.CommonDialogStyle,
) : CustomBaseDialog(context, styleRes) {

    private val contentContainer: ViewGroup? by lazy { findViewById(R.id.fl_content) }
    private val titleView: TextView? by lazy { findViewById(R.id.tv_title) }
    private val closeView: View? by lazy { findViewById(R.id.iv_close) }

    init {
        setContentView(R.layout.dialog_common_close)
        applyStyle(ThemeProvider.centerStyle)
        applyGravity(Gravity.CENTER)
    }

    private fun getContainer(): ViewGroup? = contentContainer

    private fun addToContainer(view: View) {
        getContainer()?.addView(view)
    }

    @JvmName("titleViewOrNull")
    private fun getTitleView(): TextView? = titleView

    @JvmName("closeViewOrNull")
    private fun getCloseView(): View? = closeView

    fun setContentLayout(@LayoutRes layoutRes: Int) {
        val view = LayoutInflater.from(context).inflate(layoutRes, getContainer(), false)
        addToContainer(view)

        // The close view gets its dismiss handler only here, so a dialog whose content is never
        // set through this method has no working close view.
        val c = getCloseView()
        c?.clickWithTrigger {
            dismiss()
        }
    }

    /**
     * A null text clears the title; nothing happens if the layout has no title view.
     */
    fun setTitleText(text: CharSequence?) {
        getTitleView()?.text = text
    }
}
