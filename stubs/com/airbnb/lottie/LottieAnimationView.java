/*
 * Stand-in for Lottie's LottieAnimationView (com.airbnb.lottie): the app's animation files (assets/*.json) are not part
 * of the project, and the real view fails on a missing composition, while the screens move on from its progress. A plain
 * ImageView that records its animation source (an asset file name) and plays it as a progress value run 0..1 by a
 * ValueAnimator over a fixed duration, honouring the repeat count and the maximum progress; the update listeners callers
 * add get that animator on every frame (its animatedFraction ends at exactly 1.0). The view draws the image it was given
 * plus an arc showing the progress. The duration is long enough that every hundredth of the fraction gets a frame, since
 * callers act at fixed hundredths (0.25, 0.31, 1.00 ...). Only Lottie's members that the app calls are here:
 * playAnimation, cancelAnimation, pauseAnimation, resumeAnimation (goes on from the current progress), isAnimating,
 * addAnimatorUpdateListener, setAnimation, setRepeatCount, setProgress, setMaxProgress.
 * From XML it reads app:lottie_fileName, app:lottie_autoPlay and app:lottie_loop when the layout sets them.
 */
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class LottieAnimationView extends ImageView {
    /**
     * All animations run 3000 ms, unlike Lottie, which takes the file's length; at about 60 frames
     * a second that is some 180 frames, more than the 100 hundredths callers watch for.
     */
    private static final long DURATION_MS = 3000;
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final List<LottieOnCompositionLoadedListener> compositionListeners = new ArrayList<>();
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private LottieComposition composition;
    private float maxProgress = 1f;
    private float progress;
    private int repeatCount;
    private boolean autoPlay;
    private boolean pausedByDetach;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = animation.getAnimatedFraction() * maxProgress;
            invalidate();
        });
        float density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
        arcPaint.setColor(Color.rgb(158, 158, 158));
        if (attrs != null) {
            String fileName = attrs.getAttributeValue(APP_NS, "lottie_fileName");
            if (fileName != null) {
                setAnimation(fileName);
            }
            if (attrs.getAttributeBooleanValue(APP_NS, "lottie_loop", false)) {
                setRepeatCount(LottieDrawable.INFINITE);
            }
            autoPlay = attrs.getAttributeBooleanValue(APP_NS, "lottie_autoPlay", false);
        }
    }

    public void setAnimation(String assetName) {
        // No asset is read here, so a missing file does not fail as it does in Lottie.
        composition = new LottieComposition(assetName);
        progress = 0f;
        invalidate();
        for (LottieOnCompositionLoadedListener listener : new ArrayList<>(compositionListeners)) {
            listener.onCompositionLoaded(composition);
        }
    }

    public void addLottieOnCompositionLoadedListener(LottieOnCompositionLoadedListener listener) {
        compositionListeners.add(listener);
        if (composition != null) {
            listener.onCompositionLoaded(composition);
        }
    }

    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    public void playAnimation() {
        onMain(() -> {
            pausedByDetach = false;
            animator.cancel();
            progress = 0f;
            animator.start();
        });
    }

    public void cancelAnimation() {
        onMain(() -> {
            pausedByDetach = false;
            animator.cancel();
        });
    }

    public void pauseAnimation() {
        onMain(animator::pause);
    }

    public void resumeAnimation() {
        onMain(() -> {
            if (animator.isPaused()) {
                animator.resume();
            } else if (!animator.isRunning()) {
                animator.setCurrentFraction(maxProgress > 0f ? Math.min(progress / maxProgress, 1f) : 0f);
                animator.start();
            }
        });
    }

    public boolean isAnimating() {
        return animator.isRunning() && !animator.isPaused();
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
        animator.setRepeatCount(count);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float value) {
        progress = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    public void setMaxProgress(float value) {
        maxProgress = Math.max(0f, Math.min(1f, value));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pausedByDetach) {
            pausedByDetach = false;
            animator.resume();
        } else if (autoPlay) {
            autoPlay = false;
            playAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (isAnimating()) {
            animator.pause();
            pausedByDetach = true;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws a progress arc, not the animation frames Lottie renders.
        if (composition == null || progress <= 0f) {
            return;
        }
        float inset = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        arcBounds.set(left, top, left + size, top + size);
        canvas.drawArc(arcBounds, -90f, 360f * progress, false, arcPaint);
    }

    private static void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
