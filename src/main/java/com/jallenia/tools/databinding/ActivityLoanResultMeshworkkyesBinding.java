/*
 * Holds the same kinds of seven views as the other result binding, but in a different order:
 * image, linear layout, RecyclerView, relative layout, then three text views. References are set
 * once in the protected constructor and exposed as public final fields.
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

public abstract class ActivityLoanResultMeshworkkyesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView meshImage;

  @NonNull
  public final LinearLayout meshLinearLayout;

  @NonNull
  public final RecyclerView meshRecyclerView;

  @NonNull
  public final RelativeLayout meshRelativeLayout;

  @NonNull
  public final TextView meshTextOne;

  @NonNull
  public final TextView meshTextTwo;

  @NonNull
  public final TextView meshTextThree;

  /**
   * Parameter order follows the field order above, not the other result binding's. The three
   * TextView parameters can be swapped without a compile error.
   */
  protected ActivityLoanResultMeshworkkyesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView meshImage, LinearLayout meshLinearLayout,
      RecyclerView meshRecyclerView, RelativeLayout meshRelativeLayout, TextView meshTextOne,
      TextView meshTextTwo, TextView meshTextThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.meshImage = meshImage;
    this.meshLinearLayout = meshLinearLayout;
    this.meshRecyclerView = meshRecyclerView;
    this.meshRelativeLayout = meshRelativeLayout;
    this.meshTextOne = meshTextOne;
    this.meshTextTwo = meshTextTwo;
    this.meshTextThree = meshTextThree;
  }
}
