/*
 * Stand-in for Lottie (com.airbnb.lottie), beside the LottieAnimationView stand-in (the app's animation files are not
 * in the project, and the real view fails without them). Told when a LottieAnimationView gets its animation source.
 */
package com.airbnb.lottie;

public interface LottieOnCompositionLoadedListener {
    void onCompositionLoaded(LottieComposition composition);
}
