/*
 * Stand-in for JumpingBeans (net.frakbot.jumpingbeans).
 * Why: the library is not served by Maven Central.
 * Appends "..." to a TextView's text and animates the dots on a Handler: within each loop the dots
 * appear one after another (hidden dots are drawn transparent, so the text does not shift).
 */
package net.frakbot.jumpingbeans;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public final class JumpingBeans {
    private static final String DOTS = "...";

    private final TextView textView;
    private final CharSequence baseText;
    private final long stepMillis;
    private final boolean dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int visibleDots;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            visibleDots = (visibleDots + 1) % (DOTS.length() + 1);
            SpannableString text = new SpannableString(baseText + DOTS);
            int hiddenFrom = baseText.length() + visibleDots;
            if (hiddenFrom < text.length()) {
                // Here a hidden dot is only drawn transparent, while the library keeps all three
                // dots visible and makes each jump up and down in turn.
                text.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), hiddenFrom, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(text);
            handler.postDelayed(this, stepMillis);
        }
    };

    private JumpingBeans(TextView textView, boolean dots, int loopDuration) {
        this.textView = textView;
        this.dots = dots;
        CharSequence current = textView.getText();
        this.baseText = current == null ? "" : current;
        this.stepMillis = Math.max(16, loopDuration / (DOTS.length() + 1));
    }

    public static Builder with(TextView textView) {
        return new Builder(textView);
    }

    /** Stops the animation and leaves the text with all three dots shown. */
    public void stopJumping() {
        handler.removeCallbacks(step);
        if (dots) textView.setText(baseText + DOTS);
    }

    public static final class Builder {
        private final TextView textView;
        private boolean dots;
        private int loopDuration = 1300;

        Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder appendJumpingDots() {
            this.dots = true;
            return this;
        }

        public Builder setLoopDuration(int loopDuration) {
            this.loopDuration = loopDuration;
            return this;
        }

        public JumpingBeans build() {
            JumpingBeans beans = new JumpingBeans(textView, dots, loopDuration);
            if (dots) {
                beans.visibleDots = DOTS.length();
                beans.step.run();
            }
            return beans;
        }
    }
}
