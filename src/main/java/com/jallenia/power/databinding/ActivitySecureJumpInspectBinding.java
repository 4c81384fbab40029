/*
 * Exposes the scan layout's animation and its two texts as final fields, and offers an inflate
 * factory that builds a binding from that layout. The constructor only stores the views the
 * subclass passes, in field order.
 */
package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.power.R;

/**
 * Binding of the scan screen (layout activity_secure_jump_inspect): its animation, percent and status texts.
 */
public abstract class ActivitySecureJumpInspectBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final TextView statusText;

    protected ActivitySecureJumpInspectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView lottieView,
            TextView percentText,
            TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieView = lottieView;
        this.percentText = percentText;
        this.statusText = statusText;
    }

    @NonNull
    public static ActivitySecureJumpInspectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates activity_secure_jump_inspect detached, with no parent and no binding component.
        // The caller then adds getRoot() to the screen.
        return ViewDataBinding.<ActivitySecureJumpInspectBinding>inflateInternal(inflater, R.layout.activity_secure_jump_inspect, null, false, null);
    }
}
