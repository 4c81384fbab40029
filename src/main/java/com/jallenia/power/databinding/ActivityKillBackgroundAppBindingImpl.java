/*
 * Wires the kill-background-app screen's views into its binding: a static table gives each view id
 * a slot, the constructor finds the views into that slot array and hands slots 1 to 9 to the
 * parent, and a dirty flag tracks whether a binding pass is still owed. With no variables and no
 * observed fields, a pass only clears that flag.
 */
package com.jallenia.power.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.power.R;

/**
 * Binding with no variables: the root ConstraintLayout in slot 0 and the bound views in slots 1 to 9.
 */
public class ActivityKillBackgroundAppBindingImpl extends ActivityKillBackgroundAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must match the casts in the private constructor: the view with the id given
        // slot n is the one cast at bindings[n].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_power_good, 1);
        sViewsWithIds.put(R.id.ll_splash, 2);
        sViewsWithIds.put(R.id.lottie, 3);
        sViewsWithIds.put(R.id.rcv_app_list, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_app_size, 6);
        sViewsWithIds.put(R.id.tv_size, 7);
        sViewsWithIds.put(R.id.tv_function, 8);
        sViewsWithIds.put(R.id.tv_progress, 9);
    }

    /**
     * Starts at -1, every bit set, so the binding counts as pending from creation; invalidateAll
     * then replaces it with 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public ActivityKillBackgroundAppBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Ten slots: the root in slot 0 plus the nine ids in the table.
        this(component, view, mapBindings(component, view, 10, sIncludes, sViewsWithIds));
    }

    private ActivityKillBackgroundAppBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Zero observed fields; each cast must fit the view the layout declares at that id, or
        // construction throws ClassCastException.
        super(component, view, 0,
                (LottieAnimationView) bindings[1],
                (ConstraintLayout) bindings[2],
                (LottieAnimationView) bindings[3],
                (RecyclerView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Once the views are found, the root's tag is cleared.
        this.mRootLayout.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(view);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is read and written only under this object's lock, so an invalidation and a
            // pass never interleave on it.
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
        // No variables exist, so every id is refused and reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; the pass only records that no binding is pending.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
