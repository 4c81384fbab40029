/*
 * Base drawable for animated loading indicators. A subclass supplies the animators and draws dots
 * with the shared white, filled, antialiased paint. start creates the animators once, attaches the
 * update listener registered for each, starts them and invalidates. stop detaches listeners and
 * ends the started animators. Every bounds change is copied into a fresh Rect, and running state
 * is read from the first animator alone.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class AnimatedLoaderDrawable extends Drawable implements Animatable {

    /**
     * A shared zero-size placeholder, so width and height read 0 until bounds are set;
     * setBoundsRect replaces it rather than mutating it.
     */
    private static final Rect EMPTY_BOUNDS = new Rect();
    private boolean initialized;
    private ArrayList<ValueAnimator> animators;
    /**
     * Listeners are kept here as well as on the animators, so they can be re-added after stop
     * removes them.
     */
    private HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<>();
    private int alpha = 0xFF;
    protected Rect bounds = EMPTY_BOUNDS;
    private Paint paint = new Paint();

    public AnimatedLoaderDrawable() {
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public abstract ArrayList<ValueAnimator> createAnimators();

    private void ensureAnimators() {
        // createAnimators runs at most once. If it returns null, initialized still becomes true,
        // so start does nothing from then on.
        if (!initialized) {
            animators = createAnimators();
            initialized = true;
        }
    }

    private void cancelAnimators() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                if (animator != null && animator.isStarted()) {
                    // Listeners are removed before end() so the jump to the final value fires no
                    // update callbacks. startAnimators re-adds each one from the map, so a
                    // stop-then-start cycle leaves one listener per animator.
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }

    private void startAnimators() {
        for (int i = 0; i < animators.size(); ++i) {
            final ValueAnimator animator = animators.get(i);
            final ValueAnimator.AnimatorUpdateListener listener = updateListeners.get(animator);
            if (listener != null) {
                animator.addUpdateListener(listener);
            }
            animator.start();
        }
    }

    private boolean isFirstStarted() {
        // Only the first animator is checked; an empty list counts as not started.
        Iterator<ValueAnimator> iterator = animators.iterator();
        if (iterator.hasNext()) {
            return iterator.next().isStarted();
        }
        return false;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * The map is read when start attaches listeners, so registering from createAnimators or
     * anywhere before start is enough.
     */
    public void setUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        updateListeners.put(animator, listener);
    }

    public void setBoundsRect(int left, int top, int right, int bottom) {
        bounds = new Rect(left, top, right, bottom);
    }

    public void redraw() {
        invalidateSelf();
    }

    public int getWidth() {
        return bounds.width();
    }

    @Override
    public void draw(Canvas canvas) {
        drawDots(canvas, paint);
    }

    public abstract void drawDots(Canvas canvas, Paint paint);

    public void updateBounds(Rect bounds) {
        setBoundsRect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        ensureAnimators();
        if (animators == null) {
            return;
        }
        // Keeps a second start call from restarting animators that are already running.
        if (isFirstStarted()) {
            return;
        }
        startAnimators();
        invalidateSelf();
    }

    @Override
    public void stop() {
        cancelAnimators();
    }

    @Override
    public boolean isRunning() {
        // Returns false until start has created the animators.
        if (animators == null) {
            return false;
        }
        Iterator<ValueAnimator> iterator = animators.iterator();
        if (iterator.hasNext()) {
            return iterator.next().isRunning();
        }
        return false;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    public int getHeight() {
        return bounds.height();
    }
}
