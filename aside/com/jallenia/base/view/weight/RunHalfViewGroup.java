/*
 * Paints an animated sweep behind a LinearLayout's children. It fills a circle larger than the
 * view with a SweepGradient and swaps the gradient's color array on each animation tick, so opaque
 * colored arcs appear to travel around the center. The constructor loads the color arrays into
 * frames and starts an endlessly repeating ValueAnimator. Its listener stores the current value in
 * gradientIndex and calls invalidate. dispatchDraw reads gradientIndex to pick an array and draws
 * the circle before the children, onLayout keeps viewWidth and viewHeight current, and
 * onDetachedFromWindow stops the animator.
 */
package com.jallenia.base.view.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RunHalfViewGroup extends LinearLayout {
    /**
     * 绘制区域高度
     */
    private int viewHeight = 0;
    /**
     * 绘制区域宽度
     */
    private int viewWidth = 0;
    /**
     * 指定渐变效果高度
     */
    private int requestedHeight = 0;
    /**
     * Rebuilt on every draw from the current frame, because a SweepGradient's colors are fixed
     * once it is constructed.
     */
    private SweepGradient gradientShader; //渐变实例
    float floatWidth;
    float floatHeight;
    /**
     * Created in the constructor and set to null on detach; once it is null, no listener is left
     * to invalidate this view.
     */
    private ValueAnimator animator;
    private final int startOffset = 0;
    /**
     * 变化步骤
     */
    private int animationStep;
    /**
     * 渐变效果索引
     */
    private int gradientIndex = 0;
    /**
     * 开始角度
     */
    private int rotationAngle = 0;
    /**
     * Shared by every draw, with its shader replaced each time dispatchDraw runs; it is created in
     * the constructor, so it exists before the first draw.
     */
    private Paint paint;
    /**
     * Computed on the first draw from the width and horizontal padding, then kept; once nonzero it
     * is not recomputed, so later size or padding changes do not move it.
     */
    int centerX = 0;//半环圆心x坐标
    /**
     * Follows the same caching rule as centerX, using the height with top and bottom padding.
     */
    int centerY = 0;//半环圆心y坐标
    /**
     * 动画渐变常量
     */
    private final int[] sweepFrame0 = {
            0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0
    };

    /**
     * Like sweepFrame0 above, each frame array mixes runs of three opaque entries with zeros,
     * which are fully transparent colors. From one array to the next, both runs start one slot
     * later and wrap from the end back to index 0: sweepFrame0 starts its runs at 4 and 14,
     * sweepFrame1 at 5 and 15. Stepping through the arrays therefore moves the arcs around the
     * circle.
     */
    private final int[] sweepFrame1 = {
            0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0
    };

    private final int[] sweepFrame2 = {
            0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0
    };

    private final int[] sweepFrame3 = {
            0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0
    };

    private final int[] sweepFrame4 = {
            0, 0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49)
    };

    private final int[] sweepFrame5 = {
            Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49)
    };

    private final int[] sweepFrame6 = {
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49)
    };


    private final int[] sweepFrame7 = {
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0
    };

    private final int[] sweepFrame8 = {
            0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0
    };

    private final int[] sweepFrame9 = {
            0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0
    };

    private final int[] sweepFrame10 = {
            0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0
    };

    private final int[] sweepFrame11 = {
            0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0
    };

    private final int[] sweepFrame12 = {
            0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0
    };

    private final int[] sweepFrame13 = {
            0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0
    };

    private final int[] sweepFrame14 = {
            0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49)
    };

    private final int[] sweepFrame15 = {
            Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49)
    };

    private final int[] sweepFrame16 = {
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49)
    };

    private final int[] sweepFrame17 = {
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0, 0
    };

    private final int[] sweepFrame18 = {
            0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0
    };

    private final int[] sweepFrame19 = {
            0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0
    };

    private final int[] sweepFrame20 = {
            0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0, 0, 0,
            Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49), Color.argb(255, 244, 79, 49),
            0, 0, 0, 0, 0
    };

    /**
     * Indexed by gradientIndex % 20 in dispatchDraw; the order of the add calls in initFrames is
     * the order in which the arcs move.
     */
    private final ArrayList<int[]> frames = new ArrayList<>();


    /**
     * Only a Context constructor is declared, and it starts the animation at once, before the view
     * is attached or laid out.
     */
    public RunHalfViewGroup(Context context) {
        super(context);
        initFrames();//初始化
    }

    /**
     * 初始化
     */
    private void initFrames() {
        // Clearing first keeps the list to exactly the frames added below if this method runs
        // again, instead of appending a second copy.
        frames.clear();
        frames.add(sweepFrame0);//添加颜色数据信息
        frames.add(sweepFrame1);
        frames.add(sweepFrame2);
        frames.add(sweepFrame3);
        frames.add(sweepFrame4);
        frames.add(sweepFrame5);
        frames.add(sweepFrame6);
        frames.add(sweepFrame7);
        frames.add(sweepFrame8);
        frames.add(sweepFrame9);
        frames.add(sweepFrame10);
        frames.add(sweepFrame11);
        frames.add(sweepFrame12);
        frames.add(sweepFrame13);
        frames.add(sweepFrame14);
        frames.add(sweepFrame15);
        frames.add(sweepFrame16);
        frames.add(sweepFrame17);
        frames.add(sweepFrame18);
        frames.add(sweepFrame19);
        frames.add(sweepFrame20);
        // Produces integer values from 0 to 21 over 1800 ms, about 86 ms per value with the linear
        // interpolator; 21 itself is reached only at the very end of a cycle.
        animator = ValueAnimator.ofInt(0, 21);//属性动画
        animator.setDuration(1800);//属性动画设置周期
        // RESTART combined with INFINITE jumps back to 0 after each cycle instead of running
        // backward, so the arcs keep moving one way until cancel is called.
        animator.setRepeatMode(ValueAnimator.RESTART);//设置重放,重新从头开始执行
        animator.setRepeatCount(ValueAnimator.INFINITE);//当前属性动画的动画重复次数
        animator.setInterpolator(new LinearInterpolator());//定义属性动画变化频率
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {//设置属性动画监听
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {//动画改变时回调
                animationStep = (int) animation.getAnimatedValue();//动画值(0~21)变化后重新赋值
                // gradientIndex is the only value written here that dispatchDraw reads; invalidate
                // then schedules the redraw that uses it.
                gradientIndex = animationStep;//渐变效果索引
                rotationAngle = animationStep + 20;
                invalidate();//重绘
            }
        });

        // Started inside the constructor, so invalidate calls begin before the first layout, while
        // viewWidth and viewHeight are still 0.
        animator.start();//动画开始
        paint = new Paint();//画笔
    }

    /**
     * 重绘
     *
     * @param canvas 画布
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The modulo maps animator values onto indices 0 to 19, so value 20 selects sweepFrame0
        // and value 21 selects sweepFrame1. Null positions spread the colors evenly around the
        // gradient center, which is the middle of the whole view with padding ignored.
        gradientShader = new SweepGradient(viewWidth / 2, viewHeight / 2, frames.get(gradientIndex % 20), null);//扫描渐变
        paint.setShader(gradientShader);
        paint.setShader(gradientShader);
        if (centerX == 0) {
            // Middle of the padded content area: a width of 300 with left padding 20 and right
            // padding 0 gives 20 + 280 / 2 = 160.
            centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;//圆心x坐标
        }
        if (centerY == 0) {
            centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;//圆心y坐标
        }
        // The radius exceeds the larger side by 100. A 300 by 200 view gets radius 400, more than
        // its whole 360 diagonal, so a circle centered in that view covers every corner.
        int r = Math.max(viewWidth, viewHeight);
        canvas.drawCircle(centerX, centerY, r + 100, paint);
        // Children are drawn after the circle, so they appear on top of the animated gradient.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check makes a second detach harmless; only the constructor ever creates a new
        // animator.
        if (animator != null) {
            animator.cancel();//取消动画
            animator = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Read after super.onLayout, so these hold the size this view was just given; dispatchDraw
        // centers the gradient on half of each.
        viewWidth = getWidth();//更新绘制宽度
        floatWidth = (float) getWidth();
        viewHeight = getHeight();//更新绘制高度
        floatHeight = (float) getHeight();//更新绘制高度
    }

    //设置高度
    public void setHeight(int height) {
        this.requestedHeight = height;
    }

}
