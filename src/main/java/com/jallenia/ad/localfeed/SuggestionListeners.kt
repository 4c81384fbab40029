package com.jallenia.ad.localfeed

import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

/** Shows how many characters of the feed-ad complaint are typed, out of [MAX_LENGTH]. */
internal class SuggestionTextWatcher(private val tvTip: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Null text counts as 0. Thirty-seven typed characters show "37/200".
        tvTip.text = "${s?.length ?: 0}/$MAX_LENGTH"
    }

    companion object {
        const val MAX_LENGTH = 200
    }
}

/** Keeps the complaint dialog's counter above the soft keyboard while the keyboard covers the screen's bottom. */
internal class SuggestionLayoutListener(
    private val contentView: View,
    private val tvTip: TextView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val visible = Rect()
        contentView.rootView.getWindowVisibleDisplayFrame(visible)
        val screenHeight = contentView.rootView.height
        // Height hidden at the bottom: with a 2000 px root and a visible bottom of 1200, that is
        // 800, and 800 > 500 counts as the keyboard being up.
        val keyboardHeight = screenHeight - visible.bottom
        // A quarter of the screen hidden at the bottom is taken as the keyboard being up.
        LocalFeedManager.adjustLayoutForKeyboard(keyboardHeight > screenHeight / 4, tvTip, keyboardHeight)
    }
}
