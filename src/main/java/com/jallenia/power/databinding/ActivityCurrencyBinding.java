/*
 * Holds direct references to the views of the currency conversion screen, so screen code can read
 * the two amount inputs and set the code, name, flag, rate and date views without looking them up.
 * A subclass finds the views and passes them to the protected constructor. That constructor hands
 * the binding component, root view and observed-field count to ViewDataBinding, then stores each
 * view in a final public field. The fields are set once during construction and never reassigned,
 * so callers can keep them for the life of the binding.
 */
package com.jallenia.power.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCurrencyBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout conversionLayout;
    @NonNull
    public final EditText sourceAmountInput;
    @NonNull
    public final EditText targetAmountInput;
    @NonNull
    public final ImageView swapImage;
    @NonNull
    public final ImageView sourceFlagImage;
    @NonNull
    public final ImageView targetFlagImage;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView sourceCodeText;
    @NonNull
    public final TextView targetCodeText;
    @NonNull
    public final TextView sourceNameText;
    @NonNull
    public final TextView targetNameText;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView refreshImage;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Each argument is stored in the field of the same name, so argument order alone decides which
     * view a field refers to; two EditText or several TextView arguments swapped by a caller would
     * still compile. _localFieldCount tells ViewDataBinding how many observable fields to track,
     * and the subclass passes 0.
     */
    protected ActivityCurrencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ConstraintLayout contentLayout, ConstraintLayout conversionLayout,
                                      EditText sourceAmountInput, EditText targetAmountInput, ImageView swapImage,
                                      ImageView sourceFlagImage, ImageView targetFlagImage, ImageView arrowImage,
                                      TextView sourceCodeText, TextView targetCodeText, TextView sourceNameText,
                                      TextView targetNameText, TextView rateText, TextView dateText,
                                      ImageView refreshImage, RelativeLayout headerLayout, TextView titleText) {
        // Java requires the parent to be set up before any field is assigned; it records the root
        // view and component that this binding works against.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.conversionLayout = conversionLayout;
        this.sourceAmountInput = sourceAmountInput;
        this.targetAmountInput = targetAmountInput;
        this.swapImage = swapImage;
        this.sourceFlagImage = sourceFlagImage;
        this.targetFlagImage = targetFlagImage;
        this.arrowImage = arrowImage;
        this.sourceCodeText = sourceCodeText;
        this.targetCodeText = targetCodeText;
        this.sourceNameText = sourceNameText;
        this.targetNameText = targetNameText;
        this.rateText = rateText;
        this.dateText = dateText;
        this.refreshImage = refreshImage;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
    }
}
