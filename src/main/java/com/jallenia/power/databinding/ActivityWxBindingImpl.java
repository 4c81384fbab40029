/*
 * Binds a layout that exposes no views: with no id table, mapBindings fills only slot 0 with the
 * root, which the private constructor keeps as a plain View. Rebinding does nothing but clear the
 * dirty flag, so invalidateAll and executeBindings only track whether a pass is pending.
 */
package com.jallenia.power.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables for layout activity_wx. The screen shows nothing, so no view id is mapped: the root
 * takes slot 0.
 */
public class ActivityWxBindingImpl extends ActivityWxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    @NonNull
    private final View mboundView0;

    public ActivityWxBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // A one-slot array holds just the root; both static tables are null, so no other view is
        // looked up.
        this(component, view, mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    private ActivityWxBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        // The root is kept as View, so any root type in the layout casts without error.
        this.mboundView0 = (View) bindings[0];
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
