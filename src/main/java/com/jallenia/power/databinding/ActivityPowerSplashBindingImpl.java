/*
 * Binds the splash layout's ad container and two progress bars, and keeps the pending-bind flag
 * for a layout that declares no expressions. mapBindings fills a 4-slot array, the private
 * constructor casts slots 1 to 3 into the superclass, and invalidateAll schedules the first pass.
 * That pass only resets the flag, so hasPendingBindings turns false once it has run.
 */
package com.jallenia.power.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.power.R;

/**
 * Binding with no variables: the root ConstraintLayout, the ad container in slot 1 and the progress bars in slots 2
 * and 3.
 */
public class ActivityPowerSplashBindingImpl extends ActivityPowerSplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only three ids are mapped, so the array has four slots: the root in 0, splashAdContainer
        // in 1, progressBar in 2 and pbProgress in 3.
        sViewsWithIds.put(R.id.splash_ad_container, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.pb_progress, 3);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityPowerSplashBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private ActivityPowerSplashBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (FrameLayout) bindings[1], (ProgressBar) bindings[2],
                (ProgressBar) bindings[3]);
        // The cast requires the layout's root to be a ConstraintLayout. Its layout tag is then
        // cleared, and setRootTag stores the binding on view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
