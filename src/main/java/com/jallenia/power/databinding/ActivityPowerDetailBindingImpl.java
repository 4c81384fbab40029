/*
 * Looks up the detail layout's seven views by id, hands them to the abstract binding, and tracks
 * whether a bind pass is still due. The slot numbers in sViewsWithIds, the array size 8 and the
 * casts in the private constructor must agree: slot k holds the view whose id maps to k, and slot
 * 0 is the root. With no variables or observed fields, a bind pass only clears mDirtyFlags.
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
import com.jallenia.power.R;

/**
 * Binding with no variables: the root LinearLayout in slot 0 and the bound views in slots 1 to 7.
 */
public class ActivityPowerDetailBindingImpl extends ActivityPowerDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_hours, 2);
        sViewsWithIds.put(R.id.tv_minutes, 3);
        sViewsWithIds.put(R.id.tv_remaining_power, 4);
        sViewsWithIds.put(R.id.rcv_remaining_available, 5);
        sViewsWithIds.put(R.id.rcv_power_rank, 6);
        sViewsWithIds.put(R.id.tv_save, 7);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll. Traced: -1 at field init, 1 after invalidateAll, 0 once executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public ActivityPowerDetailBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    private ActivityPowerDetailBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (RecyclerView) bindings[5],
                (RecyclerView) bindings[6],
                (TextView) bindings[7]);
        this.mRootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag the root carried for mapBindings now that the view is bound.
        // setRootTag then records this binding on the root view so it can be found from that view.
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
