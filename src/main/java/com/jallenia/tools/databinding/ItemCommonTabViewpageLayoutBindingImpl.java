/*
 * Binds a root FrameLayout and the image inside it, with no variables or observed fields. The
 * static block maps the id iv_image to slot 1, so mapBindings places that view there, while the
 * root takes slot 0. The private constructor passes slot 1 to the superclass as ivImage, keeps
 * slot 0 as mRootLayout and calls invalidateAll. mDirtyFlags is shared under the instance lock by
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.jallenia.tools.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.tools.R;

/**
 * Binding with no variables: the root FrameLayout and the image in slot 1.
 */
public class ItemCommonTabViewpageLayoutBindingImpl extends ItemCommonTabViewpageLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The id-to-slot table is what lets mapBindings place the image in slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
    }

    /**
     * All bits start set, so the binding reads as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRootLayout;

    public ItemCommonTabViewpageLayoutBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Two slots: 0 for the root and 1 for the image.
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    private ItemCommonTabViewpageLayoutBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 1 holds the image because of the iv_image entry in the static table.
        super(component, view, 0, (ImageView) bindings[1]);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        // Called last, so the rebind it requests comes after both views are assigned.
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
        // No variables are declared, so every id gives false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the image, so the rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
