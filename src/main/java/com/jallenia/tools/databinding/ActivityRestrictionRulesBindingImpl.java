/*
 * Binds the root of the activity_restriction_rules layout and offers no variables or observed
 * fields. The public constructor has mapBindings fill a 15-slot array from the inflated view. The
 * private constructor casts slot 0 to the root and hands slots 1 to 14, in order, to the
 * superclass as typed views. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the instance lock: it is set to 1, reads as pending while non-zero, and is
 * cleared when the rebind runs.
 */
package com.jallenia.tools.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.allen.library.shape.ShapeFrameLayout;

/**
 * Binding with no variables for layout activity_restriction_rules. Its screen is not in the build yet, so
 * no view id is mapped: the root takes slot 0 and any view fields stay empty.
 */
public class ActivityRestrictionRulesBindingImpl extends ActivityRestrictionRulesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Every bit starts set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final View mboundView0;

    public ActivityRestrictionRulesBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 15 is the slot count: slot 0 for the root and one slot for each of the 14 views the
        // superclass takes.
        this(component, view, mapBindings(component, view, 15, sIncludes, sViewsWithIds));
    }

    private ActivityRestrictionRulesBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ShapeFrameLayout) bindings[1],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[3],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[5],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[13],
                (View) bindings[14]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // This call comes last, so every field above is assigned before a rebind is requested.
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
        // With no variables declared, every id is refused and the caller gets false.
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
