/*
 * Holds typed references to the temperature text, the app-count text, the animation and the app
 * grid of the cooling-scan layout. The constructor stores the four views its subclass finds, and
 * inflate creates the tree through the data binding runtime with no parent.
 */
package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.power.R;

/**
 * Binding of the cooling scan (layout activity_power_cooling_animation): temperature, the count of apps found, the animation and the app grid.
 */
public abstract class ActivityPowerCoolingAnimationBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTemp;
    @NonNull
    public final TextView tvLength;
    @NonNull
    public final LottieAnimationView ivPowerGood;
    @NonNull
    public final RecyclerView rcvAppList;

    /**
     * Parameters follow slots 1 to 4: temperature, count, animation, list. The subclass's casts
     * depend on this order.
     */
    protected ActivityPowerCoolingAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvTemp,
            TextView tvLength,
            LottieAnimationView ivPowerGood,
            RecyclerView rcvAppList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTemp = tvTemp;
        this.tvLength = tvLength;
        this.ivPowerGood = ivPowerGood;
        this.rcvAppList = rcvAppList;
    }

    @NonNull
    public static ActivityPowerCoolingAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is detached; the caller adds binding.getRoot() to its window or parent.
        return ViewDataBinding.<ActivityPowerCoolingAnimationBinding>inflateInternal(inflater, R.layout.activity_power_cooling_animation, null, false, null);
    }
}
