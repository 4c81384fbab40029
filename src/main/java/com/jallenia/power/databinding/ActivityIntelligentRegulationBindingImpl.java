/*
 * Builds the intelligent regulation binding from an inflated view tree. A static table assigns
 * twenty-one view IDs to slots 1 to 21, and mapBindings gathers the views into a 22-element array
 * with the root LinearLayout in slot 0. The private constructor casts each slot and hands it to
 * the parent. The class has no variables or observed fields, so its only state is a dirty flag
 * guarded by the instance lock.
 */
package com.jallenia.power.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.ad.R;

public class ActivityIntelligentRegulationBindingImpl extends ActivityIntelligentRegulationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297635, 1);
        sViewsWithIds.put(2131297667, 2);
        // R.id.tv_progress goes to slot 3, which the constructor passes as percentText.
        sViewsWithIds.put(R.id.tv_progress, 3);
        sViewsWithIds.put(2131296831, 4);
        sViewsWithIds.put(2131298519, 5);
        sViewsWithIds.put(2131296830, 6);
        sViewsWithIds.put(2131298520, 7);
        sViewsWithIds.put(2131296833, 8);
        sViewsWithIds.put(2131298521, 9);
        sViewsWithIds.put(2131296859, 10);
        sViewsWithIds.put(2131298522, 11);
        sViewsWithIds.put(2131296832, 12);
        sViewsWithIds.put(2131298523, 13);
        // Slot 14, from R.id.tv_time, becomes timeText, and slot 16, from R.id.tv_title, becomes
        // titleText.
        sViewsWithIds.put(R.id.tv_time, 14);
        sViewsWithIds.put(2131296791, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
        sViewsWithIds.put(2131296853, 17);
        sViewsWithIds.put(2131299040, 18);
        // Slot 19, from R.id.tv_size, becomes sizeText.
        sViewsWithIds.put(R.id.tv_size, 19);
        sViewsWithIds.put(2131297566, 20);
        sViewsWithIds.put(2131298565, 21);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public ActivityIntelligentRegulationBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 22, sIncludes, sViewsWithIds));
    }

    private ActivityIntelligentRegulationBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow the parent's field order, so slots are read out of sequence:
        // statusImage comes from slot 15 and scanAnimation from slot 17. Casting a slot to a type
        // its view does not have throws ClassCastException while the binding is built.
        super(component, view, 0,
                (ImageView) bindings[15],
                (ImageView) bindings[6],
                (ImageView) bindings[4],
                (ImageView) bindings[12],
                (ImageView) bindings[8],
                (LottieAnimationView) bindings[17],
                (ImageView) bindings[10],
                (LinearLayout) bindings[20],
                (ConstraintLayout) bindings[1],
                (LottieAnimationView) bindings[2],
                (ProgressBar) bindings[5],
                (ProgressBar) bindings[7],
                (ProgressBar) bindings[9],
                (ProgressBar) bindings[11],
                (ProgressBar) bindings[13],
                (RecyclerView) bindings[21],
                (TextView) bindings[18],
                (TextView) bindings[3],
                (TextView) bindings[19],
                (TextView) bindings[14],
                (TextView) bindings[16]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        // Called last, so every field is assigned before the flag is set to 1 and a rebind is
        // requested.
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
        // Returns false for every change because the binding registers no observable fields,
        // matching the 0 passed as the local field count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
