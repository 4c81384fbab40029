/*
 * Draws outlined text by keeping a second TextView, strokeLayer, that paints the same text in
 * stroke style underneath this view's normal fill. The constructor builds strokeLayer from the
 * same attributes, and applyAttributes then sets its outline color, width and gravity. onMeasure
 * copies the text across and measures both views alike, onLayout and setLayoutParams keep them
 * matching, and onDraw paints the outline first.
 */
package com.jallenia.base.view.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallenia.base.R;

public class StrokeTextView extends AppCompatTextView {
    public TextView strokeLayer;
    private int strokeColor;

    public StrokeTextView(Context context) {
        // Passes null attributes down, so strokeColor falls back to its default.
        this(context, null);
    }

    public void applyAttributes(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // 0xFFFFFF has no alpha bits, so without a strokeColor attribute the outline is fully
        // transparent.
        strokeColor = a.getColor(R.styleable.StrokeTextView_strokeColor, 0xFFFFFF);
        a.recycle();

        // Only strokeLayer's paint is changed, so this view keeps its normal fill; the stroke
        // width of 2 is in pixels.
        final Paint paint = strokeLayer.getPaint();
        paint.setStrokeWidth(2);//粗细
        paint.setStyle(Paint.Style.STROKE);//设置为描边风格
        strokeLayer.setTextColor(strokeColor);
        // Gravity is copied only once, here, so a later setGravity on this view does not reach
        // strokeLayer.
        strokeLayer.setGravity(getGravity());
    }

    /**
     * The outline is painted before super.onDraw so the fill covers the inner half of the stroke.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // draw stroke
        strokeLayer.draw(canvas);
        // draw original
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        strokeLayer.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text is copied only when it differs, and both views then get the same measure specs so
        // their sizes match.
        final boolean isTextEquals =
                strokeLayer.getText() != null && strokeLayer.getText().equals(getText());

        if (!isTextEquals) {
            strokeLayer.setText(getText());
            postInvalidate();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeLayer.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeLayer.setLayoutParams(params);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // strokeLayer has to exist before applyAttributes runs, because that method reads and
        // styles it.
        strokeLayer = new TextView(context,attrs);
        applyAttributes(attrs);
    }
}
