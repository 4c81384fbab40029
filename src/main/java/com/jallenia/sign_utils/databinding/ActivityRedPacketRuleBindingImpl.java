/*
 * Builds the red-packet rule screen's binding from a two-entry view array. Index 0 is the root
 * scroll view, kept in mboundView0, and index 1 is the back arrow, passed up to the superclass.
 * Nothing is bound, so the dirty flag only tracks whether a requested rebind has run.
 */
package com.jallenia.sign_utils.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jallenia.sign_utils.R;

public class ActivityRedPacketRuleBindingImpl extends ActivityRedPacketRuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.back_image, 1);
    }
    /**
     * Kept here because the superclass has no field for the root; the constructor clears this
     * view's tag right after mapping.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityRedPacketRuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 covers the root at index 0 and back_image at index 1 from viewIdToIndex.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, viewIdToIndex));
    }
    private ActivityRedPacketRuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            // invalidateAll sets this to 1 in the constructor, and executeBindings sets it back to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
