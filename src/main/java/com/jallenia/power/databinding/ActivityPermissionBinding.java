package com.jallenia.power.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the permission settings screen (layout activity_permission): the back arrow and the storage and notification-access state labels.
 */
public abstract class ActivityPermissionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvEnableds;
    @NonNull
    public final TextView tvEnabled;

    /**
     * Arguments follow slots 1 to 3. tvEnableds and tvEnabled differ by one letter and share a
     * type, so only their position keeps them apart.
     */
    protected ActivityPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            TextView tvEnableds,
            TextView tvEnabled) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvEnableds = tvEnableds;
        this.tvEnabled = tvEnabled;
    }
}
