/*
 * Turns an inflated home tab view into a binding. mapBindings fills a twelve-slot array with the
 * root at index 0 and the ids from the static table at 1 to 11, and the private constructor casts
 * them into the parent's fields. Without variables or observed fields, rebinding only resets a
 * dirty flag, so the three flag methods make up all the runtime behavior.
 */
package com.jallenia.power.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.power.R;

/**
 * Binding with no variables: the root LinearLayout in slot 0 and the bound views in slots 1 to 11.
 */
public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Order matters only through the slot numbers. For example, R.id.iv_message maps to slot
        // 6, which the private constructor casts to ImageFilterView as the sixth view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_storage, 1);
        sViewsWithIds.put(R.id.tv_detail, 2);
        sViewsWithIds.put(R.id.tv_save, 3);
        sViewsWithIds.put(R.id.tv_battery_level, 4);
        sViewsWithIds.put(R.id.lottie_battery, 5);
        sViewsWithIds.put(R.id.iv_message, 6);
        sViewsWithIds.put(R.id.tv_temperature, 7);
        sViewsWithIds.put(R.id.iv_battery, 8);
        sViewsWithIds.put(R.id.tv_usage_time, 9);
        sViewsWithIds.put(R.id.rcv_main_function, 10);
        sViewsWithIds.put(R.id.ad_container, 11);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public FragmentMainBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Twelve slots cover the root plus eleven ids.
        this(component, view, mapBindings(component, view, 12, sIncludes, sViewsWithIds));
    }

    private FragmentMainBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (LottieAnimationView) bindings[5],
                (ImageFilterView) bindings[6],
                (TextView) bindings[7],
                (ImageView) bindings[8],
                (TextView) bindings[9],
                (RecyclerView) bindings[10],
                (FrameLayout) bindings[11]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and asks for a pass; until that pass runs, hasPendingBindings returns
        // true.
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
            // Read under the same lock that invalidateAll and executeBindings write under, so a
            // check from another thread sees the latest flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused, since this layout declares none.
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
