/*
 * Stand-in for Lottie (com.airbnb.lottie), replaced because the app calls LottieAnimationView by scrambled member names
 * that no published jar has. The animation source a LottieAnimationView was given (an asset file name), handed to
 * its LottieOnCompositionLoadedListener.
 */
package com.airbnb.lottie;

public final class LottieComposition {
    private final String source;

    LottieComposition(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "LottieComposition(" + source + ")";
    }
}
