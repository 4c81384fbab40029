/*
 * Wires the cooling screen's views into its binding and keeps a one-bit dirty state for a layout
 * with no expressions. The public constructor has mapBindings fill a 7-slot array from the
 * inflated tree. The private constructor casts each slot into the superclass fields, then
 * invalidateAll marks the binding dirty and asks for a rebind. executeBindings does nothing but
 * clear that mark. mDirtyFlags is the only mutable field here, and every read or write of it holds
 * the instance lock.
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
 * Binding with no variables: the root ConstraintLayout in slot 0 and the bound views in slots 1 to 6.
 */
public class ActivityPowerCoolingBindingImpl extends ActivityPowerCoolingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array slot the private constructor casts, so iv_back lands in slot 1
        // and ad_container in slot 6. Every slot must stay below the array size of 7, or
        // mapBindings writes past the array.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_progress, 2);
        sViewsWithIds.put(R.id.ll_splash, 3);
        sViewsWithIds.put(R.id.lottie, 4);
        sViewsWithIds.put(R.id.rcv_battery_function, 5);
        sViewsWithIds.put(R.id.ad_container, 6);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public ActivityPowerCoolingBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 7 is the root in slot 0 plus the six mapped ids. Each mapped view must have the type
        // cast on its slot, or construction throws ClassCastException.
        this(component, view, mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private ActivityPowerCoolingBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (ConstraintLayout) bindings[3],
                (LottieAnimationView) bindings[4],
                (RecyclerView) bindings[5],
                (FrameLayout) bindings[6]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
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
