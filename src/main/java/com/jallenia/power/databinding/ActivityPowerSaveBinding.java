/*
 * Gives screen code typed, final references to the twelve views of the power-save layout and an
 * inflate factory. A subclass resolves the views and passes them to the protected constructor,
 * which copies each into its field. The fields are set once and never reassigned, so they stay
 * valid for the life of the binding.
 */
package com.jallenia.power.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.power.R;

/**
 * Binding of one-key power save (layout activity_power_save): back, the result (feed ad container, the standby gained,
 * the recommended functions), the overlay of the run (animation, status, count, app strip) and the splash.
 */
public abstract class ActivityPowerSaveBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final FrameLayout topLayout;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final RecyclerView junkList;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LottieAnimationView ivPowerGoods;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final RecyclerView appList;
    @NonNull
    public final ConstraintLayout llSplash;
    @NonNull
    public final LottieAnimationView lottie;
    @NonNull
    public final TextView tvProgress;

    /**
     * junkList and appList are both RecyclerViews, and ivPowerGoods and lottie are both
     * LottieAnimationViews, so the compiler cannot catch a swapped pair. The subclass must pass
     * slots 4 and 9, and slots 6 and 11, in exactly this order.
     */
    protected ActivityPowerSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconImage,
            FrameLayout topLayout,
            TextView sizeText,
            RecyclerView junkList,
            LinearLayout bottomLayout,
            LottieAnimationView ivPowerGoods,
            TextView actionText,
            TextView statusText,
            RecyclerView appList,
            ConstraintLayout llSplash,
            LottieAnimationView lottie,
            TextView tvProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.topLayout = topLayout;
        this.sizeText = sizeText;
        this.junkList = junkList;
        this.bottomLayout = bottomLayout;
        this.ivPowerGoods = ivPowerGoods;
        this.actionText = actionText;
        this.statusText = statusText;
        this.appList = appList;
        this.llSplash = llSplash;
        this.lottie = lottie;
        this.tvProgress = tvProgress;
    }

    @NonNull
    public static ActivityPowerSaveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates activity_power_save with no parent, no attaching and no binding component, so
        // the returned root is detached until the caller adds it.
        return ViewDataBinding.<ActivityPowerSaveBinding>inflateInternal(inflater, R.layout.activity_power_save, null, false, null);
    }
}
