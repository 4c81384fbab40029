/*
 * Creates the feedback screen binding by giving five view IDs slots, collecting the views with
 * mapBindings and passing them to the parent constructor, with the root LinearLayout in slot 0.
 * With no variables or observed fields, the binding's state is a single dirty flag: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.jallenia.power.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298609, 1);
        sViewsWithIds.put(2131296791, 2);
        sViewsWithIds.put(2131296641, 3);
        sViewsWithIds.put(2131296644, 4);
        sViewsWithIds.put(2131298607, 5);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Six slots: the root at 0 plus the five mapped IDs in slots 1 to 5.
        this(component, view, mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    private ActivityFeedbackBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The parent takes feedbackInput, contactInput, submitImage, imageLayout and sendLayout,
        // in that order. Slots 3, 4, 2, 5 and 1 fill them, so the first mapped ID, slot 1, ends up
        // in sendLayout.
        super(component, view, 0,
                (EditText) bindings[3],
                (EditText) bindings[4],
                (ImageView) bindings[2],
                (RelativeLayout) bindings[5],
                (RelativeLayout) bindings[1]);
        this.mRootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared first, then setRootTag attaches this binding to the root
        // view.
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
