/*
 * Holds the single typed view of the red-packet rule screen, its back arrow. A subclass finds that
 * view and hands it to the constructor, which stores it unchecked.
 */
package com.jallenia.sign_utils.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRedPacketRuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  protected ActivityRedPacketRuleBinding(Object _bindingComponent, View _root, int
      _localFieldCount, ImageView backImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
  }

  /** The back arrow under the name RedPacketRuleActivity reads it by. */
  public ImageView getIvBack() {
    return backImage;
  }
}
