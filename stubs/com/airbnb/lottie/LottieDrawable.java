/*
 * Stand-in for Lottie (com.airbnb.lottie), replaced because the app calls LottieAnimationView by scrambled member names
 * that no published jar has. Only the constant the app reads: INFINITE, the repeat count for endless playback.
 */
package com.airbnb.lottie;

import android.animation.ValueAnimator;

public final class LottieDrawable {
    public static final int INFINITE = ValueAnimator.INFINITE;

    private LottieDrawable() {
    }
}
