/*
 * Supplies the concrete binding for the junk list layout. mapBindings walks the inflated tree into
 * a seven-slot array using the id table, and the private constructor casts slots 1 to 6 into the
 * parent's fields. The class keeps no data of its own beyond a dirty flag, which invalidateAll
 * sets, executeBindings clears and hasPendingBindings reads, each under the instance lock.
 */
package com.jallenia.power.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.power.R;

/**
 * Binding with no variables: the root LinearLayout in slot 0 and the bound views in slots 1 to 6.
 */
public class ActivityTrashDetailBindingImpl extends ActivityTrashDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers here match the indexes cast in the private constructor. A view whose id is
        // missing from the layout leaves its slot null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.size_text, 1);
        sViewsWithIds.put(R.id.count_text, 2);
        sViewsWithIds.put(R.id.trash_icon, 3);
        sViewsWithIds.put(R.id.trash_list, 4);
        sViewsWithIds.put(R.id.clear_button, 5);
        sViewsWithIds.put(R.id.ripple_button, 6);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public ActivityTrashDetailBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 7 is the root slot plus six mapped ids.
        this(component, view, mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private ActivityTrashDetailBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Zero local fields are passed because nothing is observed. Each cast throws
        // ClassCastException if the layout declares a different view type for that id.
        super(component, view, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (ImageView) bindings[3],
                (RecyclerView) bindings[4],
                (TextView) bindings[5],
                (LottieAnimationView) bindings[6]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        // Requests the first rebind, so the binding stays marked pending until executeBindings
        // runs.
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
