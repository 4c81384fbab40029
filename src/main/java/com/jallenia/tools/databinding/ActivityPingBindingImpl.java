/*
 * Binds a fixed view tree to the views declared by ActivityPingBinding, with no variables or
 * expressions. The public constructor has ViewDataBinding.mapBindings walk the root view and fill
 * a 16-slot array: slot 0 holds the root LinearLayoutCompat, and slots 1 to 15 hold the views
 * whose ids appear in sViewsWithIds. The private constructor casts those slots and hands them to
 * the superclass. One dirty-flag long, guarded by synchronized(this), records whether a rebind is
 * pending: invalidateAll sets it and executeBindings clears it.
 */
package com.jallenia.tools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallenia.tools.R;

public class ActivityPingBindingImpl extends ActivityPingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Pairs each layout id with its slot in the bindings array. For example, R.id.FTU9BBVW
        // maps to slot 2, which the private constructor casts to FrameLayout and passes as the
        // first view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.YRoJ1AhCA, 1);
        sViewsWithIds.put(R.id.FTU9BBVW, 2);
        sViewsWithIds.put(R.id.AOLOdu, 3);
        sViewsWithIds.put(R.id.yN7LK, 4);
        sViewsWithIds.put(R.id.UJL, 5);
        sViewsWithIds.put(R.id.F21hlcO, 6);
        sViewsWithIds.put(R.id.KA8h, 7);
        sViewsWithIds.put(R.id.lUxP, 8);
        sViewsWithIds.put(R.id.XlsSvsT, 9);
        sViewsWithIds.put(R.id.DVK1biq, 10);
        sViewsWithIds.put(R.id.FYjD, 11);
        sViewsWithIds.put(R.id.AbXGdu, 12);
        sViewsWithIds.put(R.id.xa, 13);
        sViewsWithIds.put(R.id.pS, 14);
        sViewsWithIds.put(R.id.SBtEp4, 15);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityPingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length: slot 0 plus the fifteen ids above. sIncludes is null, so no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out in the superclass parameter order, not in slot order. If a view's type
        // differs from its cast, this line throws ClassCastException. The 0 means no observable
        // fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.jallenia.tools.view.MyDashboardView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]

            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Sets the flag and schedules the first pass; until that pass runs, hasPendingBindings
        // returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
