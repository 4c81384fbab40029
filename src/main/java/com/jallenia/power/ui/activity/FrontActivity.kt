/*
 * Splash screen that shows a hot-launch ad and closes itself when the ad is closed, ignoring back
 * presses and looping a progress bar meanwhile. onDestroy clears the ad container before the base
 * teardown.
 */
package com.jallenia.power.ui.activity

import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.databinding.ActivityPowerSplashBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FrontActivity : BaseActivity<BaseViewModel<*>, ActivityPowerSplashBinding>() {
    override fun getLayoutId() = R.layout.activity_power_splash

    override fun onBackPressed() {
        // 禁用返回
    }

    override fun initView() {
        // 启动进度更新
        val progress = mDataBinding.pbProgress
        launch(Dispatchers.Main) {
            while (true) {
                // Advances 5 each second and wraps: 95 + 5 gives 100 % 100 = 0, so the bar never
                // stays full.
                progress.progress = (progress.progress + 5) % 100
                delay(1000)
            }
        }
        // 开屏广告，关闭后结束页面
        getAdBridge().startHotLaunchSplash(
            activity = this,
            container = mDataBinding.splashAdContainer,
            onCloseAds = { finish() }
        )
    }

    override fun initDataObserver() {
    }

    override fun onDestroy() {
        // 清除广告容器
        mDataBinding.splashAdContainer.removeAllViews()
        super.onDestroy()
    }
}
