/*
 * Builds the binding for a layout whose root is a ConstraintLayout. It walks the view tree under
 * the root once, collecting 67 views into an array indexed by the slot numbers registered in the
 * static id table. Slots 1 to 66 are handed to the parent constructor as typed fields, and slot 0,
 * the root, is kept privately. The dirty-flag methods only record whether a rebind is pending:
 * invalidateAll sets a single bit and requests a rebind, and executeBindings clears it. No
 * variables or observable fields are bound, so a rebind changes no view content.
 */
package com.jallenia.tools.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallenia.tools.R;

public class ActivityDeviceLibDetailsBindingImpl extends ActivityDeviceLibDetailsBinding {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to bind separately.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to the slot that mapBindings fills in the bindings array. Slot 0 is
        // reserved for the root, so numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id R.id.fl3TgFnpq is stored in bindings[1], which the private
        // constructor casts to View and passes as divider.
        sViewsWithIds.put(R.id.fl3TgFnpq, 1);
        // R.id.Y4y goes to slot 2 and becomes backIcon. Renumbering an entry here without changing
        // the matching bindings index below moves a different view into that field, or throws
        // ClassCastException if the class differs.
        sViewsWithIds.put(R.id.Y4y, 2);
        sViewsWithIds.put(R.id.C4xVD, 3);
        sViewsWithIds.put(R.id.Fmnrsl, 4);
        sViewsWithIds.put(R.id.r5Df7, 5);
        sViewsWithIds.put(R.id.ZC, 6);
        sViewsWithIds.put(R.id.fHv0l9, 7);
        sViewsWithIds.put(R.id.djviL8agG, 8);
        sViewsWithIds.put(R.id.Ucfeb9zLaj, 9);
        sViewsWithIds.put(R.id.zEyA, 10);
        sViewsWithIds.put(R.id.WRXwo, 11);
        sViewsWithIds.put(R.id.v9, 12);
        sViewsWithIds.put(R.id.p2Y7Fp6cB, 13);
        sViewsWithIds.put(R.id.p7QSwRa, 14);
        sViewsWithIds.put(R.id.iC9sm9iZ, 15);
        sViewsWithIds.put(R.id.vszdpn, 16);
        sViewsWithIds.put(R.id.pPnfkrDw, 17);
        sViewsWithIds.put(R.id.MZjM, 18);
        sViewsWithIds.put(R.id.Vwd, 19);
        sViewsWithIds.put(R.id.gJx, 20);
        sViewsWithIds.put(R.id.TzeKMZGr, 21);
        sViewsWithIds.put(R.id.tEZoJ, 22);
        sViewsWithIds.put(R.id.sbLSDQb, 23);
        sViewsWithIds.put(R.id.NnBXGYAXB, 24);
        sViewsWithIds.put(R.id.yy, 25);
        sViewsWithIds.put(R.id.hRzYckQZz, 26);
        sViewsWithIds.put(R.id.vMo7, 27);
        sViewsWithIds.put(R.id.t1NcRTv98, 28);
        sViewsWithIds.put(R.id.AqM, 29);
        sViewsWithIds.put(R.id.XL, 30);
        sViewsWithIds.put(R.id.TOq5x1uv, 31);
        sViewsWithIds.put(R.id.ElTNWH1, 32);
        sViewsWithIds.put(R.id.voaxk, 33);
        sViewsWithIds.put(R.id.a1V8, 34);
        sViewsWithIds.put(R.id.Vo, 35);
        sViewsWithIds.put(R.id.KeIed, 36);
        sViewsWithIds.put(R.id.w297G, 37);
        sViewsWithIds.put(R.id.Rg, 38);
        sViewsWithIds.put(R.id.IDkc, 39);
        sViewsWithIds.put(R.id.Ir3cqMsT, 40);
        sViewsWithIds.put(R.id.YgTxA, 41);
        sViewsWithIds.put(R.id.wHxI3u, 42);
        sViewsWithIds.put(R.id.TZ9U0smNhf, 43);
        sViewsWithIds.put(R.id.cyTn, 44);
        sViewsWithIds.put(R.id.vKbtJQhq, 45);
        sViewsWithIds.put(R.id.kYMxR, 46);
        sViewsWithIds.put(R.id.otcCV1ek5I, 47);
        sViewsWithIds.put(R.id.WJTnPq13, 48);
        sViewsWithIds.put(R.id.wRppgg, 49);
        sViewsWithIds.put(R.id.qV5iTHhLaC, 50);
        sViewsWithIds.put(R.id.XHdSNWd5, 51);
        sViewsWithIds.put(R.id.u2Mgv47, 52);
        sViewsWithIds.put(R.id.Pe8, 53);
        sViewsWithIds.put(R.id.kOdz3Cr2, 54);
        sViewsWithIds.put(R.id.tY, 55);
        sViewsWithIds.put(R.id.UV8iFIGoCD, 56);
        sViewsWithIds.put(R.id.SmX7FwL3WF, 57);
        sViewsWithIds.put(R.id.DTG, 58);
        sViewsWithIds.put(R.id.rMnG111h, 59);
        sViewsWithIds.put(R.id.MyC, 60);
        sViewsWithIds.put(R.id.Nj, 61);
        sViewsWithIds.put(R.id.Vm92t68, 62);
        sViewsWithIds.put(R.id.lekK8EQGFI, 63);
        sViewsWithIds.put(R.id.ZAyAgUCR, 64);
        sViewsWithIds.put(R.id.HZ, 65);
        // The highest slot is 66, which is why the array size given to mapBindings is 67.
        sViewsWithIds.put(R.id.gW, 66);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Public entry point. mapBindings scans the tree under root once and returns the slot array,
     * with the root at index 0 and each id-table view at its registered index. The private
     * constructor then unpacks it.
     */
    public ActivityDeviceLibDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slot array into the parent's fields by position. Each of slots 1 to 66 is passed
     * exactly once, and each cast throws ClassCastException if the layout has a different view
     * class at that slot.
     */
    private ActivityDeviceLibDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this binding observes no fields. Trace: R.id.ZC maps to
        // slot 6, and bindings[6] is the fourth view argument, so it becomes titleText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[59]);
        // Slot 0 has no entry in the id table; mapBindings fills it with the root, which is stored
        // only in this private field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's plain tag before the binding attaches itself to the root on the
        // next line.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // The dirty field starts as all ones, so hasPendingBindings is already true here. This
        // call narrows it to one bit and, more importantly, actually requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the instance lock because hasPendingBindings and
        // executeBindings read or clear it under the same lock. 0x1 is the only non-zero value
        // written after construction.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind request is made after the lock is released. The base class decides when
        // executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the all-ones initial value. False only after
        // executeBindings has cleared the flag and before invalidateAll sets it again.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing, since this class holds no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable fields are registered, so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every dirty bit and updates no views, because there are no bound expressions to
        // evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
