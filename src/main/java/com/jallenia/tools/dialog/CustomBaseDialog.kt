package com.jallenia.tools.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog

/** The base of the tools dialogs: a themed dialog whose window animation, gravity and width a subclass sets. */
open class CustomBaseDialog(context: Context, @StyleRes styleRes: Int) : AppCompatDialog(context, styleRes) {

    /** Sets the window's enter and exit animation style. */
    fun applyStyle(@StyleRes animationStyle: Int) {
        // With no window, this and the other window setters do nothing.
        window?.setWindowAnimations(animationStyle)
    }

    /** Places the window (Gravity.CENTER, Gravity.BOTTOM, …). */
    fun applyGravity(gravity: Int) {
        window?.setGravity(gravity)
    }

    /** The window's root view: the content's views are found under it once the content is set. */
    val rootView: View? get() = window?.decorView

    /** The dialog's content: the views its layout set. */
    fun getContentView(): View? = findViewById(android.R.id.content)

    /** Sets the window's width in px. */
    fun setDialogWidth(width: Int) {
        // The height always wraps the content. Pass ViewGroup.LayoutParams.MATCH_PARENT for full
        // width.
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
