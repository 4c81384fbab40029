/*
 * Feeds a ViewPager2 from a list of prebuilt fragments, keeping stable ids in a position-to-id map
 * so that getItemId and containsItem agree. Pages must be registered through addFragment before
 * the pager asks for them.
 */
package com.jallenia.tools.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter(val activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val fragments = ArrayList<Fragment>()
    private val itemIds = HashMap<Int, Long>()
    override fun getItemId(position: Int): Long {
        // Throws if no id was stored for this position, so every shown position needs an earlier
        // addFragment.
        return itemIds[position]!!
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.containsValue(itemId)
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun addFragment(fragment: Fragment, position: Int, itemId: Long) {
        // The id is keyed by the given position while the fragment is appended to the list, so
        // callers must pass positions in append order: 0, 1, 2 and so on.
        itemIds[position] = itemId
        fragments.add(fragment)
    }
}
