/*
 * A bottom-anchored dialog stretched to the full screen width, with a container that takes the
 * caller's content. Unlike the centred dialogs, it exposes getContainer publicly, so callers can
 * add or inspect views directly as well as through setContentLayout.
 */
package com.jallenia.tools.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import com.jallenia.tools.R
import unnamed.ScreenUtils

class CustomBottomDialog(
    context: Context,
    @StyleRes styleRes: Int = R.style.BottomDialogStyle,
) : CustomBaseDialog(context, styleRes) {

    private val contentContainer: ViewGroup? by lazy { findViewById(R.id.fl_bottom_content) }

    init {
        setContentView(R.layout.dialog_custom_bottom)
        applyStyle(ThemeProvider.bottomStyle)
        applyGravity(Gravity.BOTTOM)
        // Sets the window to the full screen width, so the content spans edge to edge at the
        // bottom.
        setDialogWidth(ScreenUtils.getScreenWidth())
    }

    fun getContainer(): ViewGroup? = contentContainer

    private fun addToContainer(view: View) {
        getContainer()?.addView(view)
    }

    fun setContentLayout(@LayoutRes layoutRes: Int) {
        val view = LayoutInflater.from(context).inflate(layoutRes, getContainer(), false)
        addToContainer(view)
    }
}
