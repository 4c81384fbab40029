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
 * Exposes fourteen views of a cache clearing progress screen as public final fields: a root and a
 * cleaning container, an icon, three Lottie animations for cleaning, scanning and completion, a
 * detail section, a RecyclerView, a footer and five text labels. A subclass resolves the views
 * from the inflated layout and hands them to the protected constructor, which stores each one
 * unchanged. All three animations are plain fields, and nothing here starts, stops or switches
 * between them.
 */
public abstract class ActivityCacheClearingBinding extends ViewDataBinding {


  /**
   * Although it is named rootLayout, the subclass fills this from slot 4, not from slot 0, which
   * is the real root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout cleaningLayout;

  @NonNull
  public final ImageView iconImage;

  /**
   * The three animation fields come from slots 10, 2 and 5 in the subclass, in the order
   * cleanAnimation, scanAnimation, completeAnimation.
   */
  @NonNull
  public final LottieAnimationView cleanAnimation;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LottieAnimationView scanAnimation;

  @NonNull
  public final LottieAnimationView completeAnimation;

  /**
   * The list is only stored; it gets no adapter here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * statusText, progressText, sizeText, totalSizeText and actionText take slots 11, 3, 6, 12 and
   * 9, so the labels are not in slot order.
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

  protected ActivityCacheClearingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout cleaningLayout, ImageView iconImage,
      LottieAnimationView cleanAnimation, LinearLayout detailLayout,
      LottieAnimationView scanAnimation, LottieAnimationView completeAnimation,
      RecyclerView recyclerView, LinearLayout footerLayout, TextView statusText,
      TextView progressText, TextView sizeText, TextView totalSizeText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cleaningLayout = cleaningLayout;
    this.iconImage = iconImage;
    this.cleanAnimation = cleanAnimation;
    this.detailLayout = detailLayout;
    this.scanAnimation = scanAnimation;
    this.completeAnimation = completeAnimation;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
    this.statusText = statusText;
    this.progressText = progressText;
    this.sizeText = sizeText;
    this.totalSizeText = totalSizeText;
    this.actionText = actionText;
  }

}
