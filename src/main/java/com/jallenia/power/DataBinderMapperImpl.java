/*
 * Maps this package's Android layout resource ids and view tags to the binding classes for those
 * layouts, so the data binding library can build a binding object for an inflated view. A layout
 * id is first turned into a small private index through a sparse table. That index selects a
 * switch case, which checks the root view's tag string and then constructs the matching binding
 * with the given component. Tag strings are also mapped back to layout ids through a nested table,
 * and one binding-resource id is mapped to its name. Lookups that find nothing return 0 or null, a
 * known layout whose view has a missing or mismatched tag throws, and four further mappers are
 * returned as dependencies.
 */
package com.jallenia.power;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.power.databinding.ActivityAnimationBindingImpl;
import com.jallenia.power.databinding.ActivityAppUninstallBindingImpl;
import com.jallenia.power.databinding.ActivityBatteryProlongBindingImpl;
import com.jallenia.power.databinding.ActivityCacheClearBindingImpl;
import com.jallenia.power.databinding.ActivityCacheClearingBindingImpl;
import com.jallenia.power.databinding.ActivityChargingRecordBindingImpl;
import com.jallenia.power.databinding.ActivityCurrencyBindingImpl;
import com.jallenia.power.databinding.ActivityFeedbackBindingImpl;
import com.jallenia.power.databinding.ActivityIntelligentRegulationBindingImpl;
import com.jallenia.power.databinding.ActivityIpBindingImpl;
import com.jallenia.power.databinding.ActivityKillBackgroundAppBindingImpl;
import com.jallenia.power.databinding.ActivityMainBindingImpl;
import com.jallenia.power.databinding.ActivityMemoryClearBindingImpl;
import com.jallenia.power.databinding.ActivityMessageCenterBindingImpl;
import com.jallenia.power.databinding.ActivityNotificationClearBindingImpl;
import com.jallenia.power.databinding.ActivityNotificationManagerBindingImpl;
import com.jallenia.power.databinding.ActivityPermissionAppListBindingImpl;
import com.jallenia.power.databinding.ActivityPermissionBindingImpl;
import com.jallenia.power.databinding.ActivityPermissionGuideBindingImpl;
import com.jallenia.power.databinding.ActivityPermissionListBindingImpl;
import com.jallenia.power.databinding.ActivityPowerCoolingAnimationBindingImpl;
import com.jallenia.power.databinding.ActivityPowerCoolingBindingImpl;
import com.jallenia.power.databinding.ActivityPowerDetailBindingImpl;
import com.jallenia.power.databinding.ActivityPowerInspectBindingImpl;
import com.jallenia.power.databinding.ActivityPowerSaveBindingImpl;
import com.jallenia.power.databinding.ActivityPowerSplashBindingImpl;
import com.jallenia.power.databinding.ActivitySecureCheckBindingImpl;
import com.jallenia.power.databinding.ActivitySecureJumpInspectBindingImpl;
import com.jallenia.power.databinding.ActivitySecureJumpInspectResultBindingImpl;
import com.jallenia.power.databinding.ActivityTrashDetailBindingImpl;
import com.jallenia.power.databinding.ActivityWxBindingImpl;
import com.jallenia.power.databinding.DialogMembershipBenefitsBindingImpl;
import com.jallenia.power.databinding.DialogMoneyBindingImpl;
import com.jallenia.power.databinding.DialogStorageTipsBindingImpl;
import com.jallenia.power.databinding.FragmentBatteryBindingImpl;
import com.jallenia.power.databinding.FragmentMainBindingImpl;
import com.jallenia.power.databinding.FragmentSecureBindingImpl;
import com.jallenia.power.databinding.FragmentSettingsBindingImpl;
import com.jallenia.power.databinding.LayoutAppUninstallBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, only static tables, so every instance answers the same way. The tables
 * are filled once, when this class or the nested lookup class is first initialized, and are only
 * read afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indexes that the switch in the single-view getDataBinder branches on. They start at 1
   * so that the 0 that SparseIntArray.get returns for an absent key can mean "not a layout of this
   * mapper". An index reaches a case only if the static block below maps some resource id to it.
   */
  private static final int LAYOUT_ACTIVITYANIMATION = 1;

  private static final int LAYOUT_ACTIVITYAPPUNINSTALL = 2;

  private static final int LAYOUT_ACTIVITYBATTERYPROLONG = 3;

  private static final int LAYOUT_ACTIVITYCACHECLEAR = 4;

  private static final int LAYOUT_ACTIVITYCACHECLEARING = 5;

  private static final int LAYOUT_ACTIVITYCHARGINGRECORD = 6;

  private static final int LAYOUT_ACTIVITYCURRENCY = 7;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 8;

  private static final int LAYOUT_ACTIVITYINTELLIGENTREGULATION = 9;

  private static final int LAYOUT_ACTIVITYIP = 10;

  private static final int LAYOUT_ACTIVITYKILLBACKGROUNDAPP = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYMEMORYCLEAR = 13;

  private static final int LAYOUT_ACTIVITYMESSAGECENTER = 14;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONCLEAR = 15;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONMANAGER = 16;

  private static final int LAYOUT_ACTIVITYPERMISSION = 17;

  private static final int LAYOUT_ACTIVITYPERMISSIONAPPLIST = 18;

  private static final int LAYOUT_ACTIVITYPERMISSIONGUIDE = 19;

  private static final int LAYOUT_ACTIVITYPERMISSIONLIST = 20;

  private static final int LAYOUT_ACTIVITYPOWERCOOLING = 21;

  private static final int LAYOUT_ACTIVITYPOWERCOOLINGANIMATION = 22;

  private static final int LAYOUT_ACTIVITYPOWERDETAIL = 23;

  private static final int LAYOUT_ACTIVITYPOWERINSPECT = 24;

  private static final int LAYOUT_ACTIVITYPOWERSAVE = 25;

  private static final int LAYOUT_ACTIVITYPOWERSPLASH = 26;

  private static final int LAYOUT_ACTIVITYSECURECHECK = 27;

  private static final int LAYOUT_ACTIVITYSECUREJUMPINSPECT = 28;

  private static final int LAYOUT_ACTIVITYSECUREJUMPINSPECTRESULT = 29;

  private static final int LAYOUT_ACTIVITYSETTING = 30;

  private static final int LAYOUT_ACTIVITYTRASHDETAIL = 31;

  private static final int LAYOUT_ACTIVITYUNITCONVERT = 32;

  private static final int LAYOUT_ACTIVITYUNITCONVERT2 = 33;

  private static final int LAYOUT_ACTIVITYUNITCONVERT3 = 34;

  private static final int LAYOUT_ACTIVITYWX = 35;

  private static final int LAYOUT_DIALOGMEMBERSHIPBENEFITS = 36;

  private static final int LAYOUT_DIALOGMONEY = 37;

  private static final int LAYOUT_DIALOGSTORAGETIPS = 38;

  private static final int LAYOUT_FRAGMENTBATTERY = 39;

  private static final int LAYOUT_FRAGMENTMAIN = 40;

  private static final int LAYOUT_FRAGMENTSECURE = 41;

  private static final int LAYOUT_FRAGMENTSETTINGS = 42;

  private static final int LAYOUT_INCLUDESPLASHLAYOUTLOADING = 43;

  private static final int LAYOUT_LAYOUTAPPUNINSTALL = 44;

  private static final int LAYOUT_LAYOUTLENGTHUNIT = 45;

  private static final int LAYOUT_LAYOUTTEMPERATUREUNIT = 46;

  private static final int LAYOUT_LAYOUTTIMESUNIT = 47;

  /**
   * Translates R.layout resource ids, whose values are assigned by the resource build and are
   * large and sparse, into the dense indexes above. The constructor argument is only an initial
   * capacity, and the array grows if more keys are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Each put pairs one resource id with one index. Adding a layout needs a constant, a put here,
    // a switch case and a tag entry in InnerLayoutIdLookup. Without the put or the case,
    // getDataBinder returns null for that layout; without the tag entry, getLayoutId returns 0 for
    // it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_animation, LAYOUT_ACTIVITYANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_uninstall, LAYOUT_ACTIVITYAPPUNINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery_prolong, LAYOUT_ACTIVITYBATTERYPROLONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cache_clear, LAYOUT_ACTIVITYCACHECLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cache_clearing, LAYOUT_ACTIVITYCACHECLEARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_charging_record, LAYOUT_ACTIVITYCHARGINGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_currency, LAYOUT_ACTIVITYCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intelligent_regulation, LAYOUT_ACTIVITYINTELLIGENTREGULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip, LAYOUT_ACTIVITYIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kill_background_app, LAYOUT_ACTIVITYKILLBACKGROUNDAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_memory_clear, LAYOUT_ACTIVITYMEMORYCLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_clear, LAYOUT_ACTIVITYNOTIFICATIONCLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_manager, LAYOUT_ACTIVITYNOTIFICATIONMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_app_list, LAYOUT_ACTIVITYPERMISSIONAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_guide, LAYOUT_ACTIVITYPERMISSIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_list, LAYOUT_ACTIVITYPERMISSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_cooling, LAYOUT_ACTIVITYPOWERCOOLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_cooling_animation, LAYOUT_ACTIVITYPOWERCOOLINGANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_detail, LAYOUT_ACTIVITYPOWERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_inspect, LAYOUT_ACTIVITYPOWERINSPECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_save, LAYOUT_ACTIVITYPOWERSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_splash, LAYOUT_ACTIVITYPOWERSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secure_check, LAYOUT_ACTIVITYSECURECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secure_jump_inspect, LAYOUT_ACTIVITYSECUREJUMPINSPECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secure_jump_inspect_result, LAYOUT_ACTIVITYSECUREJUMPINSPECTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trash_detail, LAYOUT_ACTIVITYTRASHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wx, LAYOUT_ACTIVITYWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_membership_benefits, LAYOUT_DIALOGMEMBERSHIPBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_money, LAYOUT_DIALOGMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_storage_tips, LAYOUT_DIALOGSTORAGETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_battery, LAYOUT_FRAGMENTBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_secure, LAYOUT_FRAGMENTSECURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    // If a resource id were put twice, SparseIntArray.put would keep only the last index for it.
    // Every id listed here is distinct.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_uninstall, LAYOUT_LAYOUTAPPUNINSTALL);
  }

  /**
   * Builds the binding for a single root view. For example, for a view inflated from
   * R.layout.activity_main, the lookup yields 12 and the switch takes LAYOUT_ACTIVITYMAIN. The tag
   * "layout/activity_main_0" then leads to new ActivityMainBindingImpl(component, view). A
   * resource id not in the table yields 0, and the method returns null without reading the view at
   * all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive indexes belong to this mapper. The 0 default means the id is unknown here, and
    // the tag check is skipped entirely, so an untagged view of a foreign layout does not throw.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout id has been recognised. At that point a null tag is
      // treated as a usage error rather than as "not ours", which is why it throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: the layout name with a "layout/" prefix and a "_0"
      // suffix. The same string is that layout's key in InnerLayoutIdLookup, so both tables must
      // change together when a layout is renamed.
      switch(localizedLayoutId) {
        // Every case either returns a binding or throws, so no case falls through into the next.
        // The braces give each case its own scope.
        case  LAYOUT_ACTIVITYANIMATION: {
          if ("layout/activity_animation_0".equals(tag)) {
            return new ActivityAnimationBindingImpl(component, view);
          }
          // A non-null tag that is not the expected string ends here, for example the tag of a
          // different layout or a non-String object. Because equals is called on the literal, a
          // tag of any type is compared without a cast and without risk of a ClassCastException.
          throw new IllegalArgumentException("The tag for activity_animation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPUNINSTALL: {
          if ("layout/activity_app_uninstall_0".equals(tag)) {
            return new ActivityAppUninstallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_uninstall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYPROLONG: {
          if ("layout/activity_battery_prolong_0".equals(tag)) {
            return new ActivityBatteryProlongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_prolong is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCACHECLEAR: {
          if ("layout/activity_cache_clear_0".equals(tag)) {
            return new ActivityCacheClearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cache_clear is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCACHECLEARING: {
          if ("layout/activity_cache_clearing_0".equals(tag)) {
            return new ActivityCacheClearingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cache_clearing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHARGINGRECORD: {
          if ("layout/activity_charging_record_0".equals(tag)) {
            return new ActivityChargingRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_charging_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCURRENCY: {
          if ("layout/activity_currency_0".equals(tag)) {
            return new ActivityCurrencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_currency is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTELLIGENTREGULATION: {
          if ("layout/activity_intelligent_regulation_0".equals(tag)) {
            return new ActivityIntelligentRegulationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intelligent_regulation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIP: {
          if ("layout/activity_ip_0".equals(tag)) {
            return new ActivityIpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKILLBACKGROUNDAPP: {
          if ("layout/activity_kill_background_app_0".equals(tag)) {
            return new ActivityKillBackgroundAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kill_background_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMORYCLEAR: {
          if ("layout/activity_memory_clear_0".equals(tag)) {
            return new ActivityMemoryClearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_memory_clear is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGECENTER: {
          if ("layout/activity_message_center_0".equals(tag)) {
            return new ActivityMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONCLEAR: {
          if ("layout/activity_notification_clear_0".equals(tag)) {
            return new ActivityNotificationClearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_clear is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONMANAGER: {
          if ("layout/activity_notification_manager_0".equals(tag)) {
            return new ActivityNotificationManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSION: {
          if ("layout/activity_permission_0".equals(tag)) {
            return new ActivityPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONAPPLIST: {
          if ("layout/activity_permission_app_list_0".equals(tag)) {
            return new ActivityPermissionAppListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONGUIDE: {
          if ("layout/activity_permission_guide_0".equals(tag)) {
            return new ActivityPermissionGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONLIST: {
          if ("layout/activity_permission_list_0".equals(tag)) {
            return new ActivityPermissionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERCOOLING: {
          if ("layout/activity_power_cooling_0".equals(tag)) {
            return new ActivityPowerCoolingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_cooling is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERCOOLINGANIMATION: {
          if ("layout/activity_power_cooling_animation_0".equals(tag)) {
            return new ActivityPowerCoolingAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_cooling_animation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERDETAIL: {
          if ("layout/activity_power_detail_0".equals(tag)) {
            return new ActivityPowerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERINSPECT: {
          if ("layout/activity_power_inspect_0".equals(tag)) {
            return new ActivityPowerInspectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_inspect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERSAVE: {
          if ("layout/activity_power_save_0".equals(tag)) {
            return new ActivityPowerSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_save is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERSPLASH: {
          if ("layout/activity_power_splash_0".equals(tag)) {
            return new ActivityPowerSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECURECHECK: {
          if ("layout/activity_secure_check_0".equals(tag)) {
            return new ActivitySecureCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_secure_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECUREJUMPINSPECT: {
          if ("layout/activity_secure_jump_inspect_0".equals(tag)) {
            return new ActivitySecureJumpInspectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_secure_jump_inspect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECUREJUMPINSPECTRESULT: {
          if ("layout/activity_secure_jump_inspect_result_0".equals(tag)) {
            return new ActivitySecureJumpInspectResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_secure_jump_inspect_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRASHDETAIL: {
          if ("layout/activity_trash_detail_0".equals(tag)) {
            return new ActivityTrashDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trash_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWX: {
          if ("layout/activity_wx_0".equals(tag)) {
            return new ActivityWxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wx is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEMBERSHIPBENEFITS: {
          if ("layout/dialog_membership_benefits_0".equals(tag)) {
            return new DialogMembershipBenefitsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_membership_benefits is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMONEY: {
          if ("layout/dialog_money_0".equals(tag)) {
            return new DialogMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_money is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTORAGETIPS: {
          if ("layout/dialog_storage_tips_0".equals(tag)) {
            return new DialogStorageTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_storage_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBATTERY: {
          if ("layout/fragment_battery_0".equals(tag)) {
            return new FragmentBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSECURE: {
          if ("layout/fragment_secure_0".equals(tag)) {
            return new FragmentSecureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_secure is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        // The tag is compared only in the case that the layout id selected. A view carrying this
        // layout's tag but passed with another known layout id therefore fails that other case's
        // check and throws; it is not redirected here.
        case  LAYOUT_LAYOUTAPPUNINSTALL: {
          if ("layout/layout_app_uninstall_0".equals(tag)) {
            return new LayoutAppUninstallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_uninstall is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a resource id outside the table, and also for any index that has no matching
    // case, since the switch has no default branch.
    return null;
  }

  /**
   * Handles a layout whose inflation produced several root views. A null or empty array returns
   * null before any table is read. For an id in the table, the first view must still carry a tag
   * or the method throws. No branch here constructs a binding, so every path that does not throw
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check keeps views[0] below from throwing ArrayIndexOutOfBoundsException on an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Works in the reverse direction, turning a root view's tag string back into its R.layout id.
   * For example, "layout/fragment_main_0" gives R.layout.fragment_main. Null, an unregistered
   * string, or a tag without the exact "_0" suffix gives 0, the same value meaning "unknown" as in
   * the forward table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null also means a null tag never causes InnerLayoutIdLookup to be loaded
    // and filled.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed Integer is unboxed only after the null check. Returning a missing entry directly
    // as an int would throw NullPointerException during unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-resource id to its name through InnerBrLookup. Only id 0 is registered, giving
   * "_all". Any other id returns null, which is SparseArray.get's result for a missing key, so
   * callers must handle a null name.
   */
  @Override
  public String convertBrIdToString(int localizedId) {
    String tmpVal = InnerBrLookup.sKeys.get(localizedId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding the androidx base adapters mapper followed by the
   * three package mappers below. The initial capacity of 4 matches the four adds. The list keeps
   * the order in which the mappers are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Each call creates fresh instances of all four mappers rather than reusing instances from an
    // earlier call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.jallenia.sign_utils.DataBinderMapperImpl());
    result.add(new com.jallenia.tools.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so that its table is built only when convertBrIdToString first reads
   * it. Under Java's rules, a nested class is initialized on its first active use, not together
   * with the outer class.
   */
  private static class InnerBrLookup {
    /**
     * Key 0 with the name "_all" is the only entry, and the capacity of 1 matches that single
     * entry. In the data binding library, that name stands for a change affecting all properties.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Because this is the only entry, convertBrIdToString(0) is the only call that returns a
      // non-null name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Also loaded on first use, here on the first getLayoutId call with a non-null tag. Its keys are
   * exactly the tag strings the switch in getDataBinder accepts. Each key maps to the same
   * resource id that INTERNAL_LAYOUT_ID_LOOKUP takes as a key, which is what lets getLayoutId and
   * getDataBinder agree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The constructor argument is an initial capacity, not a limit. For example, 47 is rounded up
     * to 64 buckets, and the default load factor gives a resize threshold of 48 entries, so the 39
     * puts below fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // HashMap.put replaces the value when a key repeats, so a duplicated tag would keep only its
      // last resource id. Every tag listed here is distinct.
      sKeys.put("layout/activity_animation_0", R.layout.activity_animation);
      sKeys.put("layout/activity_app_uninstall_0", R.layout.activity_app_uninstall);
      sKeys.put("layout/activity_battery_prolong_0", R.layout.activity_battery_prolong);
      sKeys.put("layout/activity_cache_clear_0", R.layout.activity_cache_clear);
      sKeys.put("layout/activity_cache_clearing_0", R.layout.activity_cache_clearing);
      sKeys.put("layout/activity_charging_record_0", R.layout.activity_charging_record);
      sKeys.put("layout/activity_currency_0", R.layout.activity_currency);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_intelligent_regulation_0", R.layout.activity_intelligent_regulation);
      sKeys.put("layout/activity_ip_0", R.layout.activity_ip);
      sKeys.put("layout/activity_kill_background_app_0", R.layout.activity_kill_background_app);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_memory_clear_0", R.layout.activity_memory_clear);
      sKeys.put("layout/activity_message_center_0", R.layout.activity_message_center);
      sKeys.put("layout/activity_notification_clear_0", R.layout.activity_notification_clear);
      sKeys.put("layout/activity_notification_manager_0", R.layout.activity_notification_manager);
      sKeys.put("layout/activity_permission_0", R.layout.activity_permission);
      sKeys.put("layout/activity_permission_app_list_0", R.layout.activity_permission_app_list);
      sKeys.put("layout/activity_permission_guide_0", R.layout.activity_permission_guide);
      sKeys.put("layout/activity_permission_list_0", R.layout.activity_permission_list);
      sKeys.put("layout/activity_power_cooling_0", R.layout.activity_power_cooling);
      sKeys.put("layout/activity_power_cooling_animation_0", R.layout.activity_power_cooling_animation);
      sKeys.put("layout/activity_power_detail_0", R.layout.activity_power_detail);
      sKeys.put("layout/activity_power_inspect_0", R.layout.activity_power_inspect);
      sKeys.put("layout/activity_power_save_0", R.layout.activity_power_save);
      sKeys.put("layout/activity_power_splash_0", R.layout.activity_power_splash);
      sKeys.put("layout/activity_secure_check_0", R.layout.activity_secure_check);
      sKeys.put("layout/activity_secure_jump_inspect_0", R.layout.activity_secure_jump_inspect);
      sKeys.put("layout/activity_secure_jump_inspect_result_0", R.layout.activity_secure_jump_inspect_result);
      sKeys.put("layout/activity_trash_detail_0", R.layout.activity_trash_detail);
      sKeys.put("layout/activity_wx_0", R.layout.activity_wx);
      sKeys.put("layout/dialog_membership_benefits_0", R.layout.dialog_membership_benefits);
      sKeys.put("layout/dialog_money_0", R.layout.dialog_money);
      sKeys.put("layout/dialog_storage_tips_0", R.layout.dialog_storage_tips);
      sKeys.put("layout/fragment_battery_0", R.layout.fragment_battery);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_secure_0", R.layout.fragment_secure);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      // Each tag here must match the literal checked in its layout's switch case character for
      // character. A mismatch would make getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/layout_app_uninstall_0", R.layout.layout_app_uninstall);
    }
  }
}
