/*
 * Locates seven views by id plus the root ConstraintLayout in an 8-slot array and casts them into
 * the parent's fields. The dirty-flag cycle has nothing to apply: invalidateAll sets the flag to 1
 * and requests a rebind, executeBindings resets it to 0, and hasPendingBindings reports which
 * state holds. The layout declares no variables or observable fields.
 */
package com.jallenia.tools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jallenia.tools.R;

public class ActivityLoanResultMeshworkkyesBindingImpl extends ActivityLoanResultMeshworkkyesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 3 are found by the ids resultRelativeLayout and resultLinearLayout, and
        // their views become meshRelativeLayout and meshLinearLayout. Renaming those ids in the
        // layout means changing these two lines.
        sViewsWithIds.put(R.id.resultRelativeLayout, 1);
        sViewsWithIds.put(R.id.meshImage, 2);
        sViewsWithIds.put(R.id.resultLinearLayout, 3);
        // meshTextTwo is slot 4 and meshTextOne is slot 5, so bindings[5] is passed in the
        // meshTextOne position.
        sViewsWithIds.put(R.id.meshTextTwo, 4);
        sViewsWithIds.put(R.id.meshTextOne, 5);
        sViewsWithIds.put(R.id.meshTextThree, 6);
        sViewsWithIds.put(R.id.meshRecyclerView, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

    public ActivityLoanResultMeshworkkyesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 for the root ConstraintLayout, 1 to 7 from the id table. A missing view
        // leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoanResultMeshworkkyesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 has no id entry and is reached only through this private field. Its tag is reset
        // after mapping; a null slot would make setTag throw NullPointerException.
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        setRootTag(root);
        // The binding is stored on the root view first; invalidateAll then leaves one rebind
        // pending.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id, stores nothing and reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the dirty flag under the lock and touches no view.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
