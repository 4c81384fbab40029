package com.jallenia.tools.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_base_toolbar_view_pager. Its screen is not in the build yet, so the binding has no view fields.
 */
public abstract class FragmentBaseToolbarViewPagerBinding extends ViewDataBinding {
    protected FragmentBaseToolbarViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
