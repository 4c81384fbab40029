/*
 * Builds the network safety binding from an inflated tree and tracks whether a rebind is pending.
 * The public constructor has mapBindings fill a 27-slot array with the root in slot 0 and each
 * listed view at its mapped slot; the private constructor casts the slots and passes them to the
 * base class. A lock-guarded dirtyFlags word holds the pending state: invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.jallenia.tools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.tools.R;

public class FragmentNetworkSafeBindingImpl extends FragmentNetworkSafeBinding {

    /**
     * No layouts are included from other files, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot. Slot 0 is reserved for the root, so the 26 ids take slots 1
     * to 26, which gives 27 slots in total.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.safe_divider, 1);
        viewIdMap.put(R.id.header_image, 2);
        viewIdMap.put(R.id.safe_linear_one, 3);
        viewIdMap.put(R.id.safe_layout_nine, 4);
        viewIdMap.put(R.id.safe_image_five, 5);
        viewIdMap.put(R.id.safe_layout_eight, 6);
        viewIdMap.put(R.id.safe_image_six, 7);
        viewIdMap.put(R.id.frame_container, 8);
        viewIdMap.put(R.id.grid_container, 9);
        viewIdMap.put(R.id.safe_constraint_two, 10);
        viewIdMap.put(R.id.safe_image_one, 11);
        viewIdMap.put(R.id.safe_constraint_three, 12);
        viewIdMap.put(R.id.safe_image_two, 13);
        viewIdMap.put(R.id.safe_constraint_four, 14);
        viewIdMap.put(R.id.safe_image_three, 15);
        viewIdMap.put(R.id.safe_constraint_one, 16);
        viewIdMap.put(R.id.safe_image_four, 17);
        viewIdMap.put(R.id.safe_linear_two, 18);
        viewIdMap.put(R.id.safe_layout_seven, 19);
        viewIdMap.put(R.id.safe_grid_two, 20);
        viewIdMap.put(R.id.safe_layout_six, 21);
        viewIdMap.put(R.id.safe_layout_three, 22);
        viewIdMap.put(R.id.safe_layout_four, 23);
        viewIdMap.put(R.id.safe_layout_two, 24);
        viewIdMap.put(R.id.safe_layout_one, 25);
        viewIdMap.put(R.id.safe_layout_five, 26);
    }
    /**
     * Root of the tree, read from slot 0 and kept only by this class.
     */
    @NonNull
    private final NestedScrollView rootScrollView;
    /**
     * Starts at -1, so the object already reports pending bindings before the constructor's
     * invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    public FragmentNetworkSafeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 27 must stay one more than the highest slot in viewIdMap; raise it when
        // adding an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, includedLayouts, viewIdMap));
    }

    /**
     * Example: R.id.frame_container maps to 8, so bindings[8] becomes frameLayoutRoot. A view of
     * the wrong type at a mapped slot makes its cast throw ClassCastException.
     */
    private FragmentNetworkSafeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.GridLayout) bindings[9]
                , (android.widget.GridLayout) bindings[20]
                , (ImageFilterView) bindings[11]
                , (ImageFilterView) bindings[13]
                , (ImageFilterView) bindings[15]
                , (ImageFilterView) bindings[17]
                , (ImageFilterView) bindings[5]
                , (ImageFilterView) bindings[7]
                , (ImageFilterView) bindings[2]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[25]
                , (com.allen.library.shape.ShapeConstraintLayout) bindings[16]
                , (com.allen.library.shape.ShapeConstraintLayout) bindings[10]
                , (com.allen.library.shape.ShapeConstraintLayout) bindings[12]
                , (com.allen.library.shape.ShapeConstraintLayout) bindings[14]
                , (LinearLayoutCompat) bindings[3]
                , (LinearLayoutCompat) bindings[18]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[24]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[22]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[23]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[26]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[21]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[19]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[6]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[4]
                , (View) bindings[1]);
        this.rootScrollView = (NestedScrollView) bindings[0];
        // Clears the root's tag. setRootTag then links the root back to this binding so the
        // binding can be found from the view.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write ordered with the read in hasPendingBindings and the clear in
        // executeBindings. requestRebind runs after the lock is released.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments; there are no variables to store.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending flag; no view is changed.
            this.dirtyFlags = 0;
        }
    }
}
