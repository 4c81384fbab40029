/*
 * Declares eighteen view references for a ping layout variant as public final fields, assigned
 * once in the protected constructor. Compared with the Fspt and Lib bindings, a
 * CircularProgressBar from a third-party library takes the slot of MyDashboardView, and three more
 * TextViews follow hintText. ActivityPingRoundnessBindingImpl supplies every view, and the first
 * three arguments go to ViewDataBinding.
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

import com.google.android.material.textfield.TextInputEditText;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public abstract class ActivityPingRoundnessBinding extends ViewDataBinding {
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
   * Filled from slot 5 of the Impl's array, cast to CircularProgressBar.
   */
  @NonNull
  public final CircularProgressBar progressBar;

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
   * progressLabel, countText and badgeText come from slots 11, 13 and 3 of the Impl's array.
   */
  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView badgeText;

  /**
   * The parameters are positional and must match the order of the Impl's super call. Neighbouring
   * TextView parameters cannot catch a swap at compile time.
   */
  protected ActivityPingRoundnessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, TextView titleText, ImageView imageView,
      LinearLayoutCompat linearLayout, TextInputEditText inputEditText,
      RecyclerView recyclerView, CircularProgressBar progressBar,
      LinearLayoutCompat footerLayout, TextView valueText, TextView labelText,
      TextView summaryText, TextView statusText, TextView detailText,
      FrameLayout bottomFrame, TextView hintText, TextView progressLabel,
      TextView countText, TextView badgeText) {
    // Receives 0 for _localFieldCount from the Impl, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.titleText = titleText;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.inputEditText = inputEditText;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.footerLayout = footerLayout;
    this.valueText = valueText;
    this.labelText = labelText;
    this.summaryText = summaryText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.bottomFrame = bottomFrame;
    this.hintText = hintText;
    this.progressLabel = progressLabel;
    this.countText = countText;
    this.badgeText = badgeText;
  }
}
