package com.jallenia.tools.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_common_tab_viewpage. Its screen is not in the build yet, so the binding has no view fields.
 */
public abstract class FragmentCommonTabViewpageBinding extends ViewDataBinding {
    /**
     * _localFieldCount is the number of observed fields. The Impl passes 0 because the layout
     * observes nothing.
     */
    protected FragmentCommonTabViewpageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
