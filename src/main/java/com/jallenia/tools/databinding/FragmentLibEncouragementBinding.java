package com.jallenia.tools.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_lib_encouragement. Its screen is not in the build yet, so the binding has no view fields.
 */
public abstract class FragmentLibEncouragementBinding extends ViewDataBinding {
    protected FragmentLibEncouragementBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
