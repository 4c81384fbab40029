package com.jallenia.power.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_battery. Its screen is not in the build yet, so the binding has no view fields.
 */
public abstract class FragmentBatteryBinding extends ViewDataBinding {
    protected FragmentBatteryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
