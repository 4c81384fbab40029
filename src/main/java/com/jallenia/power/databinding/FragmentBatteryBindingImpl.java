/*
 * Concrete binding for the battery tab. The public constructor has mapBindings walk the inflated
 * view tree into a twenty-slot array, placing the root in slot 0 and each id from the static table
 * in its slot. The private constructor then casts slots 1 to 19 into the parent's fields in order.
 * No data is bound, so the only state is a dirty flag shared by invalidateAll, hasPendingBindings
 * and executeBindings under the instance lock.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.power.R;
import com.jallenia.power.view.weight.BatteryView;

/**
 * Binding with no variables: the root LinearLayout in slot 0 and the bound views in slots 1 to 19.
 */
public class FragmentBatteryBindingImpl extends FragmentBatteryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers run 1 to 19 with no gaps and must line up with the cast indexes below. For
        // example, R.id.battery_view goes to slot 12, which is cast to BatteryView and passed as
        // the twelfth view parameter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lottie_charging1, 1);
        sViewsWithIds.put(R.id.lottie_charging2, 2);
        sViewsWithIds.put(R.id.lottie_charging3, 3);
        sViewsWithIds.put(R.id.tv_battery_percent, 4);
        sViewsWithIds.put(R.id.tv_battery_status, 5);
        sViewsWithIds.put(R.id.tv_hours, 6);
        sViewsWithIds.put(R.id.tv_minutes, 7);
        sViewsWithIds.put(R.id.rcv_battery_function, 8);
        sViewsWithIds.put(R.id.iv_power1, 9);
        sViewsWithIds.put(R.id.iv_power2, 10);
        sViewsWithIds.put(R.id.iv_power3, 11);
        sViewsWithIds.put(R.id.battery_view, 12);
        sViewsWithIds.put(R.id.layout_time, 13);
        sViewsWithIds.put(R.id.card_intelligent_regulation, 14);
        sViewsWithIds.put(R.id.card_power_inspect, 15);
        sViewsWithIds.put(R.id.card_power_cooling, 16);
        sViewsWithIds.put(R.id.card_power_save, 17);
        sViewsWithIds.put(R.id.tv_power_consuming_apps, 18);
        sViewsWithIds.put(R.id.fl_feed_ad, 19);
    }

    /**
     * -1 has every bit set, so the binding counts as pending from the moment it is created.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public FragmentBatteryBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 20 is one root slot plus nineteen ids; the size must exceed the largest slot number.
        this(component, view, mapBindings(component, view, 20, sIncludes, sViewsWithIds));
    }

    private FragmentBatteryBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Each cast must match the view type the layout declares for that id, or construction
        // fails with ClassCastException.
        super(component, view, 0,
                (LottieAnimationView) bindings[1],
                (LottieAnimationView) bindings[2],
                (LottieAnimationView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (RecyclerView) bindings[8],
                (ImageView) bindings[9],
                (ImageView) bindings[10],
                (ImageView) bindings[11],
                (BatteryView) bindings[12],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[14],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[17],
                (TextView) bindings[18],
                (FrameLayout) bindings[19]);
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the view.
        this.mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings rather than running it now; the scheduled pass clears the flag
        // set above.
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
