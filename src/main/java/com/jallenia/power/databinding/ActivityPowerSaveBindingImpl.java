/*
 * Resolves the power-save layout's twelve views by id and hands them, cast to their declared
 * types, to the abstract binding. The id table, the array size 13 and the casts in the private
 * constructor must agree slot for slot, with slot 0 reserved for the root. Since the layout has no
 * variables or observed fields, the dirty flag is the only binding state, and a pass only resets
 * it under the instance lock.
 */
package com.jallenia.power.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binding with no variables: the root LinearLayout in slot 0 and the bound views in slots 1 to 12.
 */
public class ActivityPowerSaveBindingImpl extends ActivityPowerSaveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Twelve ids map to slots 1 to 12, and the array has 13 entries to leave slot 0 for the
        // root.
        sViewsWithIds.put(R.id.icon_image, 1);
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.size_text, 3);
        sViewsWithIds.put(R.id.junk_list, 4);
        sViewsWithIds.put(R.id.bottom_layout, 5);
        sViewsWithIds.put(R.id.iv_power_goods, 6);
        sViewsWithIds.put(R.id.action_text, 7);
        sViewsWithIds.put(R.id.status_text, 8);
        sViewsWithIds.put(R.id.app_list, 9);
        sViewsWithIds.put(R.id.ll_splash, 10);
        sViewsWithIds.put(R.id.lottie, 11);
        sViewsWithIds.put(R.id.tv_progress, 12);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public ActivityPowerSaveBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings walks the inflated tree once and puts each view whose id is listed into its
        // slot. It returns the array that the private constructor unpacks, and any slot whose id
        // is absent from the tree stays null.
        this(component, view, mapBindings(component, view, 13, sIncludes, sViewsWithIds));
    }

    private ActivityPowerSaveBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ImageView) bindings[1],
                (FrameLayout) bindings[2],
                (TextView) bindings[3],
                (RecyclerView) bindings[4],
                (LinearLayout) bindings[5],
                (LottieAnimationView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (RecyclerView) bindings[9],
                (ConstraintLayout) bindings[10],
                (LottieAnimationView) bindings[11],
                (TextView) bindings[12]);
        // The root is kept in a private field, not in one of the superclass fields. Its layout tag
        // is cleared, then setRootTag links this binding to the passed view.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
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
