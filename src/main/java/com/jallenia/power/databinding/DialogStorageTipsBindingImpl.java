/*
 * Wraps the tip layout with only its root tracked: the empty id table leaves mapBindings a single
 * slot, which the private constructor keeps as a LinearLayout. No child view of the root is held
 * by this class.
 */
package com.jallenia.power.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.power.R;

/**
 * Binding with no variables: the root LinearLayout in slot 0.
 */
public class DialogStorageTipsBindingImpl extends DialogStorageTipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // An empty table maps no ids, so the one-slot array holds only the root.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public DialogStorageTipsBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    private DialogStorageTipsBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        // Throws ClassCastException if the layout's root is not a LinearLayout.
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
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
