/*
 * Lays out a RecyclerView as a picker wheel: items snap to the center, shrink and fade with
 * distance from it, and the centered position is reported when scrolling stops. Instances come
 * only from Builder, which fixes the orientation, visible count, minimum scale and fading at
 * construction. onAttachedToWindow stores the RecyclerView and attaches the LinearSnapHelper.
 * onMeasure and the idle callback then use that stored view, and centerItemPosition uses the
 * helper. Every layout pass and every scroll step rescales the visible children.
 */
package com.jallenia.tools.dialog

import android.content.Context
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class PickerLayoutManager : LinearLayoutManager {
    private val snapHelper = LinearSnapHelper()
    private var recyclerView: RecyclerView? = null
    private var visibleItemCount = 0
    private var minScale = 0f
    private var scaleAlpha = false
    private var listener: OnItemSelectedListener? = null

    interface OnItemSelectedListener {
        fun onItemSelected(recyclerView: RecyclerView, position: Int)
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    private constructor(
        context: Context,
        @RecyclerView.Orientation orientation: Int,
        reverseLayout: Boolean,
        visibleItemCount: Int,
        minScale: Float,
        alpha: Boolean
    ) : super(context, orientation, reverseLayout) {
        this.minScale = minScale
        this.visibleItemCount = visibleItemCount
        this.scaleAlpha = alpha
    }

    /**
     * With a nonzero visibleItemCount, auto-measure is off so the onMeasure below sizes the view.
     * With zero, the usual LinearLayoutManager measuring applies.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return visibleItemCount == 0
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        // onMeasure adds padding at both ends, and turning off clipping lets items stay drawn
        // while they pass through that padding.
        recyclerView!!.setClipToPadding(false)
        snapHelper.attachToRecyclerView(recyclerView)
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        recyclerView = null
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        // Starts from the sizes the parent's specs allow; these stay in place when there are no
        // items or visibleItemCount is 0.
        var width: Int = RecyclerView.LayoutManager.chooseSize(widthSpec, paddingLeft + paddingRight,
            ViewCompat.getMinimumWidth(recyclerView!!))
        var height: Int = RecyclerView.LayoutManager.chooseSize(heightSpec, paddingTop + paddingBottom,
            ViewCompat.getMinimumHeight(recyclerView!!))
        if (state.itemCount != 0 && visibleItemCount != 0) {
            // The first item's measured size is taken as the size of every item.
            val child = recycler.getViewForPosition(0)
            measureChildWithMargins(child, widthSpec, heightSpec)
            // Size to the visible item count and pad so the first and last items can reach the center.
            if (orientation == OrientationHelper.HORIZONTAL) {
                val childWidth = child.measuredWidth
                width = childWidth * visibleItemCount
                // Uses integer division. For example, with 5 visible items 40 px high, the height
                // is 200 and each end gets 40 * 2 = 80 px, so item 0 can rest in the middle slot.
                // An even count such as 4 gives (4 - 1) / 2 = 1 item of padding.
                val padding = childWidth * ((visibleItemCount - 1) / 2)
                recyclerView!!.setPadding(padding, 0, padding, 0)
            } else if (orientation == OrientationHelper.VERTICAL) {
                val childHeight = child.measuredHeight
                height = childHeight * visibleItemCount
                val padding = childHeight * ((visibleItemCount - 1) / 2)
                recyclerView!!.setPadding(0, padding, 0, padding)
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // Pre-layout passes are skipped, so the scale applies only to the final child positions.
        if (itemCount >= 0 && !state.isPreLayout) {
            if (orientation == OrientationHelper.HORIZONTAL) {
                scaleHorizontallyChildView()
            } else if (orientation == OrientationHelper.VERTICAL) {
                scaleVerticallyChildView()
            }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Reports only once motion has stopped and the snap has settled, not on each frame of a
        // drag.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (recyclerView != null && listener != null) {
                listener!!.onItemSelected(recyclerView!!, centerItemPosition)
            }
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // Rescales on each scroll step, then returns the distance that super actually scrolled.
        scaleHorizontallyChildView()
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        scaleVerticallyChildView()
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    // Shrinks each child by its distance from the center, down to minScale at the edge.
    private fun scaleHorizontallyChildView() {
        val center = width / 2.0f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child != null) {
                val childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f
                // scale = 1 - (1 - minScale) * distance / center, with the distance capped at
                // center. For example, with minScale 0.6, center 250 and a child 125 px off
                // center, scale is 1 - 0.4 * 0.5 = 0.8. A centered child gets 1, and one at or
                // past the edge gets 0.6.
                val scale = 1 + -1 * (1 - minScale) * min(center, abs(center - childCenter)) / center
                child.scaleX = scale
                child.scaleY = scale
                // With fading on, alpha follows the same value, so the 0.8 child above is drawn at
                // 80% opacity.
                if (scaleAlpha) child.alpha = scale
            }
        }
    }

    /**
     * Same formula as the horizontal case, measured from the vertical midpoint of the view and
     * each child's top and bottom.
     */
    private fun scaleVerticallyChildView() {
        val center = height / 2.0f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child != null) {
                val childCenter = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2.0f
                val scale = 1 + -1 * (1 - minScale) * min(center, abs(center - childCenter)) / center
                child.scaleX = scale
                child.scaleY = scale
                if (scaleAlpha) child.alpha = scale
            }
        }
    }

    val centerItemPosition: Int
        get() {
            // Returns 0 when the snap helper finds no view, for example with an empty list, so the
            // listener then receives position 0.
            val snapView = snapHelper.findSnapView(this) ?: return 0
            return getPosition(snapView)
        }

    class Builder(private val context: Context) {
        /**
         * Defaults are vertical, 3 visible items, shrinking to 0.6, with fading on. Of these, only
         * the visible count has a setter here.
         */
        private var orientation = RecyclerView.VERTICAL
        private var reverseLayout = false
        private var visibleItemCount = 3
        private var minScale = 0.6f
        private var scaleAlpha = true
        private var listener: OnItemSelectedListener? = null

        fun setVisibleItemCount(visibleItemCount: Int): Builder {
            this.visibleItemCount = visibleItemCount
            return this
        }

        fun build(): PickerLayoutManager {
            val manager = PickerLayoutManager(
                context,
                orientation, reverseLayout,
                visibleItemCount, minScale,
                scaleAlpha
            )
            manager.setOnItemSelectedListener(listener)
            return manager
        }
    }
}
