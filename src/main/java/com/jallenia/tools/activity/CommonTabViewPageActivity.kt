/*
 * Shows categories from CommonTabViewPageActivityViewModel as tabbed pages, with one
 * CommonTabViewPageFragment per TabBean, in either a horizontal ViewPager2 with a TabLayout or a
 * vertical ViewPager with a VerticalTabLayout. initView reads the orientation, span count and
 * share flag from the intent, asks the view model to load, shows the matching layout and builds
 * only that orientation's adapter. When the items LiveData emits, the list goes into whichever
 * adapter exists, and a horizontal tab is added for each item. spanCount and wxShare reach every
 * page fragment unchanged.
 */
package com.jallenia.tools.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.fragment.CommonTabViewPageFragment
import com.jallenia.tools.verticaltablayout.VerticalTabLayout
import com.jallenia.tools.vm.CommonTabViewPageActivityViewModel
import com.google.android.material.tabs.TabLayout
import unnamed.TabBean

class CommonTabViewPageActivity :
    BaseLibActivity<CommonTabViewPageActivityViewModel>() {
    /**
     * The extra keys written here must match the ones initView reads: ORIENTATION_TYPE, spanCount
     * and wxShare.
     */
    companion object {
        fun startActivity(
                context: Context,
                orientationType: Int,
                spanCount: Int,
                wxShare: Boolean,
        ) {
            val intent = Intent(context, CommonTabViewPageActivity::class.java)
            intent.putExtra("ORIENTATION_TYPE", orientationType)
            intent.putExtra("spanCount", spanCount)
            intent.putExtra("wxShare", wxShare)
            context.startActivity(intent)
        }
    }

    // Common
    // 1 = horizontal, 2 = vertical
    private var orientationType: Int = 0
    /**
     * initView overwrites these initial values, falling back to orientation 1, span 2 and share
     * false when an extra is absent.
     */
    private var spanCount: Int = 0
    private var wxShare: Boolean = false
    /**
     * Starts empty and is only handed to the vertical adapter; the pages shown later come from
     * setTabList, not from this field.
     */
    private var tabTitles = ArrayList<TabBean>()

    // Vertical
    private lateinit var vpVertical: ViewPager
    private lateinit var tabVertical: VerticalTabLayout
    /**
     * Nullable because only one of the two adapters is ever created; the observer's safe calls
     * leave the other orientation's adapter as null.
     */
    private var verticalAdapter: VpVerticalAdapter? = null

    // Horizontal
    private lateinit var vpHorizontal: ViewPager2
    private lateinit var tabHorizontal: TabLayout
    private var horizontalAdapter: VpHorizontalAdapter? = null

    private fun setupVerticalTabs() {
        verticalAdapter = VpVerticalAdapter(supportFragmentManager, tabTitles)
        vpVertical.adapter = verticalAdapter
        tabVertical.setupWithViewPager(vpVertical)
    }

    private fun setupHorizontalTabs() {
        horizontalAdapter = VpHorizontalAdapter()
        vpHorizontal.adapter = horizontalAdapter
        // The two listeners keep the tabs and pages in step: a swipe selects the tab at the new
        // position, and a tab tap moves the pager to selectedTabPosition, e.g. tapping the third
        // tab sets currentItem to 2.
        vpHorizontal.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tabHorizontal.selectTab(tabHorizontal.getTabAt(position), true)
            }
        })
        tabHorizontal.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                vpHorizontal.currentItem = tabHorizontal.selectedTabPosition
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun getLayoutId() = R.layout.layoutId2131492911

    override fun initDataObserver() {
        viewModel.items.observe(this) {
            // An orientation other than 1 or 2 updates neither adapter.
            when (orientationType) {
                1 -> {
                    horizontalAdapter?.setTabList(it)
                }

                2 -> {
                    verticalAdapter?.setTabList(it)
                }
            }

            // Tabs are added to the horizontal TabLayout for every item in either orientation; in
            // vertical mode initView sets the horizontal layout to GONE.
            it.forEach { titlesBean ->
                tabHorizontal.addTab(
                        tabHorizontal.newTab().setText(titlesBean.name)
                )

            }
        }
    }

    override fun initView() {
        orientationType = intent.getIntExtra("ORIENTATION_TYPE", 1)
        spanCount = intent.getIntExtra("spanCount", 2)
        wxShare = intent.getBooleanExtra("wxShare", false)

        tabHorizontal = findViewById(R.id.must_horizontal_tab)
        vpHorizontal = findViewById(R.id.must_horizontal_vp2)

        tabVertical = findViewById(R.id.must_vertical_tab)
        vpVertical = findViewById(R.id.must_vertical_no_vp)

        // If items emit before the adapter below is assigned, the observer's safe calls skip that
        // update.
        viewModel.loadData()

        // Only 1 and 2 are handled; any other value leaves both layouts as inflated and sets up no
        // adapter.
        when (orientationType) {
            1 -> {
                findViewById<View>(R.id.must_horizontal_layout).visibility = View.VISIBLE
                findViewById<View>(R.id.must_vertical_layout).visibility = View.GONE
                setupHorizontalTabs()
            }

            2 -> {
                findViewById<View>(R.id.must_horizontal_layout).visibility = View.GONE
                findViewById<View>(R.id.must_vertical_layout).visibility = View.VISIBLE
                setupVerticalTabs()
            }
        }
    }

    override fun getViewModelClass() = CommonTabViewPageActivityViewModel::class.java

    inner class VpVerticalAdapter(fm: FragmentManager, titles: ArrayList<TabBean>) :
            FragmentStatePagerAdapter(fm) {
        /**
         * setTabList replaces this whole list; getItem and getPageTitle index it by position, so
         * position must be below getCount.
         */
        private var tabList: List<TabBean> = titles

        fun setTabList(tabList: List<TabBean>) {
            this.tabList = tabList
            notifyDataSetChanged()
        }

        override fun getItem(position: Int): Fragment {
            // Each page gets the tab's id converted with toInt, plus the activity's spanCount and
            // wxShare as they stand when the fragment is created.
            return CommonTabViewPageFragment.newInstance(
                tabList[position].id.toInt(), spanCount, wxShare
            )
        }

        override fun getCount(): Int {
            return tabList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabList[position].name
        }
    }

    /**
     * Attached to the activity as a FragmentStateAdapter and has no pages until setTabList
     * supplies a list.
     */
    inner class VpHorizontalAdapter :
        FragmentStateAdapter(this@CommonTabViewPageActivity) {
        private var tabList: List<TabBean> = mutableListOf()

        @SuppressLint("NotifyDataSetChanged")
        fun setTabList(tabList: List<TabBean>) {
            this.tabList = tabList
            // notifyDataSetChanged rebinds every page because the whole list is swapped rather
            // than edited item by item.
            notifyDataSetChanged()
        }

        override fun createFragment(position: Int): Fragment {
            return CommonTabViewPageFragment.newInstance(
                tabList[position].id.toInt(), spanCount, wxShare
            )
        }

        override fun getItemCount(): Int {
            return tabList.size
        }
    }
}
