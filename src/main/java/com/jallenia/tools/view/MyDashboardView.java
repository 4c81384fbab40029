/*
 * Draws a circular gauge: a background arc with a progress arc over it, tick marks with optional
 * labels, a two-tone needle, a center dot, and two text lines for a caption and the scaled value.
 * The constructor reads styled attributes and a DashboardAttributes object, then init copies those
 * values into fields and builds the paints. onSizeChanged stores the view's width and height and
 * rebuilds the arc bounds and gradient. onDraw moves the canvas origin to the view center and runs
 * each drawing step in turn. setPercent animates animatedValue, on a 0 to 100 scale, from
 * lastPercent to the new value, invalidating on every frame.
 */
package com.jallenia.tools.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.jallenia.tools.R;

import unnamed.DashboardAttributes;
import unnamed.DashboardInterpolator;
import unnamed.DensityUtil2;
import unnamed.NumberFormatUtil;

public class MyDashboardView extends View {

    private Paint bgArcPaint;
    private Paint borderPaint;
    private Paint centerDotPaint;
    private Paint progressPaint;
    private Paint fillPaint;
    private Paint trackPaint;
    private Paint valueTextPaint;
    private Paint tickPaint;
    private Paint tickTextPaint;

    private Paint needlePaint;
    private Paint needleShadowPaint;
    private Paint pivotPaint;

    private Context context;
    private int strokeWidth;

    /**
     * A value of 0 means no center dot is drawn.
     */
    private int centerDotColor = 0;
    /**
     * height and diameter hold the view's height and width from onSizeChanged and stay 0 until
     * then. Arc bounds, tick radius and needle length come from height, while ringWidth and the
     * horizontal centering come from diameter.
     */
    private int height;
    private int diameter;

    private int startColor, endColor, progressColor, trackColor;
    private DashboardAttributes attributes;
    private int textSize;

    private String text = "";
    private String unit = "";
    private String displayText = "";

    private int textColor;
    private int tickCount;
    private int tickInterval = 3;
    private CharSequence[] scaleLabels = null;

    /**
     * Distance from the view edge in to the arc; loadAttributes replaces this default.
     */
    private int inset = 30;
    private int ringWidth;

    /**
     * Angles follow Canvas.drawArc, measured clockwise from 3 o'clock, so the dial runs from 150°
     * through to 390°, which is 30°. This leaves a 120° gap at the bottom.
     */
    private int startAngle = 150;
    private int sweepAngle = 240;
    private int textY;
    private float startNum;
    private float maxNum;

    private RectF needleRect;
    private RectF arcRect;

    /**
     * Target of the last finished animation, in the same 0 to 100 units as animatedValue; the next
     * animation starts from it.
     */
    float lastPercent = 0;
    private long animDuration;
    private ValueAnimator animator;
    TimeInterpolator interpolator = new DashboardInterpolator();

    /**
     * Returns 0 for null or empty text instead of measuring it.
     */
    private float measureTextWidth(Paint paint, String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        return paint.measureText(text);
    }

    public MyDashboardView(Context context) {
        this(context, null);
    }

