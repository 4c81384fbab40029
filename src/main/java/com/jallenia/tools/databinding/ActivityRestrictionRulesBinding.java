/*
 * Holds fourteen view references of mixed types as public final fields: a ShapeFrameLayout from a
 * third-party library, AppCompat image and text views, two LinearLayouts and one plain View. The
 * protected constructor forwards the binding component, root view and observed-field count to
 * ViewDataBinding, then stores each view exactly as passed.
 */
package com.jallenia.tools.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeFrameLayout;

/**
 * Abstract, so a subclass must resolve each view from the layout and call the constructor with
 * them.
 */
public abstract class ActivityRestrictionRulesBinding extends ViewDataBinding {
  @NonNull
  public final ShapeFrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView detailText;

  /**
   * Typed as plain View, so callers get only the View API from this field.
   */
  @NonNull
  public final View dividerView;

  /**
   * The parameters are positional; a subclass must pass views in this order. The eight
   * AppCompatTextView parameters in a row cannot catch a swap at compile time.
   */
  protected ActivityRestrictionRulesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeFrameLayout frameContainer, AppCompatImageView iconImage,
      AppCompatImageView closeIcon, LinearLayout leftPanel, LinearLayout rightPanel,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView footerText,
      AppCompatTextView valueText, AppCompatTextView labelText, AppCompatTextView summaryText,
      AppCompatTextView statusText, AppCompatTextView detailText, View dividerView) {
    // ViewDataBinding receives the component, root and field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.iconImage = iconImage;
    this.closeIcon = closeIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.summaryText = summaryText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.dividerView = dividerView;
  }
}
