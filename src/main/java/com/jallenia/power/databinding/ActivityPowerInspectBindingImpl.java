/*
 * Finds the inspection layout's thirteen views by id, passes them in slot order to the abstract
 * binding, and tracks whether a bind pass is pending. Construction runs in a fixed order:
 * mapBindings fills a 14-slot array, the private constructor casts slots 1 to 13 into the
 * superclass and keeps slot 0 as the root, the root is tagged with this binding, and invalidateAll
 * schedules the first pass. That pass evaluates nothing and only resets the dirty flag.
 */
package com.jallenia.power.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.power.R;

/**
 * Binding with no variables: the root FrameLayout in slot 0 and the bound views in slots 1 to 13.
 */
public class ActivityPowerInspectBindingImpl extends ActivityPowerInspectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the superclass parameter order, so slot 3 lands in tvVoltage and
        // slot 13 in tvTips. The highest slot, 13, fixes the array size at 14.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_power_good, 2);
        sViewsWithIds.put(R.id.tv_voltage, 3);
        sViewsWithIds.put(R.id.tv_charge_status, 4);
        sViewsWithIds.put(R.id.tv_temp, 5);
        sViewsWithIds.put(R.id.tv_mah, 6);
        sViewsWithIds.put(R.id.tv_prolong, 7);
        sViewsWithIds.put(R.id.rcv_battery_function, 8);
        sViewsWithIds.put(R.id.ad_container, 9);
        sViewsWithIds.put(R.id.ll_splash, 10);
        sViewsWithIds.put(R.id.lottie, 11);
        sViewsWithIds.put(R.id.tv_progress, 12);
        sViewsWithIds.put(R.id.tv_tips, 13);
    }

    /**
     * Dirty marker: -1 before the constructor finishes, 1 while a rebind is pending, 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRootLayout;

    public ActivityPowerInspectBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 14, sIncludes, sViewsWithIds));
    }

    private ActivityPowerInspectBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ImageView) bindings[1],
                (LottieAnimationView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (RecyclerView) bindings[8],
                (FrameLayout) bindings[9],
                (ConstraintLayout) bindings[10],
                (LottieAnimationView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[13]);
        // mapBindings fills slot 0 with the root without any entry in sViewsWithIds. The cast
        // assumes the layout's root is a FrameLayout.
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Called outside the synchronized block so scheduling does not hold the lock. The
        // requested pass later calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
