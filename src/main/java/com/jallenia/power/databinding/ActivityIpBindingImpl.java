/*
 * Constructs the IP screen binding. Eleven view IDs get slots 1 to 11, and mapBindings returns a
 * 12-element array with the root ConstraintLayout in slot 0. The constructor then casts the slots
 * into the parent's fields. A single dirty flag is the binding's only state: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package com.jallenia.power.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.ad.R;

public class ActivityIpBindingImpl extends ActivityIpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with R.id.top takes slot 1, which becomes the divider field.
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(2131296836, 2);
        sViewsWithIds.put(2131297599, 3);
        sViewsWithIds.put(2131301531, 4);
        // R.id.tv_ip takes slot 5, and slot 5 is passed as pingText, while ipText comes from slot
        // 11.
        sViewsWithIds.put(R.id.tv_ip, 5);
        sViewsWithIds.put(2131297576, 6);
        sViewsWithIds.put(2131298941, 7);
        sViewsWithIds.put(2131299039, 8);
        sViewsWithIds.put(2131297575, 9);
        sViewsWithIds.put(2131296643, 10);
        sViewsWithIds.put(2131298944, 11);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public ActivityIpBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 12, sIncludes, sViewsWithIds));
    }

    private ActivityIpBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Order is set by the parent constructor: ipInput from slot 10, ipIcon from slot 2, then
        // pingLayout, copyLayout and checkLayout from slots 9, 6 and 3.
        super(component, view, 0,
                (EditText) bindings[10],
                (ImageView) bindings[2],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[3],
                (View) bindings[1],
                (TextView) bindings[7],
                (TextView) bindings[11],
                (TextView) bindings[5],
                (TextView) bindings[8],
                (TextView) bindings[4]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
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
            // True right after construction, since the constructor leaves the flag at 1 until
            // executeBindings runs.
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
        // Returns true for any id and stores nothing.
        return true;
    }
}
