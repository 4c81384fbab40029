/*
 * Wraps the inflated result layout so callers reach its eight views through typed fields without
 * searching the tree by id. The public constructor has mapBindings walk the view hierarchy into a
 * nine-slot array, placing each view by the static id table. The private constructor casts the
 * slots and hands slots 1 to 8 to the parent class. With no variables or observed fields, a rebind
 * only resets the dirty flag, which invalidateAll, hasPendingBindings and executeBindings share
 * under the instance lock.
 */
package com.jallenia.power.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.power.R;

/**
 * Binding with no variables: the root LinearLayout in slot 0 and the bound views in slots 1 to 8.
 */
public class ActivitySecureJumpInspectResultBindingImpl extends ActivitySecureJumpInspectResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // mapBindings reads this id-to-slot table, and each slot number must match the bindings
        // index cast in the private constructor. Adding a view therefore means adding an entry
        // here and a parameter there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.result_text, 2);
        sViewsWithIds.put(R.id.sub_text, 3);
        sViewsWithIds.put(R.id.summary_text, 4);
        sViewsWithIds.put(R.id.btn_power_inspect, 5);
        sViewsWithIds.put(R.id.btn_power_save, 6);
        sViewsWithIds.put(R.id.btn_intelligent, 7);
        sViewsWithIds.put(R.id.feed_container, 8);
    }

    /**
     * Starts as -1, with every bit set, so hasPendingBindings reports true from construction until
     * the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public ActivitySecureJumpInspectResultBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // The array size of 9 is slot 0 for the root plus the eight mapped ids, and it must exceed
        // the largest slot number in sViewsWithIds, here 8.
        this(component, view, mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    private ActivitySecureJumpInspectResultBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (FrameLayout) bindings[8]);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
