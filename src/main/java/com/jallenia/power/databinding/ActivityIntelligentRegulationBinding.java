/*
 * Gives screen code typed access to the views of the intelligent regulation screen: six image
 * views, two Lottie animation views, two layouts, five progress bars, a recycler list and five
 * text views. A subclass looks up all twenty-one and passes them to the protected constructor.
 * That constructor first sets up ViewDataBinding with the binding component, root and
 * observed-field count, then stores each view in a final field. Nothing here updates the views;
 * callers drive them through these fields.
 */
package com.jallenia.power.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityIntelligentRegulationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final ImageView batteryImage;
    @NonNull
    public final ImageView cpuImage;
    @NonNull
    public final ImageView memoryImage;
    @NonNull
    public final ImageView tempImage;
    /**
     * scanAnimation and loadingAnimation share the LottieAnimationView type, so only argument
     * position keeps them apart.
     */
    @NonNull
    public final LottieAnimationView scanAnimation;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final LinearLayout resultLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    /**
     * The five progress bars are independent views; this class sets no range or value on any of
     * them.
     */
    @NonNull
    public final ProgressBar cpuProgress;
    @NonNull
    public final ProgressBar memoryProgress;
    @NonNull
    public final ProgressBar storageProgress;
    @NonNull
    public final ProgressBar batteryProgress;
    @NonNull
    public final ProgressBar tempProgress;
    @NonNull
    public final RecyclerView appList;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;

    /**
     * Twenty-one views follow the three parent arguments and are assigned by position. Several
     * ImageView, ProgressBar and TextView arguments sit next to each other, so a reordered call
     * still compiles but changes which view each field holds.
     */
    protected ActivityIntelligentRegulationBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            ImageView statusImage, ImageView batteryImage, ImageView cpuImage, ImageView memoryImage,
            ImageView tempImage, LottieAnimationView scanAnimation, ImageView checkImage,
            LinearLayout resultLayout, ConstraintLayout contentLayout, LottieAnimationView loadingAnimation,
            ProgressBar cpuProgress, ProgressBar memoryProgress, ProgressBar storageProgress,
            ProgressBar batteryProgress, ProgressBar tempProgress, RecyclerView appList,
            TextView statusText, TextView percentText, TextView sizeText, TextView timeText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusImage = statusImage;
        this.batteryImage = batteryImage;
        this.cpuImage = cpuImage;
        this.memoryImage = memoryImage;
        this.tempImage = tempImage;
        this.scanAnimation = scanAnimation;
        this.checkImage = checkImage;
        this.resultLayout = resultLayout;
        this.contentLayout = contentLayout;
        this.loadingAnimation = loadingAnimation;
        this.cpuProgress = cpuProgress;
        this.memoryProgress = memoryProgress;
        this.storageProgress = storageProgress;
        this.batteryProgress = batteryProgress;
        this.tempProgress = tempProgress;
        this.appList = appList;
        this.statusText = statusText;
        this.percentText = percentText;
        this.sizeText = sizeText;
        this.timeText = timeText;
        this.titleText = titleText;
    }
}
