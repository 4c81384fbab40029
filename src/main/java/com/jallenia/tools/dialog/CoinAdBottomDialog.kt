/*
 * A centred dialog whose own layout provides a content container. setContentLayout inflates a
 * caller's layout into that container, and each call adds another view rather than replacing the
 * last one.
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

class CoinAdBottomDialog(
    context: Context,
    @StyleRes styleRes: Int = R.style.CommonDialogStyle,
) : CustomBaseDialog(context, styleRes) {

    /**
     * Looked up lazily, so the lookup happens only after init has set the content view.
     */
    private val contentContainer: ViewGroup? by lazy { findViewById(R.id.fl_content) }

    init {
        setContentView(R.layout.dialog_coin_ad_bottom)
        applyStyle(ThemeProvider.centerStyle)
        applyGravity(Gravity.CENTER)
    }

    private fun getContainer(): ViewGroup? = contentContainer

    private fun addToContainer(view: View) {
        getContainer()?.addView(view)
    }

    fun setContentLayout(@LayoutRes layoutRes: Int) {
        // Inflated with the container as parent but not attached, so the container's layout params
        // apply before the explicit addView.
        val view = LayoutInflater.from(context).inflate(layoutRes, getContainer(), false)
        addToContainer(view)
    }
}
