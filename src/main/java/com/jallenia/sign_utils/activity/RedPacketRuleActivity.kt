/*
 * Shows a static red-packet rules screen built from activity_red_packet_rule. The only interaction
 * is the back icon, which finishes the activity, and no data is observed.
 */
package com.jallenia.sign_utils.activity

import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.sign_utils.R
import com.jallenia.sign_utils.databinding.ActivityRedPacketRuleBinding

class RedPacketRuleActivity : BaseActivity<BaseViewModel<*>, ActivityRedPacketRuleBinding>(){

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initDataObserver() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_red_packet_rule
    }
}
