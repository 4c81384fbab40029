/*
 * Holds typed references to the 43 views of one screen so callers reach them as public final
 * fields instead of looking them up by id. No view is found here. A concrete subclass locates each
 * view and hands it to the protected constructor. The constructor forwards the root view and the
 * observed-field count to ViewDataBinding, then stores each view argument in the field of the same
 * name. Fields are assigned once and never change, so a binding object stays tied to the view tree
 * it was built from.
 */
package com.jallenia.tools.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;

/**
 * Abstract because ViewDataBinding's rebinding methods (invalidateAll, hasPendingBindings,
 * setVariable, onFieldChange, executeBindings) are left to the subclass; this level adds only the
 * view fields.
 */
public abstract class ActivityInternetSpeedKnowledgeBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView ivSecondImage1;

  @NonNull
  public final ImageFilterView ivThirdImage2;

  @NonNull
  public final ImageFilterView ivFourthImage3;

  @NonNull
  public final TextView tvThirdText3;

  @NonNull
  public final ImageFilterView ivThirdImage1;

  @NonNull
  public final ImageFilterView ivFourthImage1;

  @NonNull
  public final ImageFilterView ivSecondImage3;

  @NonNull
  public final ImageFilterView ivFirstImage4;

  @NonNull
  public final ImageFilterView ivFirstImage2;

  @NonNull
  public final ImageFilterView ivFirstImage3;

  @NonNull
  public final ImageFilterView ivFirstImage1;

  @NonNull
  public final ImageFilterView ivFifthImage1;

  @NonNull
  public final ImageFilterView ivFourthImage2;

  @NonNull
  public final ImageFilterView ivThirdImage3;

  @NonNull
  public final ImageFilterView ivThirdImage4;

  @NonNull
  public final ImageFilterView ivSecondImage2;

  /**
   * layoutFourth and layoutThird are LinearLayoutCompat, while cardFirst, cardSecond and cardFifth
   * are ShapeLinearLayout. Changing a view's class means updating the field, the constructor
   * parameter and the cast that feeds it together.
   */
  @NonNull
  public final LinearLayoutCompat layoutFourth;

  @NonNull
  public final ShapeLinearLayout cardFirst;

  @NonNull
  public final ShapeLinearLayout cardSecond;

  @NonNull
  public final LinearLayoutCompat layoutThird;

  @NonNull
  public final ShapeLinearLayout cardFifth;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View headerSpace;

  @NonNull
  public final TextView tvThirdText2;

  @NonNull
  public final TextView tvSecondText3;

  @NonNull
  public final TextView tvSecondText4;

  @NonNull
  public final TextView tvSecondText5;

  @NonNull
  public final TextView tvThirdText1;

  @NonNull
  public final TextView tvFourthText3;

  @NonNull
  public final TextView tvFourthText2;

  @NonNull
  public final TextView tvSecondText1;

  @NonNull
  public final TextView tvSecondText2;

  @NonNull
  public final TextView tvFirstText5;

  @NonNull
  public final TextView tvFirstText3;

  @NonNull
  public final TextView tvFirstText4;

  @NonNull
  public final TextView tvFirstText2;

  @NonNull
  public final TextView tvFirstText1;

  @NonNull
  public final TextView tvFifthText1;

  @NonNull
  public final TextView tvFifthText2;

  /**
   * The only text field declared as ShapeTextView instead of TextView.
   */
  @NonNull
  public final ShapeTextView tvFifthShape;

  @NonNull
  public final TextView tvSecondText6;

  @NonNull
  public final TextView tvFirstText6;

  @NonNull
  public final TextView tvFirstText7;

  @NonNull
  public final TextView tvFourthText1;

  /**
   * Parameters are positional and many share a type: 15 ImageFilterView and 21 TextView. Swapping
   * two arguments of the same type still compiles but wires the wrong view to a field, so callers
   * must follow this exact order.
   */
  protected ActivityInternetSpeedKnowledgeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterView ivSecondImage1, ImageFilterView ivThirdImage2,
      ImageFilterView ivFourthImage3, TextView tvThirdText3, ImageFilterView ivThirdImage1,
      ImageFilterView ivFourthImage1, ImageFilterView ivSecondImage3, ImageFilterView ivFirstImage4,
      ImageFilterView ivFirstImage2, ImageFilterView ivFirstImage3, ImageFilterView ivFirstImage1,
      ImageFilterView ivFifthImage1, ImageFilterView ivFourthImage2, ImageFilterView ivThirdImage3,
      ImageFilterView ivThirdImage4, ImageFilterView ivSecondImage2, LinearLayoutCompat layoutFourth,
      ShapeLinearLayout cardFirst, ShapeLinearLayout cardSecond, LinearLayoutCompat layoutThird,
      ShapeLinearLayout cardFifth, View headerSpace, TextView tvThirdText2, TextView tvSecondText3,
      TextView tvSecondText4, TextView tvSecondText5, TextView tvThirdText1, TextView tvFourthText3,
      TextView tvFourthText2, TextView tvSecondText1, TextView tvSecondText2, TextView tvFirstText5,
      TextView tvFirstText3, TextView tvFirstText4, TextView tvFirstText2, TextView tvFirstText1,
      TextView tvFifthText1, TextView tvFifthText2, ShapeTextView tvFifthShape,
      TextView tvSecondText6, TextView tvFirstText6, TextView tvFirstText7, TextView tvFourthText1) {
    // super must come first. It records the root view and the number of observable fields
    // ViewDataBinding will watch, which the subclass in this document passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain reference assignments: no view is inspected or modified, and a null argument is stored
    // as is.
    this.ivSecondImage1 = ivSecondImage1;
    this.ivThirdImage2 = ivThirdImage2;
    this.ivFourthImage3 = ivFourthImage3;
    this.tvThirdText3 = tvThirdText3;
    this.ivThirdImage1 = ivThirdImage1;
    this.ivFourthImage1 = ivFourthImage1;
    this.ivSecondImage3 = ivSecondImage3;
    this.ivFirstImage4 = ivFirstImage4;
    this.ivFirstImage2 = ivFirstImage2;
    this.ivFirstImage3 = ivFirstImage3;
    this.ivFirstImage1 = ivFirstImage1;
    this.ivFifthImage1 = ivFifthImage1;
    this.ivFourthImage2 = ivFourthImage2;
    this.ivThirdImage3 = ivThirdImage3;
    this.ivThirdImage4 = ivThirdImage4;
    this.ivSecondImage2 = ivSecondImage2;
    this.layoutFourth = layoutFourth;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.layoutThird = layoutThird;
    this.cardFifth = cardFifth;
    this.headerSpace = headerSpace;
    this.tvThirdText2 = tvThirdText2;
    this.tvSecondText3 = tvSecondText3;
    this.tvSecondText4 = tvSecondText4;
    this.tvSecondText5 = tvSecondText5;
    this.tvThirdText1 = tvThirdText1;
    this.tvFourthText3 = tvFourthText3;
    this.tvFourthText2 = tvFourthText2;
    this.tvSecondText1 = tvSecondText1;
    this.tvSecondText2 = tvSecondText2;
    this.tvFirstText5 = tvFirstText5;
    this.tvFirstText3 = tvFirstText3;
    this.tvFirstText4 = tvFirstText4;
    this.tvFirstText2 = tvFirstText2;
    this.tvFirstText1 = tvFirstText1;
    this.tvFifthText1 = tvFifthText1;
    this.tvFifthText2 = tvFifthText2;
    this.tvFifthShape = tvFifthShape;
    this.tvSecondText6 = tvSecondText6;
    this.tvFirstText6 = tvFirstText6;
    this.tvFirstText7 = tvFirstText7;
    this.tvFourthText1 = tvFourthText1;
  }
}
