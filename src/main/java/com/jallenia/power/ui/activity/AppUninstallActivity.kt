/*
 * Shows two app lists in a ViewPager2 under a TabLayout: rarely used apps at index 0 and commonly
 * used apps at index 1. Swiping selects the matching tab, and tapping a tab moves the pager, so
 * each side keeps the other in sync. When the activity is launched with the reward flag extra, it
 * first starts a reward video whose callback runs the shared reward action.
 */
package com.jallenia.power.ui.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.databinding.ActivityAppUninstallBinding
import com.jallenia.power.ui.fragment.CommonAppListFragment
import com.jallenia.power.ui.fragment.RarelyAppListFragment
import com.jallenia.power.ui.main.AdBaseActivity
import com.google.android.material.tabs.TabLayout
import unnamed.RewardHelper

class AppUninstallActivity:AdBaseActivity<BaseViewModel<*>, com.jallenia.power.databinding.ActivityAppUninstallBinding>() {

    /**
     * Must be assigned before the adapter is attached, since the adapter reads its size and items
     * from this list.
     */
    private lateinit var mFragmentList : List<Fragment>


    override fun getLayoutId(): Int = R.layout.activity_app_uninstall

    override fun initView() {
        // The flag defaults to false, so the reward video plays only when the launching intent
        // asks for it.
        if (intent.getBooleanExtra("KEY_IS_RESULT_REWARD_VIDEO",false)) {
            getAdBridge().startRewardVideo(this, {
                RewardHelper.getRewardAction().invoke(this)
            })
        }
        mDataBinding.titleText.setOnClickListener {
            closeActivity(it)
        }

    }

    override fun initDataObserver() {
    }

    override fun loadData() {
        loadAd(false)
        // The order of this list fixes the page indices that the tab handler below relies on.
        mFragmentList = mutableListOf(RarelyAppListFragment.newInstance(),CommonAppListFragment.newInstance())
        mDataBinding.viewPager.adapter = AppViewPager2Adapter()
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Selecting the tab at the new position keeps the tab strip in step with swipes.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mDataBinding.viewPager.currentItem = position
                mDataBinding.tabLayout.selectTab(mDataBinding.tabLayout.getTabAt(position),true)
            }
        })
        mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val text = tab?.text
                // Tabs are matched by their exact display text, so a tab whose text matches
                // neither string leaves the pager unchanged.
                when (text) {
                    "不常用软件" -> {
                        mDataBinding.viewPager.currentItem = 0
                    }

                    "常用软件" -> {
                        mDataBinding.viewPager.currentItem = 1
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    private fun closeActivity(view: View) {
        finish()
    }


    /**
     * Hands out the prebuilt fragments by position instead of creating new ones, so the adapter
     * and mFragmentList stay aligned.
     */
    inner  class  AppViewPager2Adapter():FragmentStateAdapter(this@AppUninstallActivity) {
        override fun getItemCount(): Int {
            return mFragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            return mFragmentList[position]
        }

    }

}
