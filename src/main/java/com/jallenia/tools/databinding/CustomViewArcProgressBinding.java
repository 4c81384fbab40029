package com.jallenia.tools.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout custom_view_arc_progress. Its screen is not in the build yet, so the binding has no view fields.
 */
public abstract class CustomViewArcProgressBinding extends ViewDataBinding {
    protected CustomViewArcProgressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
