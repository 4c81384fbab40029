/*
 * Holds final, non-null references to twelve views of one layout. They are four ImageViews, four
 * TextViews, a RelativeLayout, a LinearLayout, a ShapeLinearLayout and a ViewPager from
 * androidx.viewpager rather than ViewPager2. A subclass passes them by position to the protected
 * constructor, which assigns each field once; nothing else is stored.
 */
package com.jallenia.tools.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.allen.library.shape.ShapeLinearLayout;

public abstract class ActivityImageViewPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ViewPager imagePager;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final ShapeLinearLayout infoPanel;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Parameter order differs from field order: the four ImageViews come first and imagePager comes
   * last. The subclass must pass its views in exactly this sequence, because two arguments of the
   * same type can be swapped without any compile error.
   */
  protected ActivityImageViewPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIcon, ImageView saveIcon, ImageView shareIcon,
      ImageView deleteIcon, LinearLayout bottomBar, TextView pageText, TextView nameText,
      TextView sizeText, RelativeLayout topBar, TextView indexText,
      ShapeLinearLayout infoPanel, ViewPager imagePager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.saveIcon = saveIcon;
    this.shareIcon = shareIcon;
    this.deleteIcon = deleteIcon;
    this.bottomBar = bottomBar;
    this.pageText = pageText;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.topBar = topBar;
    this.indexText = indexText;
    this.infoPanel = infoPanel;
    this.imagePager = imagePager;
  }
}
