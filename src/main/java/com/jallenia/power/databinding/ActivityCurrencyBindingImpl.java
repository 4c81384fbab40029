/*
 * Builds the currency screen binding from an inflated view tree. A static table gives each view ID
 * a slot, and mapBindings fills an array by those slots. The constructor then casts each slot to
 * the type the parent expects. With no variables or observed fields, the only state is a dirty
 * flag shared by invalidateAll, hasPendingBindings and executeBindings under the instance lock.
 */
package com.jallenia.power.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.ad.R;

public class ActivityCurrencyBindingImpl extends ActivityCurrencyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is read as the root layout, so the IDs below use slots 1 to 17, which is why
        // mapBindings is asked for 18 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298609, 1);
        sViewsWithIds.put(2131296791, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(2131296520, 4);
        sViewsWithIds.put(2131296517, 5);
        sViewsWithIds.put(2131296518, 6);
        sViewsWithIds.put(2131296519, 7);
        sViewsWithIds.put(2131296509, 8);
        sViewsWithIds.put(2131296515, 9);
        sViewsWithIds.put(2131296521, 10);
        sViewsWithIds.put(2131296513, 11);
        sViewsWithIds.put(2131296511, 12);
        sViewsWithIds.put(2131296510, 13);
        sViewsWithIds.put(2131296516, 14);
        sViewsWithIds.put(2131296522, 15);
        sViewsWithIds.put(2131296514, 16);
        sViewsWithIds.put(2131296512, 17);
    }

    /**
     * Starts with every bit set, so the binding counts as pending from the start; the constructor
     * then narrows it to 1 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public ActivityCurrencyBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 18, sIncludes, sViewsWithIds));
    }

    private ActivityCurrencyBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slots are passed in the parent constructor's order, not slot order. For example, the
        // view with R.id.tv_title gets slot 3, and bindings[3] is the last argument, so it becomes
        // titleText. A slot holding a view of another type makes the cast throw ClassCastException
        // here.
        super(component, view, 0,
                (ConstraintLayout) bindings[8],
                (ConstraintLayout) bindings[13],
                (EditText) bindings[12],
                (EditText) bindings[17],
                (ImageView) bindings[11],
                (ImageView) bindings[16],
                (ImageView) bindings[9],
                (ImageView) bindings[14],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[4],
                (TextView) bindings[10],
                (TextView) bindings[15],
                (ImageView) bindings[2],
                (RelativeLayout) bindings[1],
                (TextView) bindings[3]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag links this binding to the view, so the
        // binding can be found again from its root.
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
            // Only clears the flag; no view is written, so a rebind leaves the views as screen
            // code last set them.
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
