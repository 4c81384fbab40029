/*
 * Concrete binding for the 43-view screen. It walks the inflated tree once into a 45-slot array,
 * casts each slot into the parent's typed fields, and keeps the two root containers, which have no
 * entry in the id table, privately. The layout declares no variables and no observable fields, so
 * the rebinding cycle has no values to apply. invalidateAll marks the binding dirty and requests a
 * rebind, executeBindings only clears the flag, and hasPendingBindings reports whether that clear
 * has happened yet. Every read and write of the dirty flag is synchronized on the binding
 * instance.
 */
package com.jallenia.tools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jallenia.tools.R;

public class ActivityInternetSpeedKnowledgeBindingImpl extends ActivityInternetSpeedKnowledgeBinding {

    /**
     * Null because the layout embeds no included layouts that mapBindings would have to bind
     * separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. It is built once in the static block and
     * shared by every instance.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id tvFirstText1 lands in bindings[4], which the private
        // constructor casts to TextView and passes in the tvFirstText1 position. Slot numbers must
        // stay unique and below 45, the array size passed to mapBindings.
        sViewsWithIds.put(R.id.headerSpace, 2);
        sViewsWithIds.put(R.id.cardFirst, 3);
        sViewsWithIds.put(R.id.tvFirstText1, 4);
        sViewsWithIds.put(R.id.ivFirstImage1, 5);
        sViewsWithIds.put(R.id.tvFirstText2, 6);
        sViewsWithIds.put(R.id.ivFirstImage2, 7);
        sViewsWithIds.put(R.id.tvFirstText3, 8);
        sViewsWithIds.put(R.id.ivFirstImage3, 9);
        sViewsWithIds.put(R.id.tvFirstText4, 10);
        sViewsWithIds.put(R.id.ivFirstImage4, 11);
        sViewsWithIds.put(R.id.tvFirstText5, 12);
        sViewsWithIds.put(R.id.tvFirstText6, 13);
        sViewsWithIds.put(R.id.tvFirstText7, 14);
        sViewsWithIds.put(R.id.cardSecond, 15);
        sViewsWithIds.put(R.id.tvSecondText1, 16);
        sViewsWithIds.put(R.id.tvSecondText2, 17);
        sViewsWithIds.put(R.id.tvSecondText3, 18);
        sViewsWithIds.put(R.id.tvSecondText4, 19);
        sViewsWithIds.put(R.id.ivSecondImage1, 20);
        sViewsWithIds.put(R.id.tvSecondText5, 21);
        sViewsWithIds.put(R.id.ivSecondImage2, 22);
        sViewsWithIds.put(R.id.tvSecondText6, 23);
        sViewsWithIds.put(R.id.ivSecondImage3, 24);
        sViewsWithIds.put(R.id.layoutThird, 25);
        sViewsWithIds.put(R.id.tvThirdText1, 26);
        sViewsWithIds.put(R.id.tvThirdText2, 27);
        sViewsWithIds.put(R.id.ivThirdImage1, 28);
        sViewsWithIds.put(R.id.ivThirdImage2, 29);
        sViewsWithIds.put(R.id.ivThirdImage3, 30);
        sViewsWithIds.put(R.id.tvThirdText3, 31);
        sViewsWithIds.put(R.id.ivThirdImage4, 32);
        sViewsWithIds.put(R.id.layoutFourth, 33);
        sViewsWithIds.put(R.id.tvFourthText1, 34);
        sViewsWithIds.put(R.id.tvFourthText2, 35);
        sViewsWithIds.put(R.id.ivFourthImage1, 36);
        sViewsWithIds.put(R.id.tvFourthText3, 37);
        sViewsWithIds.put(R.id.ivFourthImage2, 38);
        sViewsWithIds.put(R.id.ivFourthImage3, 39);
        // 44 is the highest slot, one below the 45 used by the public constructor. Adding a view
        // means adding an entry here and raising that count.
        sViewsWithIds.put(R.id.cardFifth, 40);
        sViewsWithIds.put(R.id.ivFifthImage1, 41);
        sViewsWithIds.put(R.id.tvFifthShape, 42);
        sViewsWithIds.put(R.id.tvFifthText1, 43);
        sViewsWithIds.put(R.id.tvFifthText2, 44);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;
    /**
     * The NestedScrollView (slot 0) and the ConstraintLayout (slot 1) are held only here; the
     * parent class has no public field for them.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

    /**
     * mapBindings runs as the argument of this(...), so the array exists before the private
     * constructor reads it. Any slot whose view was not found stays null.
     */
    public ActivityInternetSpeedKnowledgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the real class of the view in that slot, or a ClassCastException ends
     * construction. Argument order must equal the parent's parameter order: bindings[20] goes
     * first because ivSecondImage1 is the first parameter.
     */
    private ActivityInternetSpeedKnowledgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is ever registered, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[20]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[29]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[39]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[28]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[36]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[24]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[11]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[7]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[9]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[5]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[41]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[38]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[30]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[32]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[33]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[3]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[40]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (com.allen.library.shape.ShapeTextView) bindings[42]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[34]
            );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Resets the containers' tags to null after mapping. If either slot were null, these calls
        // would throw NullPointerException.
        this.rootScrollView.setTag(null);
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootConstraintLayout.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from the view, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Java runs the field initializer after super(...) returns, so mDirtyFlags still holds all
        // ones here. invalidateAll narrows it to 1 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Assigns the single flag bit (value 1) under the lock before requestRebind schedules
     * executeBindings. With only one flag there is nothing else to preserve.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or any invalidateAll until executeBindings zeroes the flag: 1 right
     * after the constructor, 0 once executeBindings has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variable id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With zero local fields nothing is observed, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view receives a value. The only work is zeroing the flag under the lock so
     * hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
