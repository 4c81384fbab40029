package com.jallenia.tools.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a picture cell of the emoticon and image tabs (layout item_common_tab_viewpage_layout): its image.
 */
public abstract class ItemCommonTabViewpageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;

    /**
     * The Impl passes slot 1 of mapBindings here. ivImage is final and is set only in this
     * constructor.
     */
    protected ItemCommonTabViewpageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 ImageView ivImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
    }
}
