package com.jallenia.tools.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_festival_solar_term. Its screen is not in the build yet, so the binding has no view fields.
 */
public abstract class FragmentFestivalSolarTermBinding extends ViewDataBinding {
    protected FragmentFestivalSolarTermBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
