/*
 * Holds final references to the nine views of the background app screen: scan and clean Lottie
 * animation views, a content layout, a recycler list and five text views. A subclass passes the
 * views to the protected constructor. That constructor sets up ViewDataBinding with the binding
 * component, root and observed-field count before assigning the fields, which stay fixed after
 * that.
 */
package com.jallenia.power.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityKillBackgroundAppBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView scanAnimation;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LottieAnimationView cleanAnimation;
    @NonNull
    public final RecyclerView appList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final TextView countText;

    /**
     * The two LottieAnimationView arguments and the five TextView arguments are matched to fields
     * only by position, so the caller's order decides which view scanAnimation, cleanAnimation and
     * each text field refer to.
     */
    protected ActivityKillBackgroundAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               LottieAnimationView scanAnimation, ConstraintLayout contentLayout,
                                               LottieAnimationView cleanAnimation, RecyclerView appList,
                                               TextView titleText, TextView subtitleText, TextView sizeText,
                                               TextView buttonText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scanAnimation = scanAnimation;
        this.contentLayout = contentLayout;
        this.cleanAnimation = cleanAnimation;
        this.appList = appList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.sizeText = sizeText;
        this.buttonText = buttonText;
        this.countText = countText;
    }
}
