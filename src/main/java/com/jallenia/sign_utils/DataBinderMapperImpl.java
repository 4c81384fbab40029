/*
 * Resolves inflated layouts to binding objects for the two red-packet screens. A layout resource
 * id is first narrowed to a local code through layoutCodes. The root view's tag is then checked
 * against the expected tag string before the matching binding is built. LayoutIdMap runs the
 * reverse lookup from tag to layout id, and BrIdMap turns binding variable ids into names.
 */
package com.jallenia.sign_utils;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.sign_utils.databinding.ActivityRedPacketBindingImpl;
import com.jallenia.sign_utils.databinding.ActivityRedPacketRuleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource ids to local codes 1 and 2. SparseIntArray.get returns 0 for an absent
     * key, which both getDataBinder methods treat as a layout this class does not handle.
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(2);

    static {
        layoutCodes.put(R.layout.activity_red_packet, 1);
        layoutCodes.put(R.layout.activity_red_packet_rule, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new list on every call with two mappers: the base adapters one and the one from
        // the com.chad.library package.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, as "_all"; any other id yields null from SparseArray.get.
        return BrIdMap.brNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id gives 0 here, so the method skips the switch and returns null
        // rather than throwing.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched against the expected tag
            // string, so this fails at once instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // For example, a root tagged "layout/activity_red_packet_0" yields
                    // ActivityRedPacketBindingImpl; any other tag for this layout throws.
                    if("layout/activity_red_packet_0".equals(tag)) {
                        return new ActivityRedPacketBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_red_packet is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_red_packet_rule_0".equals(tag)) {
                        return new ActivityRedPacketRuleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_red_packet_rule is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value returned for a tag that is not registered.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * As a nested holder class, Java initializes it, and so fills brNames, only when
     * convertBrIdToString first reads it.
     */
    private static class BrIdMap {
        static final SparseArray<String> brNames = new SparseArray<String>(1);
        static {
            brNames.put(0, "_all");
        }
    }

    private static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(2);
        static {
            layoutIds.put("layout/activity_red_packet_0", R.layout.activity_red_packet);
            layoutIds.put("layout/activity_red_packet_rule_0", R.layout.activity_red_packet_rule);
        }
    }
}
