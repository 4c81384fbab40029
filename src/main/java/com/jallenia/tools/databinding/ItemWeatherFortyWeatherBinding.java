package com.jallenia.tools.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout item_weather_forty_weather. Its screen is not in the build yet, so the binding has no view fields.
 */
public abstract class ItemWeatherFortyWeatherBinding extends ViewDataBinding {
    protected ItemWeatherFortyWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
