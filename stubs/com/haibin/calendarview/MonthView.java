/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview), base class MonthView for custom-drawn months.
 * Why: the library is not served by Maven Central, and subclasses use some fields by scrambled names.
 * A plain View that lays out the current month as a 7 x 6 grid and draws each day through the subclass's
 * onDrawSelected / onDrawScheme / onDrawText with the shared paints below; tapping a day selects it.
 * Inside a CalendarView (app:month_view) it shows the month, marks and selection the CalendarView hands it.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * The paints below have fixed colors and sizes, where the library's MonthView takes them from the
 * CalendarView's theme attributes. The grid height is a fixed 56 dp per row (onMeasure), where the
 * library reads the item height from a layout attribute.
 */
public abstract class MonthView extends View {
    protected Paint mCurMonthTextPaint = textPaint(0xFF333333, 15);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFBBBBBB, 15);
    protected Paint mCurDayTextPaint = textPaint(0xFF1B74FF, 15);
    protected Paint mSelectTextPaint = textPaint(Color.WHITE, 15);
    protected Paint mCurMonthLunarTextPaint = textPaint(0xFF888888, 10);
    protected Paint mOtherMonthLunarTextPaint = textPaint(0xFFCCCCCC, 10);
    protected Paint mCurDayLunarTextPaint = textPaint(0xFF1B74FF, 10);
    protected Paint mSelectedLunarTextPaint = textPaint(Color.WHITE, 10);
    protected Paint mSchemeTextPaint = textPaint(Color.WHITE, 10);
    protected Paint mSchemePaint = fillPaint(0xFFE53935);
    protected Paint mSelectedPaint = fillPaint(0xFF1B74FF);
    protected Paint TTuCs = textPaint(0xFF333333, 15);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected float v9;

    interface OnCellClickListener {
        void onCellClick(int index);
    }

    private List<Calendar> cells;
    private OnCellClickListener cellClickListener;
    private int selectedIndex = -1;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        java.util.Calendar today = java.util.Calendar.getInstance();
        cells = Calendar.monthCells(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1);
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i).isCurrentDay()) selectedIndex = i;
        }
    }

    private Paint textPaint(int color, int sizeSp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                Resources.getSystem().getDisplayMetrics()));
        return paint;
    }

    private Paint fillPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rowHeight = Math.round(56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(rowHeight * 6, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        mItemHeight = h / 6;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        v9 = Math.min(mItemWidth, mItemHeight) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < cells.size(); i++) {
            Calendar calendar = cells.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = calendar.getScheme() != null;
            boolean isSelected = i == selectedIndex;
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int col = Math.min(6, (int) (event.getX() / mItemWidth));
            int row = Math.min(5, (int) (event.getY() / mItemHeight));
            selectedIndex = row * 7 + col;
            invalidate();
            if (cellClickListener != null) cellClickListener.onCellClick(selectedIndex);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    void setOnCellClickListener(OnCellClickListener listener) {
        cellClickListener = listener;
    }

    /** The days to draw (with their marks) and which one is selected (-1 for none). */
    void show(List<Calendar> cells, int selectedIndex) {
        this.cells = cells;
        this.selectedIndex = selectedIndex;
        invalidate();
    }

    /** Draws the selected day's background; returning true lets its scheme be drawn too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
