package com.jallenia.tools.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_speed_test. Its screen is not in the build yet, so the binding has no view fields.
 */
public abstract class ActivitySpeedTestBinding extends ViewDataBinding {
    protected ActivitySpeedTestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
