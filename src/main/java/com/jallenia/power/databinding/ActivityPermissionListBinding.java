/*
 * Holds typed references to the back button, the close text, the permission count and the list of
 * the sensitive-permission layout. The subclass finds these views and passes them to the protected
 * constructor, and inflate produces a detached instance through the data binding runtime.
 */
package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.power.R;

/**
 * Binding of the sensitive permission list (layout activity_permission_list): back and close, the count and the list.
 */
public abstract class ActivityPermissionListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final TextView tvPermissionCount;
    @NonNull
    public final RecyclerView rvPermissionList;

    /**
     * The order back, close, count, list must match slots 1 to 4 as cast in the subclass. Note
     * that the close control is a TextView, not an ImageView.
     */
    protected ActivityPermissionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnBack,
            TextView btnClose,
            TextView tvPermissionCount,
            RecyclerView rvPermissionList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.tvPermissionCount = tvPermissionCount;
        this.rvPermissionList = rvPermissionList;
    }

    @NonNull
    public static ActivityPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout parameters of the root come only from the
        // layout until the caller attaches it.
        return ViewDataBinding.<ActivityPermissionListBinding>inflateInternal(inflater, R.layout.activity_permission_list, null, false, null);
    }
}
