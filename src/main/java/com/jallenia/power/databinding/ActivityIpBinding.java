/*
 * Holds final references to the views of the IP screen: an input field, an icon, three linear
 * layouts, a divider and five text views. A subclass finds them and calls the protected
 * constructor, which sets up ViewDataBinding first and then stores each view in its field.
 */
package com.jallenia.power.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityIpBinding extends ViewDataBinding {
    @NonNull
    public final EditText ipInput;
    @NonNull
    public final ImageView ipIcon;
    @NonNull
    public final LinearLayout pingLayout;
    @NonNull
    public final LinearLayout copyLayout;
    @NonNull
    public final LinearLayout checkLayout;
    /**
     * Typed only as View, so callers get no widget-specific methods from this field.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView ipLabelText;
    @NonNull
    public final TextView ipText;
    @NonNull
    public final TextView pingText;
    @NonNull
    public final TextView copyText;
    @NonNull
    public final TextView checkText;

    /**
     * Views are stored by argument position; the three LinearLayout and the five TextView
     * arguments can be swapped without a compile error.
     */
    protected ActivityIpBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                EditText ipInput, ImageView ipIcon, LinearLayout pingLayout, LinearLayout copyLayout,
                                LinearLayout checkLayout, View divider, TextView ipLabelText, TextView ipText,
                                TextView pingText, TextView copyText, TextView checkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ipInput = ipInput;
        this.ipIcon = ipIcon;
        this.pingLayout = pingLayout;
        this.copyLayout = copyLayout;
        this.checkLayout = checkLayout;
        this.divider = divider;
        this.ipLabelText = ipLabelText;
        this.ipText = ipText;
        this.pingText = pingText;
        this.copyText = copyText;
        this.checkText = checkText;
    }
}
