/*
 * Builds the red-packet screen's binding from an inflated view tree and runs the data binding
 * lifecycle for it. The public constructor has mapBindings collect the layout's views into a
 * 45-entry array indexed by viewIdToIndex, with entry 0 holding the root. The private constructor
 * then casts each entry into the superclass fields. No variables or expressions are bound, so the
 * dirty flag only records that a rebind was requested, and executeBindings just clears it.
 */
package com.jallenia.sign_utils.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jallenia.sign_utils.R;

public class ActivityRedPacketBindingImpl extends ActivityRedPacketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        // Each view id gets a fixed array index from 1 to 44. Slot N uses the three indices
        // starting at 22 + 3 × (N − 1); for example, slot 3 gets 28 for its layout, 29 for its
        // image and 30 for its text.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.back_image, 1);
        viewIdToIndex.put(R.id.banner_image, 2);
        viewIdToIndex.put(R.id.marquee_view, 3);
        viewIdToIndex.put(R.id.content_layout, 4);
        viewIdToIndex.put(R.id.content_image, 5);
        viewIdToIndex.put(R.id.title_text, 6);
        viewIdToIndex.put(R.id.value_text, 7);
        viewIdToIndex.put(R.id.info_layout, 8);
        viewIdToIndex.put(R.id.suffix_text, 9);
        viewIdToIndex.put(R.id.label_text, 10);
        viewIdToIndex.put(R.id.bubble_layout, 11);
        viewIdToIndex.put(R.id.bubble_text, 12);
        viewIdToIndex.put(R.id.progress_bar, 13);
        viewIdToIndex.put(R.id.progress_text, 14);
        viewIdToIndex.put(R.id.hint_text, 15);
        viewIdToIndex.put(R.id.action_image, 16);
        viewIdToIndex.put(R.id.action_text, 17);
        viewIdToIndex.put(R.id.description_text, 18);
        viewIdToIndex.put(R.id.footer_text, 19);
        viewIdToIndex.put(R.id.space, 20);
        viewIdToIndex.put(R.id.slots_layout, 21);
        viewIdToIndex.put(R.id.slot1_layout, 22);
        viewIdToIndex.put(R.id.slot1_image, 23);
        viewIdToIndex.put(R.id.slot1_text, 24);
        viewIdToIndex.put(R.id.slot2_layout, 25);
        viewIdToIndex.put(R.id.slot2_image, 26);
        viewIdToIndex.put(R.id.slot2_text, 27);
        viewIdToIndex.put(R.id.slot3_layout, 28);
        viewIdToIndex.put(R.id.slot3_image, 29);
        viewIdToIndex.put(R.id.slot3_text, 30);
        viewIdToIndex.put(R.id.slot4_layout, 31);
        viewIdToIndex.put(R.id.slot4_image, 32);
        viewIdToIndex.put(R.id.slot4_text, 33);
        viewIdToIndex.put(R.id.slot5_layout, 34);
        viewIdToIndex.put(R.id.slot5_image, 35);
        viewIdToIndex.put(R.id.slot5_text, 36);
        viewIdToIndex.put(R.id.slot6_layout, 37);
        viewIdToIndex.put(R.id.slot6_image, 38);
        viewIdToIndex.put(R.id.slot6_text, 39);
        viewIdToIndex.put(R.id.slot7_layout, 40);
        viewIdToIndex.put(R.id.slot7_image, 41);
        viewIdToIndex.put(R.id.slot7_text, 42);
        viewIdToIndex.put(R.id.list_layout, 43);
        viewIdToIndex.put(R.id.recycler_view, 44);
    }

    public ActivityRedPacketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the array size: the root at index 0 plus indices 1 to 44 from viewIdToIndex. It
        // must grow with the largest index registered there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, viewIdToIndex));
    }
    private ActivityRedPacketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Entries are read in the superclass's parameter order, so the indices are not sequential.
        // For example, the first argument, slot1Layout, is bindings[22], and scrollView takes
        // bindings[0], the root.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[40]
            , (com.daasuu.bl.BubbleLayout) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (com.stx.xmarqueeview.XMarqueeView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.Space) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the root's tag after mapping, so the root no longer carries the layout tag that
        // DataBinderMapperImpl.getDataBinder checked.
        this.scrollView.setTag(null);
        // Links this binding to the root view so that it can later be found from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. The lock keeps this write from interleaving with
                // the read in hasPendingBindings or the clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a rebind was requested and has not yet run. The field starts
            // as all ones, the constructor sets it to 1, and executeBindings sets it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the superclass was given a count of 0), so no field
        // change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only clears the flags, which turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
