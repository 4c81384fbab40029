/*
 * Keeps typed references to seven views: a linear and a relative layout, an image, three text
 * views and a RecyclerView. A subclass fills them once through the protected constructor, and they
 * are exposed as public final fields.
 */
package com.jallenia.tools.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityLoanResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout resultLinearLayout;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final TextView resultTextOne;

  @NonNull
  public final TextView resultTextTwo;

  @NonNull
  public final TextView resultTextThree;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final RelativeLayout resultRelativeLayout;

  /**
   * The three TextView parameters share a type, so passing them in the wrong order compiles but
   * swaps resultTextOne, resultTextTwo and resultTextThree.
   */
  protected ActivityLoanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout resultLinearLayout, ImageView resultImage, TextView resultTextOne,
      TextView resultTextTwo, TextView resultTextThree, RecyclerView resultRecyclerView,
      RelativeLayout resultRelativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultLinearLayout = resultLinearLayout;
    this.resultImage = resultImage;
    this.resultTextOne = resultTextOne;
    this.resultTextTwo = resultTextTwo;
    this.resultTextThree = resultTextThree;
    this.resultRecyclerView = resultRecyclerView;
    this.resultRelativeLayout = resultRelativeLayout;
  }
}
