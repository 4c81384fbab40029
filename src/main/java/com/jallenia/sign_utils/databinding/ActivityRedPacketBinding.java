/*
 * Declares typed references to every view of the red-packet screen layout, including the scroll
 * view at its root. Each field is final and is set once by the constructor. A subclass looks the
 * views up and passes them to the constructor in its parameter order. The getters below expose
 * some of the same views under the names the screen's code uses.
 */
package com.jallenia.sign_utils.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daasuu.bl.BubbleLayout;
import com.stx.xmarqueeview.XMarqueeView;

/**
 * Abstract: a subclass finds the views and implements the binding lifecycle, while this class only
 * stores the references.
 */
public abstract class ActivityRedPacketBinding extends ViewDataBinding {
  /**
   * Each of the seven day slots owns three views: a container slotNLayout, an image slotNImage and
   * a label slotNText. Only the image and the label have getters; the container is reached through
   * its public field.
   */
  @NonNull
  public final LinearLayout slot1Layout;

  @NonNull
  public final LinearLayout slot2Layout;

  @NonNull
  public final LinearLayout slot3Layout;

  @NonNull
  public final LinearLayout slot4Layout;

  @NonNull
  public final LinearLayout slot5Layout;

  @NonNull
  public final LinearLayout slot6Layout;

  @NonNull
  public final LinearLayout slot7Layout;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView bubbleText;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout slotsLayout;

  @NonNull
  public final XMarqueeView marqueeView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView slot1Image;

  @NonNull
  public final ImageView slot2Image;

  @NonNull
  public final ImageView slot3Image;

  @NonNull
  public final ImageView slot4Image;

  @NonNull
  public final ImageView slot5Image;

  @NonNull
  public final ImageView slot6Image;

  @NonNull
  public final ImageView slot7Image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView bannerImage;

