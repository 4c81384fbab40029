package com.jallenia.power.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Exposes fourteen views of a cache clearing screen as public final fields: back and clean images,
 * three section layouts, a Lottie loading animation, a RecyclerView, a footer and five text
 * labels. A subclass looks the views up in the inflated layout and passes them, in parameter
 * order, to the protected constructor, which assigns each to its field. Callers then reach the
 * views through these fields, and no listeners or data are attached here.
 */
public abstract class ActivityCacheClearBinding extends ViewDataBinding {


  /**
   * Despite its name, this field is filled from slot 1 of the subclass's bindings, while the real
   * root view is slot 0.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView cleanImage;

  @NonNull
  public final LinearLayout cacheLayout;

  @NonNull
  public final LinearLayout appLayout;

  @NonNull
  public final LinearLayout otherLayout;

  /**
   * This is the only Lottie view on this screen; the subclass fills it from slot 2.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * The RecyclerView is only stored; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * The five labels that follow take slots 14, 3, 8, 10 and 9 in the subclass, in that order.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView totalSizeText;

  @NonNull
  public final TextView actionText;

  protected ActivityCacheClearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView backImage, ImageView cleanImage,
      LinearLayout cacheLayout, LinearLayout appLayout, LinearLayout otherLayout,
      LottieAnimationView loadingAnimation, RecyclerView recyclerView, LinearLayout footerLayout,
      TextView statusText, TextView progressText, TextView sizeText, TextView totalSizeText,
      TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.cleanImage = cleanImage;
    this.cacheLayout = cacheLayout;
    this.appLayout = appLayout;
    this.otherLayout = otherLayout;
    this.loadingAnimation = loadingAnimation;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
    this.statusText = statusText;
    this.progressText = progressText;
    this.sizeText = sizeText;
    this.totalSizeText = totalSizeText;
    this.actionText = actionText;
  }

}
