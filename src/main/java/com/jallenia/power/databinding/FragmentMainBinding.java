/*
 * Gives typed access to eleven views of the home tab, each a final field assigned once by the
 * protected constructor in parameter order. The subclass passes the views after mapping the
 * inflated tree, and inflate builds the layout unattached.
 */
package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.power.R;

/**
 * Binding of the home tab (layout fragment_main): battery level and animation, temperature, use time, storage, the message, detail and save buttons, the function list and the feed ad container.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvStorage;
    @NonNull
    public final TextView tvDetail;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvBatteryLevel;
    @NonNull
    public final LottieAnimationView lottieBattery;
    /**
     * ImageFilterView comes from ConstraintLayout and is an ImageView subclass, so ImageView calls
     * work on it.
     */
    @NonNull
    public final ImageFilterView ivMessage;
    @NonNull
    public final TextView tvTemperature;
    @NonNull
    public final ImageView ivBattery;
    @NonNull
    public final TextView tvUsageTime;
    /**
     * The list is held but not configured here; its adapter setup is left to the owner of the
     * binding.
     */
    @NonNull
    public final RecyclerView rcvMainFunction;
    @NonNull
    public final FrameLayout adContainer;

    /**
     * Parameter order follows slots 1 to 11 of the subclass, so changing one requires changing the
     * matching cast.
     */
    protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvStorage,
            TextView tvDetail,
            TextView tvSave,
            TextView tvBatteryLevel,
            LottieAnimationView lottieBattery,
            ImageFilterView ivMessage,
            TextView tvTemperature,
            ImageView ivBattery,
            TextView tvUsageTime,
            RecyclerView rcvMainFunction,
            FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvStorage = tvStorage;
        this.tvDetail = tvDetail;
        this.tvSave = tvSave;
        this.tvBatteryLevel = tvBatteryLevel;
        this.lottieBattery = lottieBattery;
        this.ivMessage = ivMessage;
        this.tvTemperature = tvTemperature;
        this.ivBattery = ivBattery;
        this.tvUsageTime = tvUsageTime;
        this.rcvMainFunction = rcvMainFunction;
        this.adContainer = adContainer;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root returns unattached and LayoutInflater ignores its layout_
        // attributes. A null component selects the default one.
        return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, null);
    }
}
