/*
 * Draws a horizontal pill-shaped progress bar: a rounded background strip in a light colour, with
 * a rounded red strip over it whose length follows progress from 0 to 100. setProgress clamps the
 * value and invalidates the view. On each pass, onDraw rebuilds both rectangles from the measured
 * size and padding.
 */
package com.jallenia.sign_utils.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressBar extends View {

    /**
     * Percentage from 0 to 100 once set through setProgress; the field starts at 50.
     */
    int progress = 50;
    int bgColor;
    Paint paintBg;
    int touchColor;
    Paint paintTouch;
    RectF rectBg;
    RectF rectTouch;

    public CircularProgressBar(Context context ) {
        super(context);
        bgColor = Color.parseColor("#FFD3AF");
        touchColor = Color.rgb(253,13,49);
        init();
    }


    @SuppressLint("ResourceType")
    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgColor = Color.parseColor("#FFD3AF");
        touchColor = Color.rgb(253,13,49);
        init();
    }


    private void init() {
        paintBg = new Paint();
        paintBg.setAntiAlias(true);
        paintBg.setColor(bgColor);
        paintTouch = new Paint();
        paintTouch.setAntiAlias(true);
        paintTouch.setColor(touchColor);
    }
    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        rectBg = new RectF();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Top is 0 and bottom is the padded height, so top and bottom padding shorten the bar
        // without shifting it down.
        rectBg.set(getPaddingLeft(), 0, width, height);

        // For example, progress 50, width 200 and left padding 10 give a right edge at 50*200/100
        // + 10 = 110.
        float newWidth = progress * width / 100.0F + getPaddingLeft();
        rectTouch = new RectF(getPaddingLeft(), 0, newWidth, height);

        // The height serves as both corner radii, and the red strip is drawn second so it sits on
        // top of the background.
        canvas.drawRoundRect(rectBg, height, height, paintBg);
        canvas.drawRoundRect(rectTouch, height, height, paintTouch);

    }

    public void setProgress(int progress) {
        // Values below 0 become 0 and values above 100 become 100, so 130 is stored as 100;
        // invalidate then schedules a redraw.
        if (progress <= 0) {
            progress = 0;
        }
        if (progress >= 100) {
            progress = 100;
        }
        this.progress = progress;
        invalidate();
    }
}
