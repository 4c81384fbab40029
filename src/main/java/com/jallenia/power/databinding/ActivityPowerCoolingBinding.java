/*
 * Holds typed references to the six views of the cooling-result layout. These are the back arrow,
 * the progress text, the splash container with its animation, the recommended-function list and
 * the ad container. The generated subclass supplies the views to the protected constructor, which
 * stores each in a final field, and inflate returns a detached instance built by the data binding
 * runtime.
 */
package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.power.R;

/**
 * Binding of the cooling result (layout activity_power_cooling): back, the progress overlay with its animation, the recommended functions and the feed-ad container.
 */
public abstract class ActivityPowerCoolingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final ConstraintLayout llSplash;
    @NonNull
    public final LottieAnimationView lottie;
    @NonNull
    public final RecyclerView rcvBatteryFunction;
    @NonNull
    public final FrameLayout adContainer;

    /**
     * The parameter order must match the subclass's casts slot for slot. Note that tvProgress
     * comes before llSplash here, unlike the notification-clear binding, where the container
     * precedes its progress text.
     */
    protected ActivityPowerCoolingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            TextView tvProgress,
            ConstraintLayout llSplash,
            LottieAnimationView lottie,
            RecyclerView rcvBatteryFunction,
            FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvProgress = tvProgress;
        this.llSplash = llSplash;
        this.lottie = lottie;
        this.rcvBatteryFunction = rcvBatteryFunction;
        this.adContainer = adContainer;
    }

    @NonNull
    public static ActivityPowerCoolingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed and nothing is attached, so the caller must place binding.getRoot()
        // itself.
        return ViewDataBinding.<ActivityPowerCoolingBinding>inflateInternal(inflater, R.layout.activity_power_cooling, null, false, null);
    }
}
