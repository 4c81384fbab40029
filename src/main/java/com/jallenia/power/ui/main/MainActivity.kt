package com.jallenia.power.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.databinding.ActivityMainBinding
import com.jallenia.power.event.RefreshAdInfoEvent
import com.jallenia.power.ui.fragment.BatteryFragment
import com.jallenia.power.ui.fragment.MainFragment
import com.jallenia.power.ui.fragment.SecureFragment
import com.jallenia.power.ui.fragment.SettingsFragment
import com.jallenia.power.util.ApkFileRepository
import com.jallenia.power.util.PrivacyUtil
import unnamed.EventDispatcher

/**
 * The main screen: the home, battery, security and settings tabs under one tab bar. A tab's fragment is added when
 * it is first chosen and only the shown one is resumed; each switch posts RefreshAdInfoEvent with the tab's index,
 * which the tab fragments read to reload a feed ad the user closed.
 */
class MainActivity : AdBaseActivity<BaseViewModel<*>, ActivityMainBinding>() {

    private val creators = listOf(
        { MainFragment.newInstance() },
        { BatteryFragment.newInstance() },
        { SecureFragment.newInstance() },
        { SettingsFragment.newInstance() }
    )
    private var currentTab = -1

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        val tabs = listOf(mDataBinding.tvHome, mDataBinding.tvBattery, mDataBinding.tvSecure, mDataBinding.tvSettings)
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener {
                selectTab(index)
                tabs.forEachIndexed { i, other -> other.isSelected = i == index }
            }
        }
        tabs[0].performClick()
        // The installed-app list is loaded on every start once the agreement is accepted (the splash does so only as it is).
        if (PrivacyUtil.isAgreePrivacy()) ApkFileRepository.instance.startObserving(applicationContext)
    }

    override fun initDataObserver() {}

    private fun fragmentAt(index: Int): Fragment? = supportFragmentManager.findFragmentByTag("tab$index")

    private fun selectTab(index: Int) {
        if (index == currentTab) return
        val transaction = supportFragmentManager.beginTransaction()
        for (i in creators.indices) {
            val fragment = fragmentAt(i)
            if (i == index) {
                val shown = fragment ?: creators[i]().also { transaction.add(R.id.fl_container, it, "tab$i") }
                transaction.show(shown).setMaxLifecycle(shown, Lifecycle.State.RESUMED)
            } else if (fragment != null) {
                transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        }
        transaction.commitNow()
        currentTab = index
        EventDispatcher.getDefault().post(RefreshAdInfoEvent(index))
    }
}
