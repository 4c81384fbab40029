/*
 * Declares the fifteen view references a ping layout exposes to callers, as public final fields
 * assigned once in the protected constructor. ActivityPingFsptBindingImpl finds the views in the
 * inflated tree and passes them in. This class only stores them and forwards the binding
 * component, root and observed-field count to ViewDataBinding.
 */
package com.jallenia.tools.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.tools.view.MyDashboardView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ActivityPingFsptBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * MyDashboardView is a project view class; ActivityPingFsptBindingImpl fills this field from
   * slot 5 of its bindings array.
   */
  @NonNull
  public final MyDashboardView dashboardView;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final TextView hintText;

  /**
   * The parameters are positional. The Impl passes array slots in exactly this order, so swapping
   * two parameters of the same type, such as in the TextView run, would silently put views into
   * the wrong fields without any compile or cast error.
   */
  protected ActivityPingFsptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, TextView titleText, ImageView imageView,
      LinearLayoutCompat linearLayout, TextInputEditText inputEditText,
      RecyclerView recyclerView, MyDashboardView dashboardView,
      LinearLayoutCompat footerLayout, TextView valueText, TextView labelText,
      TextView summaryText, TextView statusText, TextView detailText,
      FrameLayout bottomFrame, TextView hintText) {
    // _localFieldCount is 0 from the Impl, so ViewDataBinding tracks no observable fields for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.titleText = titleText;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.inputEditText = inputEditText;
    this.recyclerView = recyclerView;
    this.dashboardView = dashboardView;
    this.footerLayout = footerLayout;
    this.valueText = valueText;
    this.labelText = labelText;
    this.summaryText = summaryText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.bottomFrame = bottomFrame;
    this.hintText = hintText;
  }
}