  /**
   * The root of the layout. The subclass passes its root entry here and clears that view's tag
   * after construction.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView slot1Text;

  @NonNull
  public final TextView slot2Text;

  @NonNull
  public final TextView slot3Text;

  @NonNull
  public final TextView slot4Text;

  @NonNull
  public final TextView slot5Text;

  @NonNull
  public final TextView slot6Text;

  @NonNull
  public final TextView slot7Text;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView suffixText;

  /**
   * Parameters arrive in a fixed order that differs from the order of views in the layout. Each
   * one is stored as-is, with no null check. A subclass must pass them in exactly this sequence,
   * or views land in the wrong fields. Swapping two views of the same type would not even fail the
   * subclass's casts.
   */
  protected ActivityRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout slot1Layout, LinearLayout slot2Layout, LinearLayout slot3Layout,
      LinearLayout slot4Layout, LinearLayout slot5Layout, LinearLayout slot6Layout,
      LinearLayout slot7Layout, BubbleLayout bubbleLayout, ImageView backImage,
      ConstraintLayout contentLayout, TextView valueText, RecyclerView recyclerView,
      ImageView actionImage, ImageView contentImage, TextView bubbleText, LinearLayout listLayout,
      TextView hintText, LinearLayout slotsLayout, XMarqueeView marqueeView, LinearLayout infoLayout,
      TextView labelText, TextView actionText, ImageView slot1Image, ImageView slot2Image,
      ImageView slot3Image, ImageView slot4Image, ImageView slot5Image, ImageView slot6Image,
      ImageView slot7Image, ProgressBar progressBar, TextView descriptionText, ImageView bannerImage,
      NestedScrollView scrollView, Space space, TextView slot1Text, TextView slot2Text,
      TextView slot3Text, TextView slot4Text, TextView slot5Text, TextView slot6Text,
      TextView slot7Text, TextView titleText, TextView progressText, TextView footerText,
      TextView suffixText) {
    // Hands the component, the root and the count of observed fields to ViewDataBinding before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.slot1Layout = slot1Layout;
    this.slot2Layout = slot2Layout;
    this.slot3Layout = slot3Layout;
    this.slot4Layout = slot4Layout;
    this.slot5Layout = slot5Layout;
    this.slot6Layout = slot6Layout;
    this.slot7Layout = slot7Layout;
    this.bubbleLayout = bubbleLayout;
    this.backImage = backImage;
    this.contentLayout = contentLayout;
    this.valueText = valueText;
    this.recyclerView = recyclerView;
    this.actionImage = actionImage;
    this.contentImage = contentImage;
    this.bubbleText = bubbleText;
    this.listLayout = listLayout;
    this.hintText = hintText;
    this.slotsLayout = slotsLayout;
    this.marqueeView = marqueeView;
    this.infoLayout = infoLayout;
    this.labelText = labelText;
    this.actionText = actionText;
    this.slot1Image = slot1Image;
    this.slot2Image = slot2Image;
    this.slot3Image = slot3Image;
    this.slot4Image = slot4Image;
    this.slot5Image = slot5Image;
    this.slot6Image = slot6Image;
    this.slot7Image = slot7Image;
    this.progressBar = progressBar;
    this.descriptionText = descriptionText;
    this.bannerImage = bannerImage;
    this.scrollView = scrollView;
    this.space = space;
    this.slot1Text = slot1Text;
    this.slot2Text = slot2Text;
    this.slot3Text = slot3Text;
    this.slot4Text = slot4Text;
    this.slot5Text = slot5Text;
    this.slot6Text = slot6Text;
    this.slot7Text = slot7Text;
    this.titleText = titleText;
    this.progressText = progressText;
    this.footerText = footerText;
    this.suffixText = suffixText;
  }

  /*
   * The screen's code (RedPacketActivity) names these views by their on-screen roles; they are the fields above:
   * the back arrow, the withdraw packet, the money and its expiry, the bubble over the progress bar, the reward
   * button and its used-up grey form, the rules link, the history list and the seven day packets with their labels.
   */
  public ImageView getIvBack() {
    // Same object as the public backImage field; the getter adds no state and no check.
    return backImage;
  }

  public ImageView getIvDeposit() {
    // The withdraw packet image is held in contentImage, so searching for the getter's name will
    // not lead to the field.
    return contentImage;
  }

  public XMarqueeView getMarquee() {
    return marqueeView;
  }

  public TextView getTvMoney() {
    return valueText;
  }

  public TextView getTvTimeUp() {
    return labelText;
  }

  public TextView getTvLeftMoney() {
    // The label inside the bubble, bubbleText, serves as the left-money text.
    return bubbleText;
  }

  public ProgressBar getPb() {
    return progressBar;
  }

  public TextView getTvReward() {
    return actionText;
  }

  public TextView getTvRewardGray() {
    // The greyed reward button is its own TextView, descriptionText, separate from actionText,
    // which getTvReward returns.
    return descriptionText;
  }

  public TextView getTvRule() {
    // The rules link is footerText.
    return footerText;
  }

  public RecyclerView getRcvHistory() {
    return recyclerView;
  }

  public ImageView getPacket1() {
    // getPacketN returns slotNImage and getStatusN returns slotNText, for N from 1 to 7. Day N
    // therefore maps to slot N of the layout.
    return slot1Image;
  }

  public ImageView getPacket2() {
    return slot2Image;
  }

  public ImageView getPacket3() {
    return slot3Image;
  }

  public ImageView getPacket4() {
    return slot4Image;
  }

  public ImageView getPacket5() {
    return slot5Image;
  }

  public ImageView getPacket6() {
    return slot6Image;
  }

  public ImageView getPacket7() {
    return slot7Image;
  }

  public TextView getStatus1() {
    return slot1Text;
  }

  public TextView getStatus2() {
    return slot2Text;
  }

  public TextView getStatus3() {
    return slot3Text;
  }

  public TextView getStatus4() {
    return slot4Text;
  }

  public TextView getStatus5() {
    return slot5Text;
  }

  public TextView getStatus6() {
    return slot6Text;
  }

  public TextView getStatus7() {
    return slot7Text;
  }
}
