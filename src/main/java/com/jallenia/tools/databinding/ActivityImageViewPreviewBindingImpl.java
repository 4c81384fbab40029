/*
 * Maps a 13-slot view array from the inflated root into the twelve typed fields of its parent,
 * keeping slot 0, a ConstraintLayout root, privately. The dirty flag only records whether a rebind
 * is pending. invalidateAll sets it and requests a rebind, and executeBindings clears it. Since no
 * variables or fields are bound, no view content is ever changed by a rebind.
 */
package com.jallenia.tools.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallenia.tools.R;

public class ActivityImageViewPreviewBindingImpl extends ActivityImageViewPreviewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 to 12 and mapBindings places the root in slot 0, hence the array size
        // of 13.
        sViewsWithIds = new SparseIntArray();
        // R.id.A4iRSiE lands in slot 1, which is cast to ViewPager and becomes imagePager, the
        // last constructor argument.
        sViewsWithIds.put(R.id.A4iRSiE, 1);
        sViewsWithIds.put(R.id.XH41hFCN, 2);
        sViewsWithIds.put(R.id.PEBhW65, 3);
        sViewsWithIds.put(R.id.C0HkT, 4);
        sViewsWithIds.put(R.id.F06Il, 5);
        sViewsWithIds.put(R.id.nfvqp, 6);
        sViewsWithIds.put(R.id.IpR5, 7);
        sViewsWithIds.put(R.id.VM9V96b5T, 8);
        sViewsWithIds.put(R.id.fahV1, 9);
        sViewsWithIds.put(R.id.exkLmPey, 10);
        sViewsWithIds.put(R.id.GfEYCjw93R, 11);
        sViewsWithIds.put(R.id.xWj1dC70, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityImageViewPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityImageViewPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional unpacking. Slot 11 becomes backIcon, and slots 6, 7 and 10 become saveIcon,
        // shareIcon and deleteIcon. Slot 2 becomes bottomBar, slot 5 topBar and slot 9 infoPanel.
        // A slot holding a different view class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        // Slot 0 is the root, which is kept only in this private field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one non-zero value written after construction, replacing the all-ones
                // initial flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings runs, and again after each invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, because this binding has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag without updating any view, because there are no bound expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
