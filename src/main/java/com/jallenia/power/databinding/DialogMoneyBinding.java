/*
 * Gives typed access to the picker's close image and its RecyclerView, assigned once in the
 * constructor, and inflates the dialog layout without a parent.
 */
package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.power.R;

/**
 * Binding of the currency picker dialog (layout dialog_money): its close button and the list.
 */
public abstract class DialogMoneyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final RecyclerView recyclerView;

    protected DialogMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView closeButton, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static DialogMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached and without the layout_ attributes that LayoutInflater
        // drops when no parent is given, so whoever shows it must attach it.
        return ViewDataBinding.<DialogMoneyBinding>inflateInternal(inflater, R.layout.dialog_money, null, false, null);
    }
}
