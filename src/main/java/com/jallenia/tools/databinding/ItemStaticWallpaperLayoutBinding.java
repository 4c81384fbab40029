package com.jallenia.tools.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout item_static_wallpaper_layout. Its screen is not in the build yet, so the binding has no view fields.
 */
public abstract class ItemStaticWallpaperLayoutBinding extends ViewDataBinding {
    protected ItemStaticWallpaperLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
