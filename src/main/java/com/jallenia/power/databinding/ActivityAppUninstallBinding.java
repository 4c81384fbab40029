package com.jallenia.power.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

/**
 * Gives callers direct, non-null access to the views of an app uninstall screen: a title label, a
 * content container, two tab items, the tab layout that holds them and a ViewPager2. A subclass
 * resolves these views from the inflated layout and passes them to the protected constructor,
 * which assigns each one to a public final field. The tab layout and the pager are kept as
 * separate fields, and nothing here links them to each other.
 */
public abstract class ActivityAppUninstallBinding extends ViewDataBinding {


  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TabItem firstTab;

  @NonNull
  public final TabItem secondTab;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected ActivityAppUninstallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RelativeLayout contentLayout, TabItem firstTab, TabItem secondTab,
      TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

}
