/*
 * Holds final, non-null references to 66 views of one layout, so callers can reach each view as a
 * typed field instead of looking it up by id. A subclass collects the views, casts each one and
 * passes them to the protected constructor in its fixed parameter order, which differs from the
 * order the fields are declared in. Each field is assigned once in that constructor. The class
 * declares no bound variables and keeps no other state of its own; rebind scheduling comes from
 * the ViewDataBinding base class.
 */
package com.jallenia.tools.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract so that a layout-specific subclass can supply the view array and override the
 * dirty-flag hooks of ViewDataBinding, while callers depend only on these public fields.
 */
public abstract class ActivityDeviceLibDetailsBinding extends ViewDataBinding {
  /**
   * Fields are declared in a different order from the constructor parameters. A field's position
   * here says nothing about which view it receives, so check the subclass's argument list to see
   * what lands in it.
   */
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView archText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView changelogText;

  @NonNull
  public final TextView checksumText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView linkText;

  /**
   * divider is the only field typed as plain View rather than TextView or ImageView. The
   * subclass's cast to View accepts any view class placed in its slot.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView minVersionText;

  @NonNull
  public final TextView maxVersionText;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView homepageText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView licenseText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView md5Text;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView platformText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView releaseDateText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final TextView shareCountText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView updateText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView uploaderText;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView websiteText;

  /**
   * Views are matched purely by position. Swapping two arguments of the same type still compiles
   * and silently wires the wrong views. Swapping an ImageView and a TextView in the caller fails
   * with a ClassCastException at the caller's cast instead. Example: titleText is the fourth view
   * parameter after the three base arguments, so it receives whatever the caller passes fourth.
   */
  protected ActivityDeviceLibDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIcon, ImageView shareIcon, ImageView moreIcon,
      TextView titleText, TextView nameText, TextView brandText, TextView modelText,
      TextView versionText, TextView sizeText, TextView typeText, TextView statusText,
      ImageView coverImage, ImageView logoImage, ImageView previewImage, TextView authorText,
      TextView dateText, TextView countText, TextView descText, TextView linkText,
      ImageView arrowIcon, ImageView playIcon, ImageView starIcon, TextView ratingText,
      TextView priceText, TextView tagText, TextView noteText, TextView footerText,
      ImageView thumbImage, ImageView avatarImage, ImageView closeIcon, TextView hintText,
      TextView subtitleText, TextView categoryText, TextView updateText, ImageView downloadIcon,
      ImageView favoriteIcon, ImageView refreshIcon, TextView sourceText, TextView timeText,
      TextView valueText, TextView labelText, View divider, TextView infoText, TextView unitText,
      TextView scoreText, TextView commentText, TextView likeCountText, TextView shareCountText,
      TextView viewCountText, TextView uploaderText, TextView releaseDateText,
      TextView licenseText, TextView homepageText, TextView emailText, TextView addressText,
      TextView phoneText, TextView websiteText, TextView fileNameText, TextView fileSizeText,
      TextView md5Text, TextView checksumText, TextView platformText, TextView archText,
      TextView minVersionText, TextView maxVersionText, TextView changelogText) {
    // _localFieldCount is forwarded unchanged to the base class. The subclass passes 0, so no
    // observable fields are tracked for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow parameter order, not declaration order. Every final field must be
    // assigned exactly once in this constructor or the class does not compile.
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.moreIcon = moreIcon;
    this.titleText = titleText;
    this.nameText = nameText;
    this.brandText = brandText;
    this.modelText = modelText;
    this.versionText = versionText;
    this.sizeText = sizeText;
    this.typeText = typeText;
    this.statusText = statusText;
    this.coverImage = coverImage;
    this.logoImage = logoImage;
    this.previewImage = previewImage;
    this.authorText = authorText;
    this.dateText = dateText;
    this.countText = countText;
    this.descText = descText;
    this.linkText = linkText;
    this.arrowIcon = arrowIcon;
    this.playIcon = playIcon;
    this.starIcon = starIcon;
    this.ratingText = ratingText;
    this.priceText = priceText;
    this.tagText = tagText;
    this.noteText = noteText;
    this.footerText = footerText;
    this.thumbImage = thumbImage;
    this.avatarImage = avatarImage;
    this.closeIcon = closeIcon;
    this.hintText = hintText;
    this.subtitleText = subtitleText;
    this.categoryText = categoryText;
    this.updateText = updateText;
    this.downloadIcon = downloadIcon;
    this.favoriteIcon = favoriteIcon;
    this.refreshIcon = refreshIcon;
    this.sourceText = sourceText;
    this.timeText = timeText;
    this.valueText = valueText;
    this.labelText = labelText;
    // divider is the one View-typed argument. It sits between labelText and infoText in the
    // parameter list.
    this.divider = divider;
    this.infoText = infoText;
    this.unitText = unitText;
    this.scoreText = scoreText;
    this.commentText = commentText;
    this.likeCountText = likeCountText;
    this.shareCountText = shareCountText;
    this.viewCountText = viewCountText;
    this.uploaderText = uploaderText;
    this.releaseDateText = releaseDateText;
    this.licenseText = licenseText;
    this.homepageText = homepageText;
    this.emailText = emailText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.websiteText = websiteText;
    this.fileNameText = fileNameText;
    this.fileSizeText = fileSizeText;
    this.md5Text = md5Text;
    this.checksumText = checksumText;
    this.platformText = platformText;
    this.archText = archText;
    this.minVersionText = minVersionText;
    this.maxVersionText = maxVersionText;
    // changelogText is the last parameter, so it takes the final argument of the subclass's super
    // call.
    this.changelogText = changelogText;
  }
}
