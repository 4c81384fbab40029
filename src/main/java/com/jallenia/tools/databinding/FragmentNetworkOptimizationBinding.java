/*
 * Gives callers direct references to every view on the network optimization screen, so they never
 * have to look views up by id. A subclass finds the views in the inflated tree, casts each one to
 * its type and passes them all through the protected constructor. The constructor lets the parent
 * class record the binding component, the root view and the observed field count, then stores each
 * view in a final public field. The fields are assigned once, in the constructor, so callers can
 * read them as soon as the binding object exists.
 */
package com.jallenia.tools.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNetworkOptimizationBinding extends ViewDataBinding {

    /**
     * Outermost shape layout. The subclass takes it from bindings slot 15, the slot mapped from
     * R.id.optimization_root_layout.
     */
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout shapeRootLayout;

    /**
     * Taken from slot 6, the slot mapped from R.id.frame_container.
     */
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * Taken from slot 17, the slot mapped from R.id.grid_container.
     */
    @NonNull
    public final GridLayout gridLayout;
    /**
     * imageFilterOne and imageFilterTwo come from optimization_image_one and
     * optimization_image_two (slots 4 and 3). imageFilterThree comes from header_image in slot 1,
     * so the number in a field name does not follow slot order.
     */
    @NonNull
    public final ImageFilterView imageFilterOne;
    @NonNull
    public final ImageFilterView imageFilterTwo;
    @NonNull
    public final ImageFilterView imageFilterThree;
    /**
     * Shape layouts One to Ten match the ids optimization_layout_one to optimization_layout_ten.
     * For example, shapeLayoutOne reads slot 20 and shapeLayoutTen reads slot 11.
     */
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout shapeLayoutOne;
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
    @NonNull
    public final com.allen.library.shape.ShapeLinearLayout shapeLayoutTen;
    /**
     * Taken from slot 2, the slot mapped from R.id.optimization_divider.
     */
    @NonNull
    public final View dividerView;
    /**
     * Text views One to Fourteen match optimization_text_one to optimization_text_fourteen. For
     * example, textViewOne reads slot 27, textViewThree slot 32 and textViewFourteen slot 29.
     */
    @NonNull
    public final TextView textViewOne;
    @NonNull
    public final TextView textViewTwo;
    @NonNull
    public final TextView textViewThree;
    @NonNull
    public final TextView textViewFour;
    /**
     * Declared between textViewFour and textViewFive, and its constructor argument sits in the
     * same place. It comes from slot 5, the slot mapped from R.id.optimization_shape_text.
     */
    @NonNull
    public final com.allen.library.shape.ShapeTextView shapeTextView;
    @NonNull
    public final TextView textViewFive;
    @NonNull
    public final TextView textViewSix;
    @NonNull
    public final TextView textViewSeven;
    @NonNull
    public final TextView textViewEight;
    @NonNull
    public final TextView textViewNine;
    @NonNull
    public final TextView textViewTen;
    @NonNull
    public final TextView textViewEleven;
    @NonNull
    public final TextView textViewTwelve;
    @NonNull
    public final TextView textViewThirteen;
    @NonNull
    public final TextView textViewFourteen;

    /**
     * Arguments are positional and many share a type, so the subclass must pass them in exactly
     * this order. Swapping two TextView arguments still compiles but leaves each field pointing at
     * the other view. The first three arguments go to the parent class; _localFieldCount is the
     * number of observable fields the parent tracks, and the subclass passes 0.
     */
    protected FragmentNetworkOptimizationBinding(Object _bindingComponent,
                                                 View _root,
                                                 int _localFieldCount,
                                     com.allen.library.shape.ShapeLinearLayout shapeRootLayout,
                                                 FrameLayout frameContainer,
                                                 GridLayout gridLayout,
                                                 ImageFilterView imageFilterOne,
                                                 ImageFilterView imageFilterTwo,
                                                 ImageFilterView imageFilterThree,
                                                 com.allen.library.shape.ShapeLinearLayout shapeLayoutOne,
                                                 com.allen.library.shape.ShapeLinearLayout shapeLayoutTwo,
                                                 com.allen.library.shape.ShapeLinearLayout shapeLayoutThree,
                                                 com.allen.library.shape.ShapeLinearLayout shapeLayoutFour,
                                                 com.allen.library.shape.ShapeLinearLayout shapeLayoutFive,
                                                 com.allen.library.shape.ShapeLinearLayout shapeLayoutSix,
                                                 com.allen.library.shape.ShapeLinearLayout shapeLayoutSeven,
                                                 com.allen.library.shape.ShapeLinearLayout shapeLayoutEight,
                                                 com.allen.library.shape.ShapeLinearLayout shapeLayoutNine,
                                                 com.allen.library.shape.ShapeLinearLayout shapeLayoutTen,
                                                 View dividerView,
                                                 TextView textViewOne,
                                                 TextView textViewTwo,
                                                 TextView textViewThree,
                                                 TextView textViewFour,
                                                 com.allen.library.shape.ShapeTextView shapeTextView,
                                                 TextView textViewFive,
                                                 TextView textViewSix,
                                                 TextView textViewSeven,
                                                 TextView textViewEight,
                                                 TextView textViewNine,
                                                 TextView textViewTen,
                                                 TextView textViewEleven,
                                                 TextView textViewTwelve,
                                                 TextView textViewThirteen,
                                                 TextView textViewFourteen) {
        // Java requires the parent constructor to run before any field is assigned. It records the
        // component, root and field count that the rebind methods depend on.
        super(_bindingComponent, _root, _localFieldCount);
        // Each line copies one argument into its final field. Leaving a field out would not
        // compile, because every final field needs exactly one assignment.
        this.shapeRootLayout = shapeRootLayout;
        this.frameContainer = frameContainer;
        this.gridLayout = gridLayout;
        this.imageFilterOne = imageFilterOne;
        this.imageFilterTwo = imageFilterTwo;
        this.imageFilterThree = imageFilterThree;
        this.shapeLayoutOne = shapeLayoutOne;
        this.shapeLayoutTwo = shapeLayoutTwo;
        this.shapeLayoutThree = shapeLayoutThree;
        this.shapeLayoutFour = shapeLayoutFour;
        this.shapeLayoutFive = shapeLayoutFive;
        this.shapeLayoutSix = shapeLayoutSix;
        this.shapeLayoutSeven = shapeLayoutSeven;
        this.shapeLayoutEight = shapeLayoutEight;
        this.shapeLayoutNine = shapeLayoutNine;
        this.shapeLayoutTen = shapeLayoutTen;
        this.dividerView = dividerView;
        this.textViewOne = textViewOne;
        this.textViewTwo = textViewTwo;
        this.textViewThree = textViewThree;
        this.textViewFour = textViewFour;
        this.shapeTextView = shapeTextView;
        this.textViewFive = textViewFive;
        this.textViewSix = textViewSix;
        this.textViewSeven = textViewSeven;
        this.textViewEight = textViewEight;
        this.textViewNine = textViewNine;
        this.textViewTen = textViewTen;
        this.textViewEleven = textViewEleven;
        this.textViewTwelve = textViewTwelve;
        this.textViewThirteen = textViewThirteen;
        this.textViewFourteen = textViewFourteen;
    }
}
