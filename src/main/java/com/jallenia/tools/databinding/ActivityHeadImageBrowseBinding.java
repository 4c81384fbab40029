/*
 * Holds final, non-null references to five views of one layout: a ShapeLinearLayout, a ViewPager2,
 * two ImageViews and a TextView. A subclass passes them by position to the protected constructor,
 * which assigns each field once; nothing else is stored.
 */
package com.jallenia.tools.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.allen.library.shape.ShapeLinearLayout;

public abstract class ActivityHeadImageBrowseBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 imagePager;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final TextView pageIndicatorText;

  @NonNull
  public final ImageView prevIcon;

  @NonNull
  public final ShapeLinearLayout toolbarLayout;

  /**
   * Parameter order, not field order, decides which view each field gets. The subclass's first
   * view argument becomes toolbarLayout.
   */
  protected ActivityHeadImageBrowseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeLinearLayout toolbarLayout, ViewPager2 imagePager,
      ImageView prevIcon, ImageView nextIcon, TextView pageIndicatorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.imagePager = imagePager;
    this.prevIcon = prevIcon;
    this.nextIcon = nextIcon;
    this.pageIndicatorText = pageIndicatorText;
  }
}
