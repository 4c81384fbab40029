/*
 * Holds final, public references to the thirteen views of the inspection layout so screen code can
 * reach them without findViewById, plus an inflate factory. The concrete subclass supplies the
 * views, already cast, through the protected constructor, which stores each one in the field of
 * the same name. Nothing here changes after construction.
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
 * Binding of the battery inspection (layout activity_power_inspect): back, the readings (voltage, charge state,
 * temperature, capacity), the care link, the function list, the feed ad container and the splash with its progress.
 */
public abstract class ActivityPowerInspectBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    /**
     * Typed as LottieAnimationView, not ImageView, so callers can play, pause or swap an animation
     * on it.
     */
    @NonNull
    public final LottieAnimationView ivPowerGood;
    @NonNull
    public final TextView tvVoltage;
    @NonNull
    public final TextView tvChargeStatus;
    @NonNull
    public final TextView tvTemp;
    @NonNull
    public final TextView tvMah;
    @NonNull
    public final TextView tvProlong;
    @NonNull
    public final RecyclerView rcvBatteryFunction;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ConstraintLayout llSplash;
    @NonNull
    public final LottieAnimationView lottie;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvTips;

    /**
     * Parameter order matches the field order and must match the order in which the subclass
     * passes its binding slots. Five TextViews sit side by side, from tvVoltage to tvProlong, so a
     * swap among them would still compile and fill the wrong field.
     */
    protected ActivityPowerInspectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            LottieAnimationView ivPowerGood,
            TextView tvVoltage,
            TextView tvChargeStatus,
            TextView tvTemp,
            TextView tvMah,
            TextView tvProlong,
            RecyclerView rcvBatteryFunction,
            FrameLayout adContainer,
            ConstraintLayout llSplash,
            LottieAnimationView lottie,
            TextView tvProgress,
            TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivPowerGood = ivPowerGood;
        this.tvVoltage = tvVoltage;
        this.tvChargeStatus = tvChargeStatus;
        this.tvTemp = tvTemp;
        this.tvMah = tvMah;
        this.tvProlong = tvProlong;
        this.rcvBatteryFunction = rcvBatteryFunction;
        this.adContainer = adContainer;
        this.llSplash = llSplash;
        this.lottie = lottie;
        this.tvProgress = tvProgress;
        this.tvTips = tvTips;
    }

    @NonNull
    public static ActivityPowerInspectBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent and no binding component. The returned binding's
        // getRoot() is what a caller places on screen, and its fields are already filled when this
        // returns.
        return ViewDataBinding.<ActivityPowerInspectBinding>inflateInternal(inflater, R.layout.activity_power_inspect, null, false, null);
    }
}
