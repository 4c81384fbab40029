/*
 * Holds typed references to the title, the tip text and the list of the permission app-list
 * layout. The constructor stores the three views that its subclass finds, and inflate builds the
 * tree detached from any parent.
 */
package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.power.R;

/**
 * Binding of the apps holding one permission (layout activity_permission_app_list): title, tips and the list.
 */
public abstract class ActivityPermissionAppListBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDescTips;
    @NonNull
    public final RecyclerView rvPermission;

    /**
     * The order is title, tips, then list, matching slots 1 to 3 of the subclass's binding array.
     */
    protected ActivityPermissionAppListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvTitle,
            TextView tvDescTips,
            RecyclerView rvPermission) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvDescTips = tvDescTips;
        this.rvPermission = rvPermission;
    }

    @NonNull
    public static ActivityPermissionAppListBinding inflate(@NonNull LayoutInflater inflater) {
        // The caller attaches binding.getRoot() itself, since no parent is given.
        return ViewDataBinding.<ActivityPermissionAppListBinding>inflateInternal(inflater, R.layout.activity_permission_app_list, null, false, null);
    }
}
