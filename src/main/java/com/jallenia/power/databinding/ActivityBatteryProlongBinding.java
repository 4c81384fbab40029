package com.jallenia.power.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds non-null references to the two views of a battery prolong screen, an icon image and a
 * content layout. The subclass passes them to the protected constructor, which stores them in
 * public final fields.
 */
public abstract class ActivityBatteryProlongBinding extends ViewDataBinding {


  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout contentLayout;

  protected ActivityBatteryProlongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
  }

}
