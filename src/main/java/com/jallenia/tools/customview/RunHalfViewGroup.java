/*
 * Draws an animated sweep-gradient circle behind the children of a LinearLayout. The constructors
 * load the colour-stop frames into a list and start an endless ValueAnimator whose integer value
 * chooses the frame. Each animator update invalidates the view, and dispatchDraw then builds a new
 * SweepGradient from that frame, fills a circle larger than the view with it, and draws the
 * children on top. onLayout supplies the width and height that the gradient centre and radius
 * depend on. Detaching from the window cancels the animator, and nothing shown starts it again.
 */
package com.jallenia.tools.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class RunHalfViewGroup extends LinearLayout {

    /**
     * Created once in setUpAnimation and reused by every draw; only its shader changes from frame
     * to frame.
     */
    private Paint paint;
    private SweepGradient sweepGradient;
    private ValueAnimator animator;
    /**
     * Copied from getWidth/getHeight in onLayout. Both stay 0 until the first layout, so a draw
     * before then centres the gradient at (0, 0).
     */
    private int height = 0, width = 0;
    float layoutWidth;
    float layoutHeight;
    private int customHeight = 0;
    private final int reserved = 0;
    /**
     * Latest animator value, from 0 to 21. dispatchDraw reduces it modulo 20 before using it as a
     * list index.
     */
    private int frameIndex = 0;
    private int angle = 0, animatedValue;
    /**
     * Circle centre, computed on the first draw that yields a nonzero value and then kept. A later
     * resize or padding change does not move it.
     */
    int centerX = 0;
    int centerY = 0;
    // Sweep gradient color stops, one array per animation frame
    private final int[] frame0 = new int[]{
        0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0};
    /**
     * Same two three-stop bands as frame0, each moved one stop later. A stop of 0 is fully
     * transparent, so only the bands show, and with evenly spaced stops each shift turns them a
     * step around the centre.
     */
    private final int[] frame1 = new int[]{
        0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0};
    private final int[] frame2 = new int[]{
        0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0};
    private final int[] frame3 = new int[]{
        0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0};
    private final int[] frame4 = new int[]{
        0, 0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49)};
    /**
     * From this frame the trailing band runs past the last stop and continues at index 0, so the
     * pattern wraps around the circle instead of sliding off.
     */
    private final int[] frame5 = new int[]{
        Color.argb(255, 244, 79, 49), 0, 0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49)};
    private final int[] frame6 = new int[]{
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), 0, 0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49)};
    private final int[] frame7 = new int[]{
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0};
    private final int[] frame8 = new int[]{
        0, Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0};
    private final int[] frame9 = new int[]{
        0, 0, Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0};
    private final int[] frame10 = new int[]{
        0, 0, 0, Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0};
    private final int[] frame11 = new int[]{
        0, 0, 0, 0, Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0};
    private final int[] frame12 = new int[]{
        0, 0, 0, 0, 0, Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0};
    private final int[] frame13 = new int[]{
        0, 0, 0, 0, 0, 0, Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0};
    private final int[] frame14 = new int[]{
        0, 0, 0, 0, 0, 0, 0, Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49)};
    private final int[] frame15 = new int[]{
        Color.argb(255, 244, 79, 49), 0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49)};
    private final int[] frame16 = new int[]{
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), 0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49)};
    private final int[] frame17 = new int[]{
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0, 0};
    private final int[] frame18 = new int[]{
        0, Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0};
    private final int[] frame19 = new int[]{
        0, 0, Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0};
    private final int[] frame20 = new int[]{
        0, 0, 0, Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0, 0, 0,
        Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
        0, 0, 0, 0, 0};
    /**
     * Filled in frame order by setUpAnimation, so a list index equals the frame number.
     */
    private final ArrayList<int[]> frames;


    /**
     * Calls setUpAnimation after super, so the animator is already running and the paint exists
     * before the first dispatchDraw.
     */
    public RunHalfViewGroup(Context context) {
        super(context);
        frames = new ArrayList<>();
        setUpAnimation();
    }

    public RunHalfViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        frames = new ArrayList<>();
        setUpAnimation();
    }

    /**
     * Builds the frame list, then configures and starts the animator, and creates the paint that
     * dispatchDraw needs.
     */
    private void setUpAnimation() {
        // Clearing first keeps the list at one entry per frame if this method runs again, rather
        // than adding duplicates.
        frames.clear();
        frames.add(frame0);
        frames.add(frame1);
        frames.add(frame2);
        frames.add(frame3);
        frames.add(frame4);
        frames.add(frame5);
        frames.add(frame6);
        frames.add(frame7);
        frames.add(frame8);
        frames.add(frame9);
        frames.add(frame10);
        frames.add(frame11);
        frames.add(frame12);
        frames.add(frame13);
        frames.add(frame14);
        frames.add(frame15);
        frames.add(frame16);
        frames.add(frame17);
        frames.add(frame18);
        frames.add(frame19);
        frames.add(frame20);
        // An integer range over 1800 ms gives roughly 86 ms per step. The linear interpolator
        // spaces the steps evenly, so the bands turn at a constant speed.
        animator = ValueAnimator.ofInt(0, 21);
        animator.setDuration(1800L);
        animator.setRepeatMode(ValueAnimator.RESTART);
        // The animation repeats until it is cancelled in onDetachedFromWindow. RESTART jumps back
        // to 0 instead of playing in reverse, so the rotation keeps one direction.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedValue = (int) animation.getAnimatedValue();
                frameIndex = animatedValue;
                // angle is stored here but not read by the drawing code shown.
                angle = animatedValue + 20;

                // Requests a redraw for each new value; dispatchDraw reads frameIndex when it
                // runs.
                invalidate();
            }
        });
        animator.start();
        paint = new Paint();
    }

    /**
     * The circle is drawn here rather than in onDraw because a ViewGroup skips onDraw by default
     * but always calls dispatchDraw to draw its children.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A new shader is built every frame from the chosen stops, with null positions so the
        // colours are evenly spaced around the centre. The modulo keeps the index within 0 to 19;
        // for example, a value of 21 draws frames.get(1).
        sweepGradient = new SweepGradient(width / 2, height / 2, frames.get(frameIndex % 20), null);
        paint.setShader(sweepGradient);
        paint.setShader(sweepGradient);
        if (centerX == 0) {
            // The centre of the area inside the padding. With a width of 300, left padding of 20
            // and right padding of 0, this gives 20 + 280 / 2 = 160.
            centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        }
        if (centerY == 0) {
            centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        }
        int r = Math.max(width, height);//这个主要就是确定扇形的半径了
        // The extra 100 makes the circle larger than the view, so the clipped result fills the
        // whole background. For example, a 300 x 200 view gets a radius of 400, well beyond its
        // half-diagonal of about 180.
        canvas.drawCircle(centerX, centerY, r + 100, paint);
        // Calling super last paints the children over the gradient.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check makes a second detach harmless. Setting the field to null afterwards
        // drops the animator, and only the constructors create a new one.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps the sizes from the latest layout pass so that drawing does not depend on when
        // getWidth and getHeight were last read.
        width = getWidth();
        layoutWidth = getWidth();
        height = getHeight();
        layoutHeight = getHeight();
    }

    /**
     * Only records the value in customHeight; it does not request a new layout or redraw.
     */
    public void setHeight(int height) {
        this.customHeight = height;
    }
}
