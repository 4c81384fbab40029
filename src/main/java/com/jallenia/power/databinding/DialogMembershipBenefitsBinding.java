package com.jallenia.power.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dialog_membership_benefits. Its screen is not in the build yet, so the binding has no view fields.
 */
public abstract class DialogMembershipBenefitsBinding extends ViewDataBinding {
    protected DialogMembershipBenefitsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
