/*
 * Item decoration for a grid of spanCount columns. It splits horizontal spacing between
 * neighbouring items so each gap totals spacing once, and puts verticalSpacing above every row but
 * the first.
 */
package com.jallenia.tools.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
* @Description  新的间距工具类，不重复绘制item间距
*/
class NewGridDividerItemDecoration(private val spanCount: Int, private val verticalSpacing: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // With spanCount 3 and spacing 30, the columns get left/right offsets of 0/20, 10/10 and
        // 20/0. Each inner gap is then 20+10 or 10+20 = 30, and the outer edges stay flush.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount

        // Positions below spanCount form the first row, which gets no top offset.
        if (position >= spanCount) {
            outRect.top = verticalSpacing
        }
    }
}
