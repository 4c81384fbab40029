package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.power.R;

/**
 * Binding of one uninstall page (layout layout_app_uninstall): the app list and the feed ad container.
 */
public abstract class LayoutAppUninstallBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout adContainer;

    protected LayoutAppUninstallBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView,
            FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.adContainer = adContainer;
    }

    @NonNull
    public static LayoutAppUninstallBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<LayoutAppUninstallBinding>inflateInternal(inflater, R.layout.layout_app_uninstall, null, false, null);
    }
}
