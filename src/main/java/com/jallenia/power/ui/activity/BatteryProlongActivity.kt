/*
 * Shows the battery-prolonging screen from its layout, and the icon image acts as a back button.
 */
package com.jallenia.power.ui.activity

import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.databinding.ActivityBatteryProlongBinding
import com.jallenia.power.ui.main.AdBaseActivity

class BatteryProlongActivity:AdBaseActivity<BaseViewModel<*>,ActivityBatteryProlongBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_battery_prolong

    override fun initView() {
        mDataBinding.iconImage.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initDataObserver() {

    }
}
