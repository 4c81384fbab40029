/*
 * Holds typed references to the battery tab's nineteen views, one final field per mapped id. The
 * protected constructor assigns them once, in the same order as its parameters. The subclass
 * supplies those views after mapping the inflated tree, and inflate creates the fragment layout
 * detached from any parent.
 */
package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.power.R;
import com.jallenia.power.view.weight.BatteryView;

/**
 * Binding of the battery tab (layout fragment_battery): charging animations and icons, percentage, status and time, the battery view, the four cards, the function list and the feed ad container.
 */
public abstract class FragmentBatteryBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView lottieCharging1;
    @NonNull
    public final LottieAnimationView lottieCharging2;
    @NonNull
    public final LottieAnimationView lottieCharging3;
    @NonNull
    public final TextView tvBatteryPercent;
    @NonNull
    public final TextView tvBatteryStatus;
    @NonNull
    public final TextView tvHours;
    @NonNull
    public final TextView tvMinutes;
    /**
     * No adapter or layout manager is set on this list in this class.
     */
    @NonNull
    public final RecyclerView rcvBatteryFunction;
    @NonNull
    public final ImageView ivPower1;
    @NonNull
    public final ImageView ivPower2;
    @NonNull
    public final ImageView ivPower3;
    /**
     * A custom view from the app's view.weight package; this binding only holds the reference and
     * never draws or updates it.
     */
    @NonNull
    public final BatteryView batteryView;
    @NonNull
    public final LinearLayout layoutTime;
    @NonNull
    public final LinearLayout cardIntelligentRegulation;
    @NonNull
    public final LinearLayout cardPowerInspect;
    @NonNull
    public final LinearLayout cardPowerCooling;
    @NonNull
    public final LinearLayout cardPowerSave;
    @NonNull
    public final TextView tvPowerConsumingApps;
    /**
     * This class adds nothing to this container.
     */
    @NonNull
    public final FrameLayout flFeedAd;

    /**
     * Parameters arrive in slot order 1 to 19 from the subclass, so reordering them here requires
     * reordering the casts there.
     */
    protected FragmentBatteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView lottieCharging1,
            LottieAnimationView lottieCharging2,
            LottieAnimationView lottieCharging3,
            TextView tvBatteryPercent,
            TextView tvBatteryStatus,
            TextView tvHours,
            TextView tvMinutes,
            RecyclerView rcvBatteryFunction,
            ImageView ivPower1,
            ImageView ivPower2,
            ImageView ivPower3,
            BatteryView batteryView,
            LinearLayout layoutTime,
            LinearLayout cardIntelligentRegulation,
            LinearLayout cardPowerInspect,
            LinearLayout cardPowerCooling,
            LinearLayout cardPowerSave,
            TextView tvPowerConsumingApps,
            FrameLayout flFeedAd) {
        // _localFieldCount is the number of observable fields, and the subclass passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieCharging1 = lottieCharging1;
        this.lottieCharging2 = lottieCharging2;
        this.lottieCharging3 = lottieCharging3;
        this.tvBatteryPercent = tvBatteryPercent;
        this.tvBatteryStatus = tvBatteryStatus;
        this.tvHours = tvHours;
        this.tvMinutes = tvMinutes;
        this.rcvBatteryFunction = rcvBatteryFunction;
        this.ivPower1 = ivPower1;
        this.ivPower2 = ivPower2;
        this.ivPower3 = ivPower3;
        this.batteryView = batteryView;
        this.layoutTime = layoutTime;
        this.cardIntelligentRegulation = cardIntelligentRegulation;
        this.cardPowerInspect = cardPowerInspect;
        this.cardPowerCooling = cardPowerCooling;
        this.cardPowerSave = cardPowerSave;
        this.tvPowerConsumingApps = tvPowerConsumingApps;
        this.flFeedAd = flFeedAd;
    }

    @NonNull
    public static FragmentBatteryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root's layout_ attributes are ignored
        // until it is added somewhere. The null component uses the default one.
        return ViewDataBinding.<FragmentBatteryBinding>inflateInternal(inflater, R.layout.fragment_battery, null, false, null);
    }
}
