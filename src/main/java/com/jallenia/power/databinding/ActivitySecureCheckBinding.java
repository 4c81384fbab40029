/*
 * Exposes the three views of the check layout as final fields and inflates the layout into a
 * binding. The protected constructor only stores what the subclass passes, in field order.
 */
package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.power.R;

/**
 * Binding of the privacy check screen (layout activity_secure_check): the shield animation, the row of scanned app icons and the count.
 */
public abstract class ActivitySecureCheckBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView shieldAnimation;
    @NonNull
    public final RecyclerView checkList;
    @NonNull
    public final TextView resultText;

    protected ActivitySecureCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView shieldAnimation,
            RecyclerView checkList,
            TextView resultText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shieldAnimation = shieldAnimation;
        this.checkList = checkList;
        this.resultText = resultText;
    }

    @NonNull
    public static ActivitySecureCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates activity_secure_check with no parent and no binding component. The returned
        // root is detached until the caller adds it to a window or parent.
        return ViewDataBinding.<ActivitySecureCheckBinding>inflateInternal(inflater, R.layout.activity_secure_check, null, false, null);
    }
}
