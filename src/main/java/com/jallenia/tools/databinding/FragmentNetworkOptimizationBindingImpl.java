/*
 * Builds the network optimization binding from an inflated view tree and tracks whether a rebind
 * is pending. The public constructor passes the root and an id-to-slot table to mapBindings, which
 * walks the tree and fills a 33-slot array: slot 0 holds the root, and each other view lands at
 * its mapped slot. The private constructor casts those slots and passes them up to the base class.
 * A single dirtyFlags word, guarded by the instance lock, records pending work: invalidateAll sets
 * it and schedules a rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.jallenia.tools.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.tools.R;

public class FragmentNetworkOptimizationBindingImpl extends FragmentNetworkOptimizationBinding {

    /**
     * No layouts are included from other files, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * ids use slots 1 to 32, which is why the array has 33 slots. The private constructor is what
     * ties each slot to a field.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.header_image, 1);
        viewIdMap.put(R.id.optimization_divider, 2);
        viewIdMap.put(R.id.optimization_image_two, 3);
        viewIdMap.put(R.id.optimization_image_one, 4);
        viewIdMap.put(R.id.optimization_shape_text, 5);
        viewIdMap.put(R.id.frame_container, 6);
        viewIdMap.put(R.id.optimization_text_ten, 7);
        viewIdMap.put(R.id.optimization_layout_nine, 8);
        viewIdMap.put(R.id.optimization_text_six, 9);
        viewIdMap.put(R.id.optimization_layout_eight, 10);
        viewIdMap.put(R.id.optimization_layout_ten, 11);
        viewIdMap.put(R.id.optimization_text_seven, 12);
        viewIdMap.put(R.id.optimization_layout_seven, 13);
        viewIdMap.put(R.id.optimization_text_five, 14);
        viewIdMap.put(R.id.optimization_root_layout, 15);
        viewIdMap.put(R.id.optimization_text_eleven, 16);
        viewIdMap.put(R.id.grid_container, 17);
        viewIdMap.put(R.id.optimization_layout_four, 18);
        viewIdMap.put(R.id.optimization_layout_five, 19);
        viewIdMap.put(R.id.optimization_layout_one, 20);
        viewIdMap.put(R.id.optimization_layout_six, 21);
        viewIdMap.put(R.id.optimization_layout_two, 22);
        viewIdMap.put(R.id.optimization_layout_three, 23);
        viewIdMap.put(R.id.optimization_text_twelve, 24);
        viewIdMap.put(R.id.optimization_text_eight, 25);
        viewIdMap.put(R.id.optimization_text_nine, 26);
        viewIdMap.put(R.id.optimization_text_one, 27);
        viewIdMap.put(R.id.optimization_text_two, 28);
        viewIdMap.put(R.id.optimization_text_fourteen, 29);
        viewIdMap.put(R.id.optimization_text_thirteen, 30);
        viewIdMap.put(R.id.optimization_text_four, 31);
        viewIdMap.put(R.id.optimization_text_three, 32);
    }
    /**
     * Root of the tree, read from slot 0. Only this class keeps it; the base class has no field
     * for it.
     */
    @NonNull
    private final NestedScrollView rootScrollView;
    /**
     * Starts at -1, so the object already counts as having pending bindings before the
     * constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    public FragmentNetworkOptimizationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 33 must be one more than the highest slot in viewIdMap. When an id is added
        // to the table, raise this number to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, includedLayouts, viewIdMap));
    }

    /**
     * Example: R.id.optimization_root_layout maps to 15, so bindings[15] is cast to a shape layout
     * and passed as the first view argument, becoming shapeRootLayout. If the view at an id's slot
     * has a different type, its cast here throws ClassCastException.
     */
    private FragmentNetworkOptimizationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.allen.library.shape.ShapeLinearLayout) bindings[15]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.GridLayout) bindings[17]
                , (ImageFilterView) bindings[4]
                , (ImageFilterView) bindings[3]
                , (ImageFilterView) bindings[1]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[20]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[22]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[23]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[18]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[19]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[21]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[13]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[10]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[8]
                , (com.allen.library.shape.ShapeLinearLayout) bindings[11]
                , (View) bindings[2]
                , (TextView) bindings[27]
                , (TextView) bindings[28]
                , (TextView) bindings[32]
                , (TextView) bindings[31]
                , (com.allen.library.shape.ShapeTextView) bindings[5]
                , (TextView) bindings[14]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[7]
                , (TextView) bindings[16]
                , (TextView) bindings[24]
                , (TextView) bindings[30]
                , (TextView) bindings[29]);
        this.rootScrollView = (NestedScrollView) bindings[0];
        // Clears the root's tag. setRootTag then links the root back to this binding, so the
        // binding can be found from the view.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind. hasPendingBindings therefore
        // reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write ordered with the read in hasPendingBindings and the clear in
        // executeBindings. requestRebind is called after the lock is released.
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
        // Ignores both arguments; this class holds no variables to store them in.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is no change to react to, so nothing here ever requests
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending flag; no view is touched, so views keep whatever callers set
            // on them.
            this.dirtyFlags = 0;
        }
    }
}
