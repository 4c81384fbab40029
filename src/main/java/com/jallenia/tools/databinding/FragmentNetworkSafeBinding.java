/*
 * Gives callers direct references to every view on the network safety screen, so they never have
 * to look views up by id. A subclass finds the views in the inflated tree, casts each one and
 * passes them through the protected constructor. That constructor lets the parent class record the
 * component, root and observed field count, then stores each view in a final public field. Every
 * field is assigned once, in the constructor.
 */
package com.jallenia.tools.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNetworkSafeBinding extends ViewDataBinding {

    /**
     * Taken from slot 8, the slot mapped from R.id.frame_container, not from the tree's root.
     */
    @NonNull
    public final FrameLayout frameLayoutRoot;

    /**
     * Taken from slot 9, the slot mapped from R.id.grid_container.
     */
    @NonNull
    public final GridLayout gridLayoutOne;
    /**
     * Taken from slot 20, the slot mapped from R.id.safe_grid_two.
     */
    @NonNull
    public final GridLayout gridLayoutTwo;
    /**
     * Image views One to Six come from safe_image_one to safe_image_six, in slots 11, 13, 15, 17,
     * 5 and 7.
     */
    @NonNull
    public final ImageFilterView imageFilterOne;
    @NonNull
    public final ImageFilterView imageFilterTwo;
    @NonNull
    public final ImageFilterView imageFilterThree;
    @NonNull
    public final ImageFilterView imageFilterFour;
    @NonNull
    public final ImageFilterView imageFilterFive;
    @NonNull
    public final ImageFilterView imageFilterSix;
    /**
     * Taken from slot 2, the slot mapped from R.id.header_image rather than from a safe_image id.
     */
    @NonNull
    public final ImageFilterView imageFilterSeven;
    /**
     * Matches safe_layout_one in slot 25. It is declared apart from shapeLayoutTwo to
     * shapeLayoutNine, and its constructor argument also comes before the four constraint layouts.
     */
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout shapeLayoutOne;
    /**
     * Constraint layouts One to Four match safe_constraint_one to safe_constraint_four, in slots
     * 16, 10, 12 and 14.
     */
    @NonNull
    public final com.allen.library.shape.ShapeConstraintLayout constraintLayoutOne;
    @NonNull
    public final com.allen.library.shape.ShapeConstraintLayout constraintLayoutTwo;
    @NonNull
    public final com.allen.library.shape.ShapeConstraintLayout constraintLayoutThree;
    @NonNull
    public final com.allen.library.shape.ShapeConstraintLayout constraintLayoutFour;
    /**
     * linearLayoutOne and linearLayoutTwo come from safe_linear_one and safe_linear_two, in slots
     * 3 and 18.
     */
    @NonNull
    public final LinearLayoutCompat linearLayoutOne;
    @NonNull
    public final LinearLayoutCompat linearLayoutTwo;
    /**
     * Shape layouts Two to Nine match safe_layout_two to safe_layout_nine. For example,
     * shapeLayoutTwo reads slot 24 and shapeLayoutNine reads slot 4.
     */
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout shapeLayoutTwo;
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout shapeLayoutThree;
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout shapeLayoutFour;
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout shapeLayoutFive;
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout shapeLayoutSix;
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout shapeLayoutSeven;
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout shapeLayoutEight;
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout shapeLayoutNine;
    /**
     * Taken from slot 1, the slot mapped from R.id.safe_divider.
     */
    @NonNull
    public final View dividerView;

    /**
     * Arguments are positional and many share a type, so callers must keep this exact order.
     * Swapping two ImageFilterView or ShapeLinearLayout arguments compiles but binds the wrong
     * views. _localFieldCount goes to the parent class, and the subclass passes 0 because it
     * observes no fields.
     */
    protected FragmentNetworkSafeBinding(Object _bindingComponent,
                                         View _root,
                                         int _localFieldCount,
                                         FrameLayout frameLayoutRoot,
                                         GridLayout gridLayoutOne,
                                         GridLayout gridLayoutTwo,
                                         ImageFilterView imageFilterOne,
                                         ImageFilterView imageFilterTwo,
                                         ImageFilterView imageFilterThree,
                                         ImageFilterView imageFilterFour,
                                         ImageFilterView imageFilterFive,
                                         ImageFilterView imageFilterSix,
                                         ImageFilterView imageFilterSeven,
                                         com.allen.library.shape.ShapeLinearLayout shapeLayoutOne,
                                         com.allen.library.shape.ShapeConstraintLayout constraintLayoutOne,
                                         com.allen.library.shape.ShapeConstraintLayout constraintLayoutTwo,
                                         com.allen.library.shape.ShapeConstraintLayout constraintLayoutThree,
                                         com.allen.library.shape.ShapeConstraintLayout constraintLayoutFour,
                                         LinearLayoutCompat linearLayoutOne,
                                         LinearLayoutCompat linearLayoutTwo,
                                         com.allen.library.shape.ShapeLinearLayout shapeLayoutTwo,
                                         com.allen.library.shape.ShapeLinearLayout shapeLayoutThree,
                                         com.allen.library.shape.ShapeLinearLayout shapeLayoutFour,
                                         com.allen.library.shape.ShapeLinearLayout shapeLayoutFive,
                                         com.allen.library.shape.ShapeLinearLayout shapeLayoutSix,
                                         com.allen.library.shape.ShapeLinearLayout shapeLayoutSeven,
                                         com.allen.library.shape.ShapeLinearLayout shapeLayoutEight,
                                         com.allen.library.shape.ShapeLinearLayout shapeLayoutNine,
                                         View dividerView) {
        // Java requires the parent constructor to run before any field is assigned. It records the
        // component, root and field count that the rebind methods depend on.
        super(_bindingComponent, _root, _localFieldCount);
        // One assignment per final field. Leaving one out would not compile, because each final
        // field needs exactly one assignment.
        this.frameLayoutRoot = frameLayoutRoot;
        this.gridLayoutOne = gridLayoutOne;
        this.gridLayoutTwo = gridLayoutTwo;
        this.imageFilterOne = imageFilterOne;
        this.imageFilterTwo = imageFilterTwo;
        this.imageFilterThree = imageFilterThree;
        this.imageFilterFour = imageFilterFour;
        this.imageFilterFive = imageFilterFive;
        this.imageFilterSix = imageFilterSix;
        this.imageFilterSeven = imageFilterSeven;
        this.shapeLayoutOne = shapeLayoutOne;
        this.constraintLayoutOne = constraintLayoutOne;
        this.constraintLayoutTwo = constraintLayoutTwo;
        this.constraintLayoutThree = constraintLayoutThree;
        this.constraintLayoutFour = constraintLayoutFour;
        this.linearLayoutOne = linearLayoutOne;
        this.linearLayoutTwo = linearLayoutTwo;
        this.shapeLayoutTwo = shapeLayoutTwo;
        this.shapeLayoutThree = shapeLayoutThree;
        this.shapeLayoutFour = shapeLayoutFour;
        this.shapeLayoutFive = shapeLayoutFive;
        this.shapeLayoutSix = shapeLayoutSix;
        this.shapeLayoutSeven = shapeLayoutSeven;
        this.shapeLayoutEight = shapeLayoutEight;
        this.shapeLayoutNine = shapeLayoutNine;
        this.dividerView = dividerView;
    }
}