    public MyDashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * bgArcPaint and tickPaint are created here, before init, because initPaints only configures
     * them. attributes must also be set before init, since loadAttributes reads it.
     */
    public MyDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgArcPaint = new Paint();
        tickPaint = new Paint();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyDashboardView, defStyleAttr, 0);
        bgArcPaint.setColor(a.getColor(R.styleable.MyDashboardView_arcBackgroundColor, context.getResources().getColor(R.color.dashboard_arc_background)));
        tickPaint.setColor(a.getColor(R.styleable.MyDashboardView_tickColor, Color.parseColor("#B8BED5")));
        a.recycle();
        attributes = new DashboardAttributes(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Draws the ticks, then refreshes ringWidth and textY, which drawValueText reads later in the
     * same onDraw pass.
     */
    private void drawDial(Canvas canvas) {
        drawTicks(canvas);
        updateRingWidth(canvas);
    }

    /**
     * Rebuilds arcRect first, because the gradient spans it. The gradient runs from endColor at
     * the top-left corner to startColor at the bottom-right and is then turned 90° about the
     * canvas origin, which is the view center during onDraw. If either color is 0 the shader is
     * left unchanged.
     */
    private void updateShader() {
        initArcBounds();

        if (startColor != 0 && endColor != 0) {
            Shader shader = new LinearGradient(arcRect.left, arcRect.top, arcRect.right, arcRect.bottom, endColor, startColor, Shader.TileMode.CLAMP);
            Matrix m = new Matrix();
            m.preRotate(90, 0, 0);
            shader.setLocalMatrix(m);
            progressPaint.setShader(shader);
        }
    }

    /**
     * Skipped when centerDotColor is 0. Otherwise it fills a circle at the origin with radius
     * diameter / 2 - 4 in integer division, so a width of 301 gives 150 - 4 = 146.
     */
    private void drawCenterDot(Canvas canvas) {
        canvas.save(); // 保存当前画布状态

        if (centerDotColor != 0) {

            centerDotPaint.setColor(centerDotColor);
            float radius = diameter / 2; // 点的半径
            canvas.drawCircle(0, 0, radius - 4, centerDotPaint); // 画出中心点
        }
    }

    private void drawTicks(Canvas canvas) {
        canvas.save();
        // Turns the canvas so the upward axis points at startAngle. Up is 270° in drawArc terms,
        // and a rotation of -(180 - 150 + 90) = -120° brings it to 150°, where the arc starts.
        canvas.rotate(-(180 - startAngle + 90), 0, 0);
        // This is negative because ticks are drawn up the y axis; adding to it moves a point
        // inward toward the center.
        int ticksRadius = -height / 2 + inset + strokeWidth;
        // With 36 ticks the step is 240 / 35, about 6.86°; with 5 labels there are 21 ticks and a
        // 12° step.
        float deltaAngle = sweepAngle / ((tickCount - 1) * 1.0f);
        for (int i = 0; i < tickCount; i++) {
            canvas.save();
            canvas.rotate(i * deltaAngle, 0, 0);
            // Every tickInterval-th tick is long (20 px) and may carry a label; the others are 10
            // px. Inside this branch i % tickInterval is 0, so the check below only needs a
            // non-empty label array, and label i / tickInterval is shown. With tickCount = (n - 1)
            // * 5 + 1 the highest index reached is n - 1.
            if (i == 0 || i % tickInterval == 0) {
                canvas.drawLine(0, ticksRadius + 5, 0, ticksRadius + 25, tickPaint);
                if (scaleLabels.length > i % tickInterval) {
                    String label = scaleLabels[i / tickInterval].toString();
                    Paint.FontMetricsInt fontMetrics = tickTextPaint.getFontMetricsInt();
                    // The baseline sits 40 px inward from the tick radius plus half the font
                    // height, and the x offset centers the label on the tick.
                    int baseline = ticksRadius + 40 + (fontMetrics.bottom - fontMetrics.top) / 2;
                    canvas.drawText(label, -measureTextWidth(tickTextPaint, label) / 2, baseline, tickTextPaint);
                }
            } else {
                canvas.drawLine(0, ticksRadius + 5, 0, ticksRadius + 15, tickPaint);
            }
            // Each tick restores to the starting rotation, so its angle is i * deltaAngle rather
            // than a running sum.
            canvas.restore();
        }
        canvas.restore();
    }

    /**
     * ringWidth is still 0 here because diameter is only set in onSizeChanged, so trackPaint
     * starts with a zero stroke until updateRingWidth runs.
     */
    private void initPaints() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(getResources().getColor(R.color.dashboard_border));
        borderPaint.setDither(true);

        centerDotPaint = new Paint();
        centerDotPaint.setAntiAlias(true);
        centerDotPaint.setStyle(Paint.Style.FILL);
        centerDotPaint.setStrokeWidth(2);
        centerDotPaint.setDither(true);

        bgArcPaint.setAntiAlias(true);
        bgArcPaint.setStrokeWidth(strokeWidth);
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);//边缘帽子
        bgArcPaint.setDither(true);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(progressColor);
        progressPaint.setDither(true);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setDither(true);
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeWidth(ringWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setDither(true);

        valueTextPaint = new Paint();
        valueTextPaint.setAntiAlias(true);
        valueTextPaint.setColor(textColor);
        valueTextPaint.setStrokeWidth(1);
        valueTextPaint.setStyle(Paint.Style.FILL);
        valueTextPaint.setDither(true);

        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(2);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setDither(true);

        needlePaint = new Paint();
        needlePaint.setAntiAlias(true);
        needlePaint.setColor(getResources().getColor(R.color.dashboard_needle));
        needlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        needlePaint.setDither(true);

        needleShadowPaint = new Paint();
        needleShadowPaint.setAntiAlias(true);
        needleShadowPaint.setColor(getResources().getColor(R.color.dashboard_needle_shadow));
        needleShadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        needleShadowPaint.setDither(true);

        pivotPaint = new Paint();
        pivotPaint.setAntiAlias(true);
        pivotPaint.setColor(getResources().getColor(R.color.dashboard_pivot));
        pivotPaint.setStyle(Paint.Style.FILL);
        pivotPaint.setDither(true);

        tickTextPaint = new Paint();
        tickTextPaint.setAntiAlias(true);
        tickTextPaint.setStyle(Paint.Style.FILL);
        tickTextPaint.setTextAlign(Paint.Align.LEFT);
        tickTextPaint.setColor(attributes.getScaleTextColor());
        tickTextPaint.setTextSize(attributes.getScaleTextSize());
    }

    /**
     * loadAttributes must run before initPaints, which reads strokeWidth, progressColor,
     * trackColor and textColor from the fields it sets.
     */
    private void init(Context context) {
        this.context = context;
        loadAttributes();
        initPaints();
    }

    /**
     * The needle points down the y axis, which is 90° in drawArc terms. The rotation sweepAngle *
     * (percent - 0.5) - 180 lines it up with the arc: percent 0 gives -300°, landing on 150° where
     * the arc starts; 0.5 gives -180°, straight up; and 1 gives -60°, landing on 30° where the arc
     * ends.
     */
    private void drawNeedle(Canvas canvas, float percent) {
        ringWidth = diameter / 15;
        needleRect = new RectF(-ringWidth / 2, -ringWidth / 2, ringWidth / 2, ringWidth / 2);
        canvas.save();
        canvas.rotate(sweepAngle * (percent - 0.5f) - 180, 0, 0);

        // Each half starts at the bottom of needleRect, and arcTo joins it with a line to the top
        // point at 270° before sweeping a quarter circle (-90 to the left, +90 to the right). Both
        // halves then run to a tip at height / 2 - inset - strokeWidth, the same distance as the
        // tick radius. The right half is filled with the shadow paint and the left half with the
        // needle paint, and the pivot circle of radius ringWidth / 4 is drawn over both.
        Path path1 = new Path();
        path1.moveTo(0, ringWidth / 2);
        path1.arcTo(needleRect, 270, -90);
        path1.lineTo(0, height / 2 - inset - strokeWidth);
        path1.lineTo(0, ringWidth / 2);
        path1.close();

        Path path2 = new Path();
        path2.moveTo(0, ringWidth / 2);
        path2.arcTo(needleRect, 270, 90);
        path2.lineTo(0, height / 2 - inset - strokeWidth);
        path2.lineTo(0, ringWidth / 2);
        path2.close();

        Path path3 = new Path();
        path3.addCircle(0, 0, ringWidth / 4, Path.Direction.CW);

        canvas.drawPath(path2, needleShadowPaint);
        canvas.drawPath(path1, needlePaint);
        canvas.drawPath(path3, pivotPaint);
        canvas.restore();
    }

    /**
     * Draws neither line when unit is null or empty. The caption uses textSize at y = textY * 2.
     * The value line uses 1.2 × textSize at textY * 2.5 and maps percent onto startNum..maxNum, so
     * 0..200 at 0.25 gives 50 before the unit is appended. Both lines are centered by shifting
     * left by half their measured width, and percent is not clamped here.
     */
    private void drawValueText(Canvas canvas, float percent) {

        if (TextUtils.isEmpty(unit)) {
            return;
        }
        valueTextPaint.setTextSize(textSize);
        float textWidth = valueTextPaint.measureText(text);
        canvas.drawText(text, -textWidth / 2, textY * 2, valueTextPaint);
        valueTextPaint.setTextSize(textSize * 1.2f);
        displayText = NumberFormatUtil.format(startNum + (maxNum - startNum) * percent) + unit;
        float displayTextWidth = valueTextPaint.measureText(displayText);
        canvas.drawText(displayText, -displayTextWidth / 2, textY * 2.5f, valueTextPaint);
    }


    /**
     * ringWidth is diameter / 15, and textY is twice that plus a twentieth of it. A 300 px width
     * gives 20 and 41, which puts the two text lines at 82 and 102.5 below center.
     */
    private void updateRingWidth(Canvas canvas) {
        ringWidth = diameter / 15;
        textY = ringWidth * 2 + ringWidth / 20;
        trackPaint.setStrokeWidth(ringWidth);
    }

    /**
     * Builds a square centered on the origin with half-side height / 2 - inset, each edge pulled
     * in by its padding. Both axes use height, so height 400, inset 30 and no padding give
     * -170..170 either way.
     */
    private void initArcBounds() {
        arcRect = new RectF(-height / 2 + inset + getPaddingLeft(), getPaddingTop() - height / 2 + inset, height / 2 - getPaddingRight() - inset, height / 2 - getPaddingBottom() - inset);
    }

    /**
     * Only an EXACTLY spec keeps its size; AT_MOST and UNSPECIFIED both take the value
     * DensityUtil2.dp2px returns for 200.
     */
    private int measureSize(int spec) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        if (mode != MeasureSpec.EXACTLY) {
            size = DensityUtil2.dp2px(200, context);
        }
        return size;
    }

    /**
     * The background arc always spans the full sweep. The progress arc sweeps percent * sweepAngle
     * from startAngle, capped at the full sweep and skipped at 0 or below, so 0.5 draws 120°.
     */
    private void drawProgressArcs(Canvas canvas, float percent) {
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, bgArcPaint);
        if (percent > 1.0f) {
            percent = 1.0f;
        }
        if (percent <= 0) {
            return;
        }
        canvas.drawArc(arcRect, startAngle, percent * sweepAngle, false, progressPaint);
    }

    /**
     * tickInterval becomes 5. With no labels the dial gets 36 ticks and no labels; with n labels
     * it gets (n - 1) * 5 + 1 ticks, so a label falls on every fifth tick, and 5 labels give 21
     * ticks. An arc padding of 0 makes the inset the stroke plus 10, so a stroke of 20 gives 30.
     */
    private void loadAttributes() {
        ringWidth = diameter / 15;
        scaleLabels = attributes.getScaleLabels();
        tickInterval = 5;
        if (scaleLabels == null || scaleLabels.length == 0) {
            scaleLabels = new String[0];
            tickCount = 36;
        } else {
            tickCount = (scaleLabels.length - 1) * 5 + 1;
        }
        textSize = attributes.getTextSize();
        textColor = attributes.getTextColor();
        text = attributes.getText();

        strokeWidth = attributes.getProgressStroke();
        unit = attributes.getUnit();
        centerDotColor = attributes.getCenterColor();
        startColor = attributes.getStartColor();
        endColor = attributes.getEndColor();
        startNum = attributes.getStartNum();
        maxNum = attributes.getMaxNum();
        progressColor = attributes.getProgressColor();
        trackColor = attributes.getTrackColor();
        if (attributes.getArcPadding() == 0) {
            inset = strokeWidth + 10;
        } else {
            inset = attributes.getArcPadding();
        }
    }

    private void drawIndicator(Canvas canvas, float percent) {
        drawProgressArcs(canvas, percent);
        drawNeedle(canvas, percent);
    }

    /**
     * Cancelling a running animator fires its end listener, which sets lastPercent to that
     * animator's target before the new range is read. Duration is 20 ms per whole unit of change
     * after truncation to long, so 0 to 75 takes 1500 ms and a change under 1 takes none.
     */
    private void setAnimator(float percent) {
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
        }
        long abs = (long) Math.abs(percent - lastPercent);
        animDuration = 20 * abs;
        animator = ValueAnimator.ofFloat(lastPercent, percent)
                .setDuration(animDuration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });


        animator.addListener(new AnimatorListenerAdapter() {

            // Stores the target as the next start and clamps animatedValue into 0..100, redrawing
            // only when a clamp happened.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lastPercent = percent;
                if (animatedValue < 0) {
                    animatedValue = 0;
                    invalidate();
                }
                if (animatedValue > 100) {
                    animatedValue = 100;
                    invalidate();
                }
            }
        });
        animator.start();

    }

    /**
     * Current gauge value on a 0 to 100 scale, written by the animator and by onVisibilityChanged,
     * and read by onDraw.
     */
    float animatedValue;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 0..100 转为 0..1，不改写 animatedValue，避免重复绘制时反复缩小
        float percent = animatedValue / 100;
        // Every drawing helper assumes the origin sits at the view center.
        canvas.translate(diameter / 2, height / 2);
        drawCenterDot(canvas);
        drawDial(canvas);
        drawIndicator(canvas, percent);
        drawValueText(canvas, percent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // arcRect is first built here through updateShader, and drawProgressArcs needs it.
        diameter = getWidth();
        height = getHeight();
        updateShader();
    }

    /**
     * Snaps animatedValue to lastPercent, dropping any in-between animated value.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        animatedValue = lastPercent;
    }

    /**
     * The gradient is applied only when both colors are nonzero; see updateShader.
     */
    public void setEndColor(@ColorInt int color) {
        endColor = color;
        updateShader();
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Read on the next draw, when the value line is formatted.
     */
    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
    }


    /**
     * target is on the same 0 to 100 scale that onDraw divides by 100.
     */
    public void setPercent(int target) {
        setAnimator(target);
    }

    /**
     * stroke goes through DensityUtil2.dp2px, and only the two arc paints are updated. inset and
     * arcRect keep the values built from the old stroke, while the tick radius and needle length
     * follow the new one on the next draw.
     */
    public void setProgressStroke(int stroke) {
        strokeWidth = DensityUtil2.dp2px(stroke, context);
        progressPaint.setStrokeWidth(strokeWidth);
        bgArcPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * The gradient is applied only when both colors are nonzero; see updateShader.
     */
    public void setStartColor(@ColorInt int color) {
        startColor = color;
        updateShader();
    }

    public void setStartNum(float startNum) {
        this.startNum = startNum;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(@ColorInt int color) {
        this.textColor = color;
        valueTextPaint.setColor(color);
        invalidate();
    }

    /**
     * drawValueText sets this size on valueTextPaint at every draw, so a redraw is enough to apply
     * it.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        invalidate();
    }

    /**
     * A null or empty unit hides both text lines; see drawValueText.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

}
