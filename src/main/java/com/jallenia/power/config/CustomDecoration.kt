package com.jallenia.power.config

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space around each list item, in dp: [bottom] below it, [left] and [right] beside it. */
class CustomDecoration(
    private val bottom: Int = 0,
    private val left: Int = 0,
    private val right: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converts dp to px by density and truncates: bottom 10 at density 2.75 gives 27 px. The
        // top is always 0.
        val density = view.resources.displayMetrics.density
        outRect.set((left * density).toInt(), 0, (right * density).toInt(), (bottom * density).toInt())
    }
}
