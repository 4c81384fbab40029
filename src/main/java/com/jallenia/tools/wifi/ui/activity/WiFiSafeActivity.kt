/*
 * Sets up a screen launched with a dark flag and an ad type, styles its status bar and back
 * button, loads a banner in loadData, and on the first onResume loads an ad picked by ad_type.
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
import unnamed.clickDelay as clickWithTrigger

class WiFiSafeActivity : BaseLibActivity<BaseViewModel<*>>() {

    private var adShown = false   // onResume 中广告只加载一次的标记

    companion object {
        /**
         * The keys "darkID" and "ad_type" must match the ones read back on this screen; a null
         * colorType is still put as an extra.
         */
        fun startActivity(context: Context, colorType: Boolean?, adType: Int) {
            val intent = Intent(context, WiFiSafeActivity::class.java)
            intent.putExtra("darkID", colorType)
            intent.putExtra("ad_type", adType)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_wifi_safe
    override fun getViewModelClass(): Class<BaseViewModel<*>> =
        BaseViewModel::class.java

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkFont())
            .dTyoHSVH(R.id.title_bar)
            .init()

        findViewById<View>(R.id.iv_back).clickWithTrigger {
            finish()
        }
    }

    override fun initDataObserver() {}

    /** 页面初始化完成后加载横幅广告并拉取数据 */
    override fun loadData() {
        // 横幅广告
        findViewById<FrameLayout>(R.id.ad_container)?.let {
            loadBanner(it)
        }
        super.loadData()
    }

    /** 页面可见时按 ad_type 加载一次广告 */
    override fun onResume() {
        super.onResume()
        if (adShown) return          // 已加载过，跳过
        // The flag is set before the ad_type check, so later resumes skip ad loading even when
        // ad_type was 0.
        adShown = true

        // A missing extra reads as 0; only 1 loads an express ad and only 2 an interstitial, so
        // ad_type 3 loads nothing.
        when (intent.getIntExtra("ad_type", 0)) {
            1 -> {
                loadExpress()
            }
            2 -> {
                loadInterstitial()
            }
        }
    }
}
