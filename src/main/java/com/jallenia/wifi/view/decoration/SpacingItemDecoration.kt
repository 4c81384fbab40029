package com.jallenia.wifi.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space between list items, in pixels: [horizontalSpacing] after each item but the last, [verticalSpacing] below each but the last. */
class SpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view without an adapter position (-1) does not count as the last item.
        val last = parent.getChildAdapterPosition(view) == state.itemCount - 1
        // Space goes only right and below, so the first item has none before it and the last has
        // none after it.
        outRect.set(0, 0, if (last) 0 else horizontalSpacing, if (last) 0 else verticalSpacing)
    }
}
