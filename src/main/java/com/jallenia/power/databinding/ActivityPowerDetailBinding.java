/*
 * Declares typed handles to the detail layout's views for outside code to read, plus a factory
 * that inflates the layout into a binding. A subclass passes the views in the same order as the
 * fields, and the constructor only stores them. Every field is final and is set once.
 */
package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jallenia.power.R;

/**
 * Binding of the power-use detail (layout activity_power_detail): back, the time left, the remaining-power line, the
 * estimated times of use, the apps ranked by use and the power-save button.
 */
public abstract class ActivityPowerDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvHours;
    @NonNull
    public final TextView tvMinutes;
    @NonNull
    public final TextView tvRemainingPower;
    @NonNull
    public final RecyclerView rcvRemainingAvailable;
    @NonNull
    public final RecyclerView rcvPowerRank;
    @NonNull
    public final TextView tvSave;

    protected ActivityPowerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            TextView tvHours,
            TextView tvMinutes,
            TextView tvRemainingPower,
            RecyclerView rcvRemainingAvailable,
            RecyclerView rcvPowerRank,
            TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvHours = tvHours;
        this.tvMinutes = tvMinutes;
        this.tvRemainingPower = tvRemainingPower;
        this.rcvRemainingAvailable = rcvRemainingAvailable;
        this.rcvPowerRank = rcvPowerRank;
        this.tvSave = tvSave;
    }

    @NonNull
    public static ActivityPowerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToParent false, so the root comes back detached and
        // LayoutInflater ignores any layout params the root declares. The caller must add
        // getRoot() to a window or parent itself.
        return ViewDataBinding.<ActivityPowerDetailBinding>inflateInternal(inflater, R.layout.activity_power_detail, null, false, null);
    }
}
