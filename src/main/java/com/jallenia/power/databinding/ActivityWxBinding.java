package com.jallenia.power.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_wx, the WeChat callback screen (WXEntryActivity), which shows nothing: no view fields.
 */
public abstract class ActivityWxBinding extends ViewDataBinding {
    /**
     * There are no views to hold; the local field count is passed straight to the base class.
     */
    protected ActivityWxBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
