package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jallenia.power.R;

/**
 * Binding of the storage permission tip (layout dialog_storage_tips); the dialog finds its title and description by id.
 */
public abstract class DialogStorageTipsBinding extends ViewDataBinding {
    /**
     * There are no view fields, so only the root is bound; the local field count is passed
     * through.
     */
    protected DialogStorageTipsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The returned root is detached, so the caller attaches it.
     */
    @NonNull
    public static DialogStorageTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogStorageTipsBinding>inflateInternal(inflater, R.layout.dialog_storage_tips, null, false, null);
    }
}
