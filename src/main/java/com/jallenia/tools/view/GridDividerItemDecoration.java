/*
 * Spaces and paints dividers between the cells of a RecyclerView laid out by GridLayoutManager or
 * StaggeredGridLayoutManager. getItemOffsets reserves room around each item: the spanCount field
 * is split across columns as horizontal gap, and dividerSize goes below each item unless isLastRow
 * says otherwise. onDraw then fills bars into that room under and to the right of each attached
 * child, with the shared dividerPaint. Both paths get the layout manager's span count from
 * getSpanCount2 and decide where to drop the bottom divider through isLastRow.
 */
package com.jallenia.tools.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    //横向间隔大小
    private int spanCount;

    //绘制大小
    private int dividerSize;

    //是否在第一行顶部留出分割线间距
    private Boolean showLastDivider = false;

    private Paint dividerPaint;

    public GridDividerItemDecoration(int spanCount, int dividerSize, @ColorInt int dividerColor) {
        this.spanCount = spanCount;
        this.dividerSize = dividerSize;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * For GridLayoutManager this is true when pos is below spanCount, such as positions 0 to 2
     * with 3 spans. For StaggeredGridLayoutManager it applies the same tests as isLastRow, and any
     * other layout manager gives false.
     */
    private boolean isFirstRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int totalRow = (pos / spanCount) + 1;
            if (totalRow == 1) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos >= childCount - childCount % spanCount) {
                    return true;
                }
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Walks the attached children by child index, not adapter position, and counts rows against
     * getChildCount(). The last-row test here can therefore differ from the one in getItemOffsets,
     * which uses the adapter's item count. Each child gets a horizontal bar under it, dividerSize
     * tall, and a vertical bar on its right, as wide as the spanCount field.
     */
    private void drawDividers(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            boolean isLastRow = isLastRow(parent, i, getSpanCount2(parent), childCount);
            int left, right, top, bottom = 0;
            left = child.getLeft();
            right = child.getRight();
            top = child.getBottom() + params.bottomMargin;
            bottom = top + dividerSize;
            // A rectangle whose top equals its bottom has no height, so last-row children get no
            // visible bottom bar.
            if (isLastRow) {
                bottom = top;
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
            top = child.getTop();
            // The vertical bar runs dividerSize past the child's bottom so it meets the horizontal
            // bar beneath; in the last row it stops at the child's bottom.
            bottom = child.getBottom() + dividerSize;
            left = child.getRight() + params.rightMargin;
            right = left + spanCount;
            if (isLastRow) {
                bottom = child.getBottom();
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }


    /**
     * Returns -1 when the layout manager is neither grid type.
     */
    private int getSpanCount2(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }


    /**
     * Grid case: the row count is the ceiling of childCount / spanCount, and pos is last when its
     * 1-based row equals it; 7 items in 3 spans make 3 rows, so only pos 6 qualifies. Staggered
     * vertical: pos must reach childCount minus the remainder, so 7 and 3 again give pos 6 or
     * more. Staggered horizontal: every spanCount-th position, such as 2, 5 and 8 for 3 spans.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int totalRow = childCount % spanCount == 0 ? childCount / spanCount : childCount / spanCount + 1;
            int posRow = pos / spanCount + 1;
            if (totalRow == posRow) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos >= childCount - childCount % spanCount) {
                    return true;
                }
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childLayoutPosition = ((RecyclerView.LayoutParams) view.getLayoutParams())
                .getViewLayoutPosition();
        int spanCount = getSpanCount2(parent);
        // Rows are counted against the adapter's full item count, so getAdapter() must be non-null
        // here.
        int childCount = parent.getAdapter().getItemCount();
        boolean isLastRow = isLastRow(parent, childLayoutPosition, spanCount, childCount);
        // The spanCount field is the total gap between columns. Each column keeps a share of it,
        // so neighbouring offsets add up to that gap and every item gives up the same width. With
        // a gap of 30 and 3 spans, column 0 gets 0 left and 20 right, column 1 gets 10 and 10, and
        // column 2 gets 20 and 0. The column is taken as position % spanCount.
        int leftSpace = childLayoutPosition % spanCount * this.spanCount / spanCount;
        int rightSpace = (spanCount - 1 - childLayoutPosition % spanCount) * this.spanCount / spanCount;
        int bottomSpace = 0;

        int topSpace = 0;
        if (isLastRow) {
            bottomSpace = 0;
        } else {
            bottomSpace = dividerSize;
        }
        // A top gap is added to first-row items only while showLastDivider is true, and it starts
        // out false.
        if (isFirstRow(parent, childLayoutPosition, spanCount, childCount) && showLastDivider) {
            topSpace = dividerSize;
        }
        outRect.set(leftSpace, topSpace, rightSpace, bottomSpace);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // ItemDecoration.onDraw runs before the children draw, so the bars lie beneath the items
        // and show only through the offset gaps.
        drawDividers(c, parent);
    }
}
