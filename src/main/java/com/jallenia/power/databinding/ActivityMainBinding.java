/*
 * Holds the main screen's container and tab buttons for the code that drives the tabs, and
 * inflates that layout into a ready binding.
 */
package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.jallenia.power.R;

/**
 * Binding of the main screen (layout activity_main): the tab content container and the four tab buttons.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final TextView tvHome;
    @NonNull
    public final TextView tvBattery;
    @NonNull
    public final TextView tvSecure;
    @NonNull
    public final TextView tvSettings;

    /**
     * The views arrive in the order ActivityMainBindingImpl finds them, each stored once in a
     * final field; none may be null.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flContainer,
            TextView tvHome,
            TextView tvBattery,
            TextView tvSecure,
            TextView tvSettings) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.tvHome = tvHome;
        this.tvBattery = tvBattery;
        this.tvSecure = tvSecure;
        this.tvSettings = tvSettings;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the returned root stands alone until the caller sets it as
        // content or adds it somewhere, and the null component selects the default binding
        // component.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, null);
    }
}
