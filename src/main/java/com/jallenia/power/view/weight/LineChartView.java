/*
 * Custom view that draws a line chart on a white background from string label arrays and an int
 * value array. onMeasure stores the view size in a ChartStyle, onLayout derives the plot area and
 * creates the paints from it, and onDraw uses both. onDraw sizes one column per x label and one
 * row per y label, draws vertical grid lines, x labels and connecting segments, then a second pass
 * writes each value's number with a marker bitmap. valueToY maps values to y pixels on a two-part
 * scale.
 */
package com.jallenia.power.view.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jallenia.ad.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import unnamed.UiUtils;

/**
 * 折线图
 */
public class LineChartView extends View implements View.OnTouchListener{

    /**
     * Values below breakValue map linearly into the lowest pixelScale pixels; values above it
     * share the remaining height over valueRange, as valueToY computes.
     */
    private BigDecimal breakValue;
    private BigDecimal valueRange;
    private BigDecimal pixelScale;
    private String primaryText,secondaryText;
    private String[] xLabels;
    private String[] yLabels;
    /**
     * Per-column values indexed like xLabels; a negative entry makes valueToY return -1, which the
     * drawing loops treat as a missing point.
     */
    private int[] values;
    private ChartStyle style;
    private Drawable markerDrawable;
    private static Bitmap valueColorBitmap;

    /**
     * Set true whenever a present value is drawn and false after the first -1 that follows, so the
     * previous column is relabelled once per gap.
     */
    private Boolean lastLabelPending = true;


    public interface ValueFormatter {
    }

