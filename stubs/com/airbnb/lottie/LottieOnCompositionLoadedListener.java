/*
 * Stand-in for Lottie (com.airbnb.lottie), replaced because the app calls LottieAnimationView by scrambled member names
 * that no published jar has. Told when a LottieAnimationView gets its animation source.
 */
package com.airbnb.lottie;

public interface LottieOnCompositionLoadedListener {
    void onCompositionLoaded(LottieComposition composition);
}
