/*
 * Holds typed, non-null references to three views of an animation screen: a container layout, a
 * Lottie animation view and a progress label. A subclass finds these views in the inflated layout
 * and passes them to the protected constructor, which stores each one in a public final field that
 * callers read directly.
 */
package com.jallenia.power.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityAnimationBinding extends ViewDataBinding {


  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView progressText;

  protected ActivityAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerLayout, LottieAnimationView animationView, TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.animationView = animationView;
    this.progressText = progressText;
  }

}
