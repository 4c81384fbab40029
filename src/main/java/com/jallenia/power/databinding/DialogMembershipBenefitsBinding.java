/*
 * Exposes the dialog's image and text views as final fields set once by the subclass constructor,
 * and inflates the dialog layout detached from any parent.
 */
package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jallenia.power.R;

/**
 * Binding of the membership benefits dialog (layout dialog_membership_benefits): its try-out button and close text.
 */
public abstract class DialogMembershipBenefitsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivTryout;
    @NonNull
    public final TextView tvClose;

    protected DialogMembershipBenefitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivTryout,
            TextView tvClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTryout = ivTryout;
        this.tvClose = tvClose;
    }

    @NonNull
    public static DialogMembershipBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root has no parent, so the caller must attach it before it shows. The null
        // component selects the default binding component.
        return ViewDataBinding.<DialogMembershipBenefitsBinding>inflateInternal(inflater, R.layout.dialog_membership_benefits, null, false, null);
    }
}
