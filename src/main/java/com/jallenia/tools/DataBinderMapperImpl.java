/*
 * Turns a layout resource id plus an inflated root view into the matching data-binding object, and
 * answers the reverse lookups a data-binding mapper must support. getDataBinder first converts the
 * resource id to a small internal id through INTERNAL_LAYOUT_ID_LOOKUP. It then reads the view's
 * tag and routes by (internal id - 1) / 50 to a group method, whose switch checks the tag string
 * and constructs the binding class. getLayoutId maps a tag string back to a resource id through
 * InnerLayoutIdLookup, and convertBrIdToString maps a variable id to its name through
 * InnerBrLookup. The tables must agree: each layout's internal id must match a case label, and its
 * tag string must be the same in that case and in InnerLayoutIdLookup.
 */
package com.jallenia.tools;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.tools.databinding.ActivityCommonTabViewPageBindingImpl;
import com.jallenia.tools.databinding.ActivityDeviceLibDetailsBindingImpl;
import com.jallenia.tools.databinding.ActivityHeadImageBrowseBindingImpl;
import com.jallenia.tools.databinding.ActivityImageViewPreviewBindingImpl;
import com.jallenia.tools.databinding.ActivityInternetSpeedKnowledgeBindingImpl;
import com.jallenia.tools.databinding.ActivityLoanResultBindingImpl;
import com.jallenia.tools.databinding.ActivityLoanResultMeshworkkyesBindingImpl;
import com.jallenia.tools.databinding.ActivityPingBindingImpl;
import com.jallenia.tools.databinding.ActivityPingFsptBindingImpl;
import com.jallenia.tools.databinding.ActivityPingLibBindingImpl;
import com.jallenia.tools.databinding.ActivityPingRoundnessBindingImpl;
import com.jallenia.tools.databinding.ActivityRestrictionRulesBindingImpl;
import com.jallenia.tools.databinding.ActivityWorldTimeBindingImpl;
import com.jallenia.tools.databinding.ActivityZipCodeBindingImpl;
import com.jallenia.tools.databinding.FragmentCommonTabViewpageBindingImpl;
import com.jallenia.tools.databinding.FragmentCountdownBindingImpl;
import com.jallenia.tools.databinding.FragmentDataCountBindingImpl;
import com.jallenia.tools.databinding.FragmentDeviceInfoBindingImpl;
import com.jallenia.tools.databinding.FragmentHeadBrowseBindingImpl;
import com.jallenia.tools.databinding.FragmentNetworkOptimizationBindingImpl;
import com.jallenia.tools.databinding.FragmentNetworkSafeBindingImpl;
import com.jallenia.tools.databinding.FragmentStaticWallpaperBindingImpl;
import com.jallenia.tools.databinding.FragmentTodayHistoryBindingImpl;
import com.jallenia.tools.databinding.ItemCommonTabViewpageLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once by a static initializer, so each
 * call after that only reads shared data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps an R.layout resource id to an internal id from 1 to 52 (the ids of the layouts taken
   * out stay unused). These internal ids are the
   * case labels in createFirstGroupBinding and createSecondGroupBinding, so adding a layout means
   * adding an entry here, a case in the matching group method, and a tag key in
   * InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(52);

  static {
    // The internal ids in use are 3 to 14, 28, 29, 33 to 36, 38, 44 to 47 and 49, which makes 24
    // entries. A resource id with no entry reads back as 0 from SparseIntArray.get.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_tab_view_page, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_lib_details, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_head_image_browse, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_view_preview, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_internet_speed_knowledge, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_result, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_result_meshworkkyes, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ping, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ping_fspt, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ping_lib, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ping_roundness, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_restriction_rules, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_world_time, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zip_code, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_tab_viewpage, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_countdown, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_count, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_info, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_head_browse, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network_optimization, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network_safe, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_static_wallpaper, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_today_history, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_tab_viewpage_layout, 49);
  }

  /**
   * Yields a binding only when the layout id is in the table, the view has a tag, and that tag
   * equals the string the matching case expects. Otherwise it returns null or throws, as traced
   * below.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted layout gives 0 here, which fails the check below and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag carries the string that the group method compares. A null tag throws
      // here, before any group is chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // bindings are split into groups of 50 internal ids
      int index = (localizedLayoutId - 1) / 50;
      // Worked example: internal id 49 gives (49 - 1) / 50 = 0, the first group, while ids 51 to
      // 100 would give 1. Every id in the table is at most 49, so only case 0 is ever taken.
      switch(index) {
        case 0: {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // A null result means this mapper has no binding for the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array returns here before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked. No group method follows, so every
    // input that does not throw ends in the null below.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without a map lookup. Any tag not in InnerLayoutIdLookup also gives 0,
    // so callers cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing avoids a NullPointerException when the tag is unknown.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all". SparseArray.get returns null for any other id, and that null
    // is passed straight back to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below. A new instance of each is created on
    // every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  private ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case accepts only the exact tag string for its layout, ending in _0. A view of the
    // right layout with any other tag throws IllegalArgumentException naming the layout and the
    // received tag.
    switch(internalId) {
      case 3: {
        // Because equals is called on the literal, a tag that is not a String compares false and
        // leads to the throw, not to a ClassCastException.
        if ("layout/activity_common_tab_view_page_0".equals(tag)) {
          return new ActivityCommonTabViewPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_tab_view_page is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_device_lib_details_0".equals(tag)) {
          return new ActivityDeviceLibDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_lib_details is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_head_image_browse_0".equals(tag)) {
          return new ActivityHeadImageBrowseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_head_image_browse is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_image_view_preview_0".equals(tag)) {
          return new ActivityImageViewPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_view_preview is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_internet_speed_knowledge_0".equals(tag)) {
          return new ActivityInternetSpeedKnowledgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_internet_speed_knowledge is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_loan_result_0".equals(tag)) {
          return new ActivityLoanResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loan_result is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_loan_result_meshworkkyes_0".equals(tag)) {
          return new ActivityLoanResultMeshworkkyesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loan_result_meshworkkyes is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_ping_0".equals(tag)) {
          return new ActivityPingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ping is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_ping_fspt_0".equals(tag)) {
          return new ActivityPingFsptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ping_fspt is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_ping_lib_0".equals(tag)) {
          return new ActivityPingLibBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ping_lib is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_ping_roundness_0".equals(tag)) {
          return new ActivityPingRoundnessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ping_roundness is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_restriction_rules_0".equals(tag)) {
          return new ActivityRestrictionRulesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_restriction_rules is invalid. Received: " + tag);
      }
      // The internal ids jump from 14 to 28 here. Case labels only need to equal the values stored
      // in INTERNAL_LAYOUT_ID_LOOKUP; they need not be contiguous.
      case 28: {
        if ("layout/activity_world_time_0".equals(tag)) {
          return new ActivityWorldTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_world_time is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/activity_zip_code_0".equals(tag)) {
          return new ActivityZipCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zip_code is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_common_tab_viewpage_0".equals(tag)) {
          return new FragmentCommonTabViewpageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_tab_viewpage is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_countdown_0".equals(tag)) {
          return new FragmentCountdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_countdown is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/fragment_data_count_0".equals(tag)) {
          return new FragmentDataCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_data_count is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/fragment_device_info_0".equals(tag)) {
          return new FragmentDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_info is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_head_browse_0".equals(tag)) {
          return new FragmentHeadBrowseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_head_browse is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/fragment_network_optimization_0".equals(tag)) {
          return new FragmentNetworkOptimizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_network_optimization is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/fragment_network_safe_0".equals(tag)) {
          return new FragmentNetworkSafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_network_safe is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/fragment_static_wallpaper_0".equals(tag)) {
          return new FragmentStaticWallpaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_static_wallpaper is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/fragment_today_history_0".equals(tag)) {
          return new FragmentTodayHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_today_history is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/item_common_tab_viewpage_layout_0".equals(tag)) {
          return new ItemCommonTabViewpageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_tab_viewpage_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id in group 0 with no case, for example one added to the table
    // without a matching case. getDataBinder then returns this null.
    return null;
  }

  /**
   * Handled internal ids 51 and 52, the ids with (id - 1) / 50 == 1, whose layouts are taken
   * out; no case is left.
   */
  private ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
    }
    // getDataBinder calls this only for internal ids 51 to 100, and the table holds none of them.
    // When it is called, the empty switch falls through and this returns null.
    return null;
  }

  /**
   * Maps variable ids to names. As a nested class, its static block runs only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // This is the single entry, so id 0 is the only id convertBrIdToString can name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Works in reverse of the tag checks in createFirstGroupBinding. Each key is the exact tag a
   * case accepts, and each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP turns into that
   * case's internal id. Like InnerBrLookup, it loads on first use, which here comes from
   * getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 52 layouts of the first list; the entries track INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(52);

    static {
      // There are 24 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. A tag left out here
      // would make getLayoutId return 0 for that layout, even though getDataBinder could still
      // bind it.
      sKeys.put("layout/activity_common_tab_view_page_0", R.layout.activity_common_tab_view_page);
      sKeys.put("layout/activity_device_lib_details_0", R.layout.activity_device_lib_details);
      sKeys.put("layout/activity_head_image_browse_0", R.layout.activity_head_image_browse);
      sKeys.put("layout/activity_image_view_preview_0", R.layout.activity_image_view_preview);
      sKeys.put("layout/activity_internet_speed_knowledge_0", R.layout.activity_internet_speed_knowledge);
      sKeys.put("layout/activity_loan_result_0", R.layout.activity_loan_result);
      sKeys.put("layout/activity_loan_result_meshworkkyes_0", R.layout.activity_loan_result_meshworkkyes);
      sKeys.put("layout/activity_ping_0", R.layout.activity_ping);
      sKeys.put("layout/activity_ping_fspt_0", R.layout.activity_ping_fspt);
      sKeys.put("layout/activity_ping_lib_0", R.layout.activity_ping_lib);
      sKeys.put("layout/activity_ping_roundness_0", R.layout.activity_ping_roundness);
      sKeys.put("layout/activity_restriction_rules_0", R.layout.activity_restriction_rules);
      sKeys.put("layout/activity_world_time_0", R.layout.activity_world_time);
      sKeys.put("layout/activity_zip_code_0", R.layout.activity_zip_code);
      sKeys.put("layout/fragment_common_tab_viewpage_0", R.layout.fragment_common_tab_viewpage);
      sKeys.put("layout/fragment_countdown_0", R.layout.fragment_countdown);
      sKeys.put("layout/fragment_data_count_0", R.layout.fragment_data_count);
      sKeys.put("layout/fragment_device_info_0", R.layout.fragment_device_info);
      sKeys.put("layout/fragment_head_browse_0", R.layout.fragment_head_browse);
      sKeys.put("layout/fragment_network_optimization_0", R.layout.fragment_network_optimization);
      sKeys.put("layout/fragment_network_safe_0", R.layout.fragment_network_safe);
      sKeys.put("layout/fragment_static_wallpaper_0", R.layout.fragment_static_wallpaper);
      sKeys.put("layout/fragment_today_history_0", R.layout.fragment_today_history);
      sKeys.put("layout/item_common_tab_viewpage_layout_0", R.layout.item_common_tab_viewpage_layout);
    }
  }
}
