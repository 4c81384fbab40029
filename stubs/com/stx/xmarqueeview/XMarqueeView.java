/*
 * Stand-in for XMarqueeView (com.stx.xmarqueeview), the XMarqueeView widget.
 * Why: the library is not served by Maven Central.
 * A FrameLayout that shows one adapter item at a time and, with more than one item, slides to the next
 * every 3 s on a Handler timer while it is attached to a window.
 */
package com.stx.xmarqueeview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public class XMarqueeView extends FrameLayout {
    /**
     * The 3 s flip interval and the 0.5 s slide are fixed here, and the constructor's attrs go
     * only to FrameLayout, where the library reads its interval and animation time from layout
     * attributes.
     */
    private static final long FLIP_INTERVAL_MS = 3000;
    private static final long SLIDE_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            showNext();
            handler.postDelayed(this, FLIP_INTERVAL_MS);
        }
    };
    private int shown;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private XMarqueeViewAdapter<?> adapter;

    public XMarqueeViewAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        this.adapter = adapter;
        handler.removeCallbacks(flip);
        removeAllViews();
        shown = 0;
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            View item = adapter.onCreateView(this);
            adapter.onBindView(this, item, i);
            item.setVisibility(i == 0 ? VISIBLE : GONE);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        startFlipping();
    }

    private void startFlipping() {
        handler.removeCallbacks(flip);
        if (getChildCount() > 1 && isAttachedToWindow()) {
            handler.postDelayed(flip, FLIP_INTERVAL_MS);
        }
    }

    private void showNext() {
        int count = getChildCount();
        if (count < 2) return;
        View out = getChildAt(shown);
        shown = (shown + 1) % count;
        View in = getChildAt(shown);
        out.startAnimation(slide(0f, -1f));
        out.setVisibility(GONE);
        in.setVisibility(VISIBLE);
        in.startAnimation(slide(1f, 0f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SLIDE_MS);
        return animation;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startFlipping();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(flip);
        super.onDetachedFromWindow();
    }
}
