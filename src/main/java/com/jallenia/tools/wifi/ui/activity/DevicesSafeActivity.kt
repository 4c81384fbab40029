/*
 * Shows a page with a back button and a banner ad, and on its first resume also plays a
 * full-screen ad whose kind comes from the launching intent. Callers open it through
 * startActivity, which sets the extras this page reads.
 */
package com.jallenia.tools.wifi.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import unnamed.AdLoader
import unnamed.clickDelay as clickWithDebounce

class DevicesSafeActivity : BaseLibActivity<BaseViewModel<*>>() {


    /**
     * Set on the first resume so the full-screen ad plays only once per instance, even though
     * onResume runs again each time the page returns to the foreground.
     */
    private var adShown = false

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkFont())
            .titleBar(R.id.devices_safe_title_bar)
            .init()
        findViewById<View>(R.id.iv_back).clickWithDebounce {
            finish()
        }
    }

    override fun loadData() {
        val adContainer = findViewById<FrameLayout>(R.id.devices_safe_ad_container)
        // If the layout has no ad container, the banner is skipped and loading continues.
        if (adContainer != null) {
            AdLoader.showBanner(this, adContainer)
        }
        super.loadData()
    }



    override fun onResume() {
        super.onResume()
        if (!adShown) {
            adShown = true
            val adType = intent.getIntExtra("ad_type", 0)
            // A value of 1 plays a reward ad and 2 plays an interstitial; any other value plays
            // none, including the default 0 when the extra is absent.
            when (adType) {
                1 -> AdLoader.showReward(this)
                2 -> AdLoader.showInterstitial(this)
            }
        }
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_devices_safe
    }

    override fun initDataObserver() {
    }

    override fun getViewModelClass(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    companion object {
        /**
         * The "ad_type" key must match the key read in onResume.
         */
        fun startActivity(context: Context, isDarkFont: Boolean?,adType: Int) {
            val intent = Intent(context, DevicesSafeActivity::class.java).apply {
                putExtra("darkID", isDarkFont)
                putExtra("ad_type", adType)
            }
            context.startActivity(intent)
        }
    }
}