    public LineChartView(Context context) {
        this(context,null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 画笔样式
     */
    private class ChartStyle{
        /**
         * Pixel sizes and paints used by all drawing; viewWidth and viewHeight come from
         * onMeasure, the chart bounds from initPaints.
         */
        public int viewWidth,viewHeight;
        /**
         * chartTop holds a height rather than a y coordinate: grid lines run from chartBottom up
         * to chartBottom - chartTop.
         */
        public int chartWidth,chartTop,chartBottom;
        public int leftPadding;
        /**
         * These start as fixed dp defaults but onDraw overwrites them from the chart size and
         * label counts.
         */
        public int xStep, yStep;
        public int bottomPadding;
        public int labelGap;
        public int smallGap;
        public float density;
        public int whiteColor;
        public int accentColor;
        public int lineColor;
        public int valueColor;
        public int pointColor;
        public int gridColor;
        public int minorGridColor;
        public Paint titlePaint;
        public Paint linePaint;
        public Paint pointPaint;
        public Paint gridPaint;
        public Paint minorGridPaint;
        public Paint labelPaint;
        public Paint valuePaint;

        public ChartStyle() {
            this.leftPadding = UiUtils.dp2px(LineChartView.this.getContext(),35);
            this.xStep = UiUtils.dp2px(LineChartView.this.getContext(), 27);
            this.yStep = UiUtils.dp2px(LineChartView.this.getContext(), 30);
            this.bottomPadding = UiUtils.dp2px(LineChartView.this.getContext(), 25);
            this.labelGap = UiUtils.dp2px(LineChartView.this.getContext(),15);
            this.smallGap = UiUtils.dp2px(LineChartView.this.getContext(), 5);

            this.whiteColor = LineChartView.this.getResources().getColor(R.color.white);
            this.accentColor = LineChartView.this.getResources().getColor(2131099811);

            this.lineColor = LineChartView.this.getResources().getColor(2131099709);
            this.valueColor = LineChartView.this.getResources().getColor(2131099709);

            this.pointColor = lineColor;
            this.gridColor = LineChartView.this.getResources().getColor(2131099807);
            this.minorGridColor = LineChartView.this.getResources().getColor(2131099808);
        }

        /**
         * Called from onLayout after onMeasure has stored the size; the paints stay null until it
         * has run, so onDraw depends on it.
         */
        public void initPaints(){
            this.chartBottom = this.viewHeight-this.bottomPadding;
            this.chartWidth = this.viewWidth - this.leftPadding- UiUtils.dp2px(LineChartView.this.getContext(),20);

            this.titlePaint = new Paint();
            this.titlePaint.setColor(accentColor);
            this.titlePaint.setAntiAlias(true);
            this.titlePaint.setTextSize(UiUtils.sp2px(LineChartView.this.getContext(), 15.0f));
            // Reserves room above the plot for the title and labelGap; e.g. chartBottom 525 with a
            // 45 px text size and labelGap 45 gives chartTop 435, so the plot top lies at y = 90.
            this.chartTop = this.chartBottom - (int) this.titlePaint.getTextSize() - this.labelGap;

            this.valuePaint = new Paint();
            this.valuePaint.setColor(valueColor);
            this.valuePaint.setAntiAlias(true);
            this.valuePaint.setTextSize(UiUtils.sp2px(LineChartView.this.getContext(), 13.0f));

            this.labelPaint = new Paint();
            this.labelPaint.setColor(gridColor);
            this.labelPaint.setAntiAlias(true);
            this.labelPaint.setTextSize(UiUtils.sp2px(LineChartView.this.getContext(), 10.0f));
            this.labelPaint.setTypeface(Typeface.DEFAULT_BOLD);

            this.linePaint = new Paint();
            this.linePaint.setColor(this.lineColor);
            this.linePaint.setStyle(Paint.Style.STROKE);
            this.linePaint.setAntiAlias(true);

            this.linePaint.setStrokeWidth(5f);

            this.pointPaint = new Paint();
            this.pointPaint.setColor(this.pointColor);
            this.pointPaint.setStyle(Paint.Style.STROKE);
            this.pointPaint.setAntiAlias(true);
            this.pointPaint.setStrokeWidth(10f);

            this.gridPaint = new Paint();
            this.gridPaint.setColor(this.gridColor);
            this.gridPaint.setStyle(Paint.Style.STROKE);
            this.gridPaint.setAntiAlias(true);
            this.gridPaint.setStrokeWidth(4f);

            this.minorGridPaint = new Paint();
            this.minorGridPaint.setColor(this.minorGridColor);
            this.minorGridPaint.setStyle(Paint.Style.STROKE);
            this.minorGridPaint.setAntiAlias(true);
            this.minorGridPaint.setStrokeWidth(2f);

        }

    }

    /**
     * 初始化View
     */
    private void initView(){
        this.style = new ChartStyle();
        markerDrawable = getResources().getDrawable(2131231313);
        if(valueColorBitmap == null){
            valueColorBitmap = BitmapFactory.decodeResource(getResources(),2131232083);
        }
        this.style.density = getResources().getDisplayMetrics().density;

        this.setBackgroundColor(this.style.whiteColor);
        // onTouch returns false, so touches are not consumed and the view's normal touch handling
        // still receives them.
        this.setOnTouchListener(this);
    }

    /**
     * Maps a data value to a y pixel on a two-segment scale split at breakValue.
     */
    private int valueToY(float value){
        // Negative input yields the -1 sentinel that the drawing loops check for.
        if(value<0){
            return -1;
        }

        try {
            // A zero range or a zero value places the point on the baseline.
            if(
                    valueRange.floatValue() ==  0f || value == 0f){
                return style.chartBottom;
            }
            else {
                if(value<breakValue.floatValue()){
                    // Below the break, value/breakValue rounded to 4 significant digits scales
                    // pixelScale; e.g. chartBottom 500, pixelScale 60, breakValue 10 and value 5
                    // give 500 - 0.5 * 60 = 470.
                    return style.chartBottom - new BigDecimal(value).divide(breakValue,new MathContext(4, RoundingMode.HALF_EVEN)).multiply(pixelScale).intValue();
                }
                else {
                    // Above the break, the point starts pixelScale above the baseline and climbs
                    // over chartTop - yStep pixels across valueRange; e.g. value 20, valueRange
                    // 40, chartTop 400 and yStep 60 give 500 - 60 - 0.25 * 340 = 355.
                    return style.chartBottom - pixelScale.intValue() - new BigDecimal(value).subtract(breakValue).divide(valueRange,new MathContext(4, RoundingMode.HALF_EVEN)).multiply(new BigDecimal(style.chartTop-style.yStep)).intValue();
                }
            }
        }
        catch (Exception e){
            // Any exception in this arithmetic, such as an unset or zero breakValue, makes the raw
            // value serve as the y coordinate.
            return (int) value;
        }

    }

    /**
     * Renders the drawable into a new bitmap of the given size, using RGB_565 only when the
     * drawable reports itself opaque and ARGB_8888 otherwise so that transparency is kept; onDraw
     * calls it for each marker it draws.
     */
    private Bitmap drawableToBitmap(Drawable drawable, int width, int height){
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if(changed){
            this.style.initPaints();
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.style.viewHeight = getMeasuredHeight();
        this.style.viewWidth = getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String[] strArr = this.xLabels;
        // With either label array null, no chart is drawn; the two title strings appear as two
        // stacked lines only if both are non-empty, otherwise nothing is drawn.
        if (strArr == null || this.yLabels == null) {
            if (!(UiUtils.isEmpty(this.primaryText) || UiUtils.isEmpty(this.secondaryText))) {
                canvas.drawText(this.primaryText, (float) (this.style.leftPadding - UiUtils.dp2px(getContext(), 20)), (float) ((int) (((float) this.style.labelGap) + UiUtils.dp2px(getContext(), 6))), this.style.titlePaint);
                canvas.drawText(this.secondaryText, (float) (this.style.leftPadding - UiUtils.dp2px(getContext(), 18)), (float) ((int) (((float) this.style.labelGap) + UiUtils.dp2px(getContext(), 22))), this.style.titlePaint);
                super.onDraw(canvas);
            }
            return;
        }

        ChartStyle chartStyle = this.style;
        // Both label arrays must be non-empty because their lengths are divisors here; e.g.
        // chartWidth 600 with 6 x labels gives xStep 100 plus 10 dp, and chartTop 400 with 5 y
        // labels gives yStep 80.
        chartStyle.xStep = (chartStyle.chartWidth / this.xLabels.length) + UiUtils.dp2px(getContext(), 10);
        ChartStyle chartStyle2 = this.style;
        chartStyle2.yStep = chartStyle2.chartTop / this.yLabels.length;
        this.pixelScale = new BigDecimal(this.style.yStep);

        int left = this.style.leftPadding - UiUtils.dp2px(getContext(), 20);
        float labelOffset = this.style.labelPaint.measureText("0") + UiUtils.dp2px(getContext(), 10);
        Rect rect = new Rect(left, this.style.chartBottom - (this.yLabels.length * this.style.yStep), this.style.leftPadding + this.style.chartWidth, this.style.chartTop);
        int n = 0;
        while (n < this.yLabels.length && this.style.yStep * n < this.style.chartTop) {
            n++;
        }
        for (int n2 = 0; n2 < this.xLabels.length && this.style.xStep * n2 < this.style.viewWidth; n2++) {
            if (n2 == 0) {
                canvas.drawLine((float) left, (float) this.style.chartBottom, (float) left, (float) (this.style.chartBottom - this.style.chartTop), this.style.minorGridPaint);
            } else {
                canvas.drawLine((float) ((this.style.xStep * n2) + left), (float) this.style.chartBottom, (float) ((this.style.xStep * n2) + left), (float) (this.style.chartBottom - this.style.chartTop), this.style.minorGridPaint);
            }

            // Each column catches its own exceptions, so a values array shorter than xLabels still
            // lets the grid lines of the remaining columns draw.
            try {
                canvas.drawText(this.xLabels[n2], (float) (((this.style.xStep * n2) + left) - UiUtils.dp2px(getContext(), 8)), this.style.chartBottom + labelOffset, this.style.labelPaint);
                int y = valueToY((float) this.values[n2]);
                // A segment is drawn only when both of its endpoints are non-negative, so a
                // missing value breaks the line on both sides.
                if (n2 > 0 && valueToY((float) this.values[n2 - 1]) != -1 && y != -1) {
                    canvas.drawLine((float) ((this.style.xStep * (n2 - 1)) + left), (float) valueToY((float) this.values[n2 - 1]), (float) ((this.style.xStep * n2) + left), (float) y, this.style.linePaint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int n2 = 0; n2 < this.xLabels.length && this.style.xStep * n2 < this.style.viewWidth; ++n2) {
            try {
                canvas.drawText(this.xLabels[n2], (float) (((this.style.xStep * n2) + left) - UiUtils.dp2px(getContext(), 8)), this.style.chartBottom + labelOffset, this.style.labelPaint);

                int y = this.valueToY((float) this.values[n2]);
                if (this.values[n2] != -1) {
                    this.lastLabelPending = true;
                    Path path = new Path();
                    path.moveTo(left + this.style.xStep * (n2 - 1), (float) this.style.chartBottom);
                    path.lineTo(left + this.style.xStep * n2, (float) (this.style.chartBottom - 10));
                    path.lineTo(left + this.style.xStep * n2, (float) this.valueToY((float) this.values[n2]));
                    path.lineTo(left + this.style.xStep * (n2 - 1), (float) this.valueToY((float) this.values[n2 - 1]));
                    path.close();


                    canvas.drawCircle((float) (this.style.xStep * n2) + (float) left, (float) y, 0, this.style.pointPaint);

                    String s2 = "" + this.values[n2];
                    // Approximates half the text width as the character count times the first
                    // character's width, divided by 2; e.g. "125" with a 12 px '1' gives 18, so
                    // the number starts 18 px left of the point.
                    float w2 = ((float) s2.length()) * this.style.valuePaint.measureText(s2.charAt(0) + "") / 2;
                    // The number sits 5 dp + smallGap + 7 dp above the point, with 4 more pixels
                    // for a zero value.
                    canvas.drawText(s2, ((float) (this.style.xStep * n2)) + ((float) left) - w2, ((y - UiUtils.dp2px(getContext(), 5)) - (this.values[n2] == 0 ? this.style.smallGap + 4 : this.style.smallGap)) - UiUtils.dp2px(getContext(), 7), this.style.valuePaint);

                    // A 15 dp marker is drawn 8 dp up and left of the point, roughly centring it
                    // there.
                    Bitmap markerBit =drawableToBitmap(markerDrawable, UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15));

                    try {
                        canvas.drawBitmap(markerBit,
                                ((float) (this.style.xStep * n2 + left)) - UiUtils.dp2px(getContext(), 8),
                                (float) (y - UiUtils.dp2px(getContext(), 8))
                                , this.style.pointPaint);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else if (n2 == this.xLabels.length - (this.xLabels.length - n2) && this.lastLabelPending) {
                    // Reached for a -1 entry while lastLabelPending is true: the previous column's
                    // number and marker are drawn again with slightly larger offsets; e.g. values
                    // {3, 5, -1, -1, 7} relabel column 1 at index 2, skip index 3, and index 4
                    // sets the flag again.
                    int i = n2 - 1;
                    int valueToY = valueToY((float) this.values[i]);
                    String valueOf = "" + this.values[i];

                    float f = ((float) valueOf.length()) * this.style.valuePaint.measureText(valueOf.charAt(0) + "") / 2.0f;
                    canvas.drawText(valueOf, (((float) (this.style.xStep * i)) + ((float) left)) - f, ((valueToY - UiUtils.dp2px(getContext(), 5)) - (this.values[n2] == 0 ? this.style.smallGap + 4 : this.style.smallGap)) - UiUtils.dp2px(getContext(), 8), this.style.valuePaint);

                    canvas.drawBitmap(drawableToBitmap(markerDrawable, UiUtils.dp2px(getContext(), 15), UiUtils.dp2px(getContext(), 15)), ((((float) (this.style.xStep * i)) + ((float) left)) - UiUtils.dp2px(getContext(), 10)), (float) (valueToY - UiUtils.dp2px(getContext(), 8)), this.style.pointPaint);

                    this.lastLabelPending = false;
                }

            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        // Over a drawn chart the title is a single line with its baseline at labelGap;
        // secondaryText is used only when no chart is drawn.
        if (!UiUtils.isEmpty(this.primaryText)) {
            canvas.drawText(this.primaryText, (float) (this.style.leftPadding - UiUtils.dp2px(getContext(), 20)), (float) this.style.labelGap, this.style.titlePaint);
        }
        super.onDraw(canvas);
    }
    public ValueFormatter getFormatData(){
        return null;
    }

    public void setFormatData(ValueFormatter formatData){
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
