/*
 * Stand-in for Lottie (com.airbnb.lottie), beside the LottieAnimationView stand-in (the app's animation files are not
 * in the project, and the real view fails without them). The animation source a LottieAnimationView was given (an asset file name), handed to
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
