/*
 * Draws three dots that shrink to 30% and grow back in a looping wave, each drawn at its latest
 * scale.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class BounceDotsDrawable extends AnimatedLoaderDrawable {

    private float[] dotScales = new float[]{1f, 1f, 1f};

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        final ArrayList<ValueAnimator> animators = new ArrayList<>();
        // The delays stagger the dots 120 ms apart, so the pulses follow one another from left to
        // right; ValueAnimator applies a start delay only before the first run.
        final int[] delays = new int[]{120, 240, 360};

        for (int i = 0; i < 3; i++) {
            final int index = i;
            final ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            animator.setDuration(750);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setStartDelay(delays[index]);
            setUpdateListener(animator, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    dotScales[index] = (Float) animation.getAnimatedValue();
                    redraw();
                }
            });
            animators.add(animator);
        }
        return animators;
    }

    @Override
    public void drawDots(Canvas canvas, Paint paint) {
        // dotSize is each circle's radius. For 100x50 bounds it is (50-8)/6 = 7, startX is
        // 50-(14+4) = 32, and the dots sit at x 32, 50 and 68, spaced two radii plus 4 apart.
        final float dotSize = (Math.min(getWidth(), getHeight()) - 8f) / 6f;
        final float startX = getWidth() / 2 - (dotSize * 2f + 4);
        final float centerY = getHeight() / 2;

        for (int i = 0; i < 3; i++) {
            // Saving and restoring around each dot keeps one dot's translate and scale from
            // carrying over to the next.
            canvas.save();
            float translateX = startX + i * dotSize * 2 + i * 4;
            canvas.translate(translateX, centerY);
            float scale = dotScales[i];
            canvas.scale(scale, scale);
            canvas.drawCircle(0, 0, dotSize, paint);
            canvas.restore();
        }
    }
}
