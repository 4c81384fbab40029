/*
 * Stand-in for WheelView (com.wx.wheelview.widget), the WheelView widget.
 * Why: the library is not served by Maven Central.
 * A plain wheel: five rows with the current item in the middle (drawn in the selected size and colour);
 * dragging up or down moves the current item. With the Holo skin, two lines in the border colour frame
 * the middle row.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * A plain View that draws its own rows and handles drags in onTouchEvent, whereas the library's
 * WheelView is a ListView subclass that scrolls adapter views.
 */
public class WheelView<T> extends View {
    /**
     * Fixed at five rows in this stub; the library's WheelView lets the caller set the row count
     * with setWheelSize.
     */
    private static final int VISIBLE_ROWS = 5;

    public enum Skin {
        /**
         * Only Holo in this stub; the library's Skin also offers Common and None.
         */
        Holo
    }

    public static class WheelViewStyle {
        public int textSize = 16;
        public int selectedTextSize = 18;
        public int textColor = 0xFF999999;
        public int selectedTextColor = 0xFF333333;
        public int holoBorderColor = 0xFFDDDDDD;
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<T> adapter;
    private WheelViewStyle style = new WheelViewStyle();
    private Skin skin;
    private int currentPosition;
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    /** Needs the adapter set first. */
    public void setWheelData(List<T> data) {
        adapter.setData(data);
        currentPosition = 0;
        invalidate();
    }

    public Skin getSkin() {
        return skin;
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public WheelViewStyle getStyle() {
        return style;
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style == null ? new WheelViewStyle() : style;
        requestLayout();
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float rowHeight() {
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ROWS : sp(Math.max(style.textSize, style.selectedTextSize)) * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = Math.round(sp(Math.max(style.textSize, style.selectedTextSize)) * 2.2f * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        if (skin == Skin.Holo) {
            paint.setColor(style.holoBorderColor);
            paint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
            canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paint);
            canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paint);
        }
        for (int offset = -VISIBLE_ROWS / 2 - 1; offset <= VISIBLE_ROWS / 2 + 1; offset++) {
            int index = currentPosition + offset;
            if (index < 0 || index >= count()) continue;
            boolean selected = offset == 0;
            paint.setColor(selected ? style.selectedTextColor : style.textColor);
            paint.setTextSize(sp(selected ? style.selectedTextSize : style.textSize));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float y = centerY + offset * row + dragOffset - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                while (dragOffset > row / 2 && currentPosition > 0) {
                    currentPosition--;
                    dragOffset -= row;
                }
                while (dragOffset < -row / 2 && currentPosition < count() - 1) {
                    currentPosition++;
                    dragOffset += row;
                }
                dragOffset = Math.max(-row / 2, Math.min(row / 2, dragOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
