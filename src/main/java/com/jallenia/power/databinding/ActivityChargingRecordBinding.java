package com.jallenia.power.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;

/**
 * Holds typed references to the views of a charging record screen: an outer frame, a back image, a
 * calendar view, month and year labels and the previous and next buttons. A subclass resolves
 * these views from the inflated layout and passes them to the protected constructor, which stores
 * them in public final fields. Nothing here wires the buttons to the calendar or fills the labels.
 */
public abstract class ActivityChargingRecordBinding extends ViewDataBinding {


  /**
   * A FrameLayout that the subclass fills from slot 7; the real root at slot 0 is a separate
   * LinearLayout.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView yearText;

  /**
   * The previous and next buttons are ImageViews that come from slots 5 and 3.
   */
  @NonNull
  public final ImageView prevButton;

  @NonNull
  public final ImageView nextButton;

  protected ActivityChargingRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, ImageView backImage, CalendarView calendarView, TextView monthText,
      TextView yearText, ImageView prevButton, ImageView nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.calendarView = calendarView;
    this.monthText = monthText;
    this.yearText = yearText;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
  }

}
