package com.jallenia.power.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the splash screens (layout activity_power_splash): the ad container and the two progress bars (the
 * cold-start splash moves progressBar, the hot-start one pbProgress).
 */
public abstract class ActivityPowerSplashBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout splashAdContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ProgressBar pbProgress;

    /**
     * Views arrive in slot order 1 to 3. The two ProgressBars share a type, so swapping them would
     * compile but drive the wrong bar.
     */
    protected ActivityPowerSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         FrameLayout splashAdContainer, ProgressBar progressBar,
                                         ProgressBar pbProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashAdContainer = splashAdContainer;
        this.progressBar = progressBar;
        this.pbProgress = pbProgress;
    }
}
