/*
 * Holds typed references to the nine views of the notification-clear result layout, so callers use
 * fields instead of looking views up by id. The generated subclass finds the views and hands them
 * to the protected constructor, which stores each one in a final field. inflate builds the whole
 * view tree through the data binding runtime and returns that subclass typed as this abstract
 * class.
 */
package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.jallenia.power.R;

/**
 * Binding of the notification clean's result: back, the clearing animation and its progress, the cleared count, the recommended functions and the feed ad (layout activity_notification_clear).
 */
public abstract class ActivityNotificationClearBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ConstraintLayout clSplash;
    @NonNull
    public final LottieAnimationView lvBody;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final LottieAnimationView ivPowerGood;
    @NonNull
    public final TextView tvPercentage;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final RecyclerView rcvBatteryFunction;
    @NonNull
    public final FrameLayout adContainer;

    /**
     * Takes the views in the same order as the fields are declared. The subclass supplies them as
     * casts from its binding array, so reordering these parameters means reordering those casts
     * too.
     */
    protected ActivityNotificationClearBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            ConstraintLayout clSplash,
            LottieAnimationView lvBody,
            TextView tvProgress,
            LottieAnimationView ivPowerGood,
            TextView tvPercentage,
            TextView tvSize,
            RecyclerView rcvBatteryFunction,
            FrameLayout adContainer) {
        // The base class keeps the binding component, the root view and the count of observed
        // fields; the views are stored only after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.clSplash = clSplash;
        this.lvBody = lvBody;
        this.tvProgress = tvProgress;
        this.ivPowerGood = ivPowerGood;
        this.tvPercentage = tvPercentage;
        this.tvSize = tvSize;
        this.rcvBatteryFunction = rcvBatteryFunction;
        this.adContainer = adContainer;
    }

    @NonNull
    public static ActivityNotificationClearBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add binding.getRoot()
        // itself, for example through setContentView.
        return ViewDataBinding.<ActivityNotificationClearBinding>inflateInternal(inflater, R.layout.activity_notification_clear, null, false, null);
    }
}
