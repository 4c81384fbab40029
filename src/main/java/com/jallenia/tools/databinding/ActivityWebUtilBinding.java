package com.jallenia.tools.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_web_util. Its screen is not in the build yet, so the binding has no view fields.
 */
public abstract class ActivityWebUtilBinding extends ViewDataBinding {
    protected ActivityWebUtilBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
