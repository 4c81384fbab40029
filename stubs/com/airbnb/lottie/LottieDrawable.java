/*
 * Stand-in for Lottie (com.airbnb.lottie), beside the LottieAnimationView stand-in (the app's animation files are not
 * in the project, and the real view fails without them). Only the constant the app reads: INFINITE, the repeat count for endless playback.
 */
package com.airbnb.lottie;

import android.animation.ValueAnimator;

public final class LottieDrawable {
    public static final int INFINITE = ValueAnimator.INFINITE;

    private LottieDrawable() {
    }
}
