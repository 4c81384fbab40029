/*
 * Keeps final references to the feedback screen's two text inputs, one image view and two relative
 * layouts. A subclass locates them and passes them to the protected constructor once the
 * ViewDataBinding parent is set up.
 */
package com.jallenia.power.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final EditText feedbackInput;
    @NonNull
    public final EditText contactInput;
    @NonNull
    public final ImageView submitImage;
    @NonNull
    public final RelativeLayout imageLayout;
    @NonNull
    public final RelativeLayout sendLayout;

    /**
     * Views are assigned by position, so swapping the two EditText or the two RelativeLayout
     * arguments would compile and silently exchange those fields.
     */
    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      EditText feedbackInput, EditText contactInput, ImageView submitImage,
                                      RelativeLayout imageLayout, RelativeLayout sendLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackInput = feedbackInput;
        this.contactInput = contactInput;
        this.submitImage = submitImage;
        this.imageLayout = imageLayout;
        this.sendLayout = sendLayout;
    }
}
