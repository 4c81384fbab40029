/*
 * Maps a six-slot view array from the inflated root into the five typed fields of its parent,
 * keeping slot 0, a LinearLayoutCompat root, privately. Dirty-flag handling only records whether a
 * rebind is pending. No variables or fields are bound, so executeBindings clears the flag without
 * touching any view.
 */
package com.jallenia.tools.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallenia.tools.R;

public class ActivityHeadImageBrowseBindingImpl extends ActivityHeadImageBrowseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 to 5 and mapBindings puts the root in slot 0, giving the array size of
        // 6 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.x2jOnazh, 1);
        sViewsWithIds.put(R.id.dtH8bZPqy7, 2);
        sViewsWithIds.put(R.id.t0X, 3);
        sViewsWithIds.put(R.id.sKJzuLzi8, 4);
        sViewsWithIds.put(R.id.UJfKrg3jy, 5);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityHeadImageBrowseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityHeadImageBrowseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional. Slot 5 (R.id.UJfKrg3jy) becomes toolbarLayout and slot 4
        // imagePager; slots 1 and 3 become prevIcon and nextIcon, and slot 2 becomes
        // pageIndicatorText. A slot holding a different view class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.allen.library.shape.ShapeLinearLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with the single dirty bit and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means any bit set. It stays true from construction until executeBindings clears
        // the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing it, since there are no variables to hold.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; after this, hasPendingBindings returns false until invalidateAll
        // runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
