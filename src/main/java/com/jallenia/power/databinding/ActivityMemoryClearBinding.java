/*
 * Gives the memory-clean result screen's nine views to its code as fields and inflates
 * activity_memory_clear into a binding. Two of them, lottie and ivPowerGood, are Lottie animation
 * views whose animations code can drive directly; llSplash is a ConstraintLayout that can be shown
 * or hidden as one block, and adContainer is a FrameLayout that views can be added into. Each
 * field is set once in the constructor and none may be null.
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
 * Binding of the memory-clean result (layout activity_memory_clear): back, the progress overlay with its animation, the apps cleaned, the memory freed, the recommended functions and the feed-ad container.
 */
public abstract class ActivityMemoryClearBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ConstraintLayout llSplash;
    @NonNull
    public final LottieAnimationView lottie;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final LottieAnimationView ivPowerGood;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvPercentage;
    @NonNull
    public final RecyclerView rcvBatteryFunction;
    @NonNull
    public final FrameLayout adContainer;

    /**
     * Parameter order is fixed: ActivityMemoryClearBindingImpl passes its slots 1 to 9 in exactly
     * this order, so a reorder here needs the same change there.
     */
    protected ActivityMemoryClearBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            ConstraintLayout llSplash,
            LottieAnimationView lottie,
            TextView tvProgress,
            LottieAnimationView ivPowerGood,
            TextView tvSize,
            TextView tvPercentage,
            RecyclerView rcvBatteryFunction,
            FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.llSplash = llSplash;
        this.lottie = lottie;
        this.tvProgress = tvProgress;
        this.ivPowerGood = ivPowerGood;
        this.tvSize = tvSize;
        this.tvPercentage = tvPercentage;
        this.rcvBatteryFunction = rcvBatteryFunction;
        this.adContainer = adContainer;
    }

    @NonNull
    public static ActivityMemoryClearBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller places the root itself; the null
        // component selects the default binding component.
        return ViewDataBinding.<ActivityMemoryClearBinding>inflateInternal(inflater, R.layout.activity_memory_clear, null, false, null);
    }
}
