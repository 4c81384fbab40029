/*
 * Exposes fifteen views as public final fields: two FrameLayouts, two LinearLayoutCompat
 * containers, an ImageView, a TextInputEditText, a RecyclerView, a MyDashboardView and seven
 * TextViews. A subclass looks the views up and passes them to the protected constructor. That
 * constructor forwards the root and observed-field count to ViewDataBinding and stores each view
 * once.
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

public abstract class ActivityPingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout pingFrame;

  @NonNull
  public final TextView pingText;

  @NonNull
  public final ImageView pingImage;

  @NonNull
  public final LinearLayoutCompat pingLayout;

  /**
   * TextInputEditText comes from the Material components library and extends EditText, so this is
   * the editable text field among the views.
   */
  @NonNull
  public final TextInputEditText pingInput;

  @NonNull
  public final RecyclerView pingRecyclerView;

  /**
   * This binding only holds the MyDashboardView reference and calls nothing on it.
   */
  @NonNull
  public final MyDashboardView pingDashboard;

  @NonNull
  public final LinearLayoutCompat pingSecondLayout;

  @NonNull
  public final TextView pingTextOne;

  @NonNull
  public final TextView pingTextTwo;

  @NonNull
  public final TextView pingTextThree;

  @NonNull
  public final TextView pingTextFour;

  @NonNull
  public final TextView pingTextFive;

  @NonNull
  public final FrameLayout pingSecondFrame;

  @NonNull
  public final TextView pingTextSix;

  /**
   * All arguments are positional. The seven TextView parameters are split up by other types, with
   * pingText second and pingTextSix last, after pingSecondFrame, so swapping two of them compiles
   * silently.
   */
  protected ActivityPingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout pingFrame, TextView pingText, ImageView pingImage, LinearLayoutCompat pingLayout,
      TextInputEditText pingInput, RecyclerView pingRecyclerView, MyDashboardView pingDashboard,
      LinearLayoutCompat pingSecondLayout, TextView pingTextOne, TextView pingTextTwo,
      TextView pingTextThree, TextView pingTextFour, TextView pingTextFive,
      FrameLayout pingSecondFrame, TextView pingTextSix) {
    // The observed-field count reaches ViewDataBinding before any view is stored. Each assignment
    // below copies the reference as is.
    super(_bindingComponent, _root, _localFieldCount);
    this.pingFrame = pingFrame;
    this.pingText = pingText;
    this.pingImage = pingImage;
    this.pingLayout = pingLayout;
    this.pingInput = pingInput;
    this.pingRecyclerView = pingRecyclerView;
    this.pingDashboard = pingDashboard;
    this.pingSecondLayout = pingSecondLayout;
    this.pingTextOne = pingTextOne;
    this.pingTextTwo = pingTextTwo;
    this.pingTextThree = pingTextThree;
    this.pingTextFour = pingTextFour;
    this.pingTextFive = pingTextFive;
    this.pingSecondFrame = pingSecondFrame;
    this.pingTextSix = pingTextSix;
  }
}
