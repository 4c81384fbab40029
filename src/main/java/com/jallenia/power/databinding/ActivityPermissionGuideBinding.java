/*
 * Holds typed references to the hint text, the guide animation and the close icon of the
 * permission-guide layout. The generated subclass supplies them to the protected constructor,
 * which stores them in the final fields.
 */
package com.jallenia.power.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of the permission guide (layout activity_permission_guide): the hint text, the guide animation and the close icon.
 */
public abstract class ActivityPermissionGuideBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDescTips;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final ImageView ivClose;

    /**
     * The parameters follow slots 1 to 3 of the subclass's array: text, animation, then close
     * icon.
     */
    protected ActivityPermissionGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvDescTips,
            LottieAnimationView lottieView,
            ImageView ivClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDescTips = tvDescTips;
        this.lottieView = lottieView;
        this.ivClose = ivClose;
    }
}
