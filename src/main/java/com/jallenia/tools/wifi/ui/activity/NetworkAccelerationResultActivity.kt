/*
 * Shows the result screen after acceleration and runs at most one ad per activity instance. The
 * companion's starter packs the extras; initView only wires back; onResume reads ad_type the first
 * time it runs and starts a reward video or an interstitial.
 */
package com.jallenia.tools.wifi.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.LayoutRes
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import unnamed.AdLoader
import unnamed.clickDelay

/** The end of NetworkAccelerationActivity's run: the network is accelerated; back closes it. */
class NetworkAccelerationResultActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /**
         * Three extras are packed, but this class reads only ad_type.
         */
        fun startActivity(context: Context, @LayoutRes layoutResID: Int, adType: Int, darkID: Boolean) {
            val intent = Intent(context, NetworkAccelerationResultActivity::class.java)
            intent.putExtra("layoutResID", layoutResID)
            intent.putExtra("ad_type", adType)
            intent.putExtra("darkID", darkID)
            context.startActivity(intent)
        }
    }

    /**
     * onResume runs again when an ad closes, so this flag stops a second ad from starting.
     */
    private var adLaunched = false

    override fun getLayoutId() = R.layout.activity_network_acceleration_result

    override fun initDataObserver() {}

    override fun initView() {
        findViewById<View>(R.id.iv_back)?.clickDelay { finish() }
    }

    override fun onResume() {
        super.onResume()
        if (!adLaunched) {
            adLaunched = true
            // 1 starts a reward video and 2 an interstitial; 0, which is also the value when the
            // extra is missing, and every other value start nothing.
            when (intent.getIntExtra("ad_type", 0)) {
                1 -> AdLoader.startRewardVideoAD(this)
                2 -> AdLoader.startInterstitialAD(this)
            }
        }
    }
}
