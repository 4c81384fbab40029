/*
 * Builds the history screen binding. mapBindings fills a two-slot array from the inflated tree,
 * with the root in slot 0 and the list in slot 1, and the constructor hands the list to the base
 * class. A lock-guarded dirtyFlags word tracks pending rebinds: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.jallenia.tools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.tools.R;

public class FragmentTodayHistoryBindingImpl extends FragmentTodayHistoryBinding {

    /**
     * No layouts are included from other files, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Holds one entry; the root needs no entry because it always occupies slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.today_history_list, 1); // recyclerView
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so the object reports pending bindings before invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    public FragmentTodayHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 is the root plus the one mapped id. It must grow if an id is added to
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private FragmentTodayHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root layout, index 1 the list
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag. setRootTag then links the root back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write ordered with hasPendingBindings and executeBindings.
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Ignores both arguments; there are no variables to store.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag; the list view is left unchanged.
            dirtyFlags = 0;
        }
    }

}
