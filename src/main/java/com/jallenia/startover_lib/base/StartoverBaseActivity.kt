/*
 * Base activity that sends ad display through an AdManagerDelegate and fixes the font scale at
 * 1.0. Leaving by finish or back stores the subclass's isAdPendingOnExit answer in AdStateManager.
 * The next StartoverBaseActivity to resume reads and clears that flag, then shows an ad, so one
 * screen's exit triggers the ad on whichever screen resumes next. Subclasses can also request an
 * ad in onCreate, and can react in onBackFromAd when SQAdManager reports a return from the
 * background.
 */
package com.jallenia.startover_lib.base

import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.ad.SQAdManager
import unnamed.AdManagerDelegate
import unnamed.AdShowCallbacks
import unnamed.AdStateManager

/**
 * 基础 Activity，集成广告能力和字体缩放。
 */
abstract class StartoverBaseActivity : AppCompatActivity(), AdShowCallbacks {

    private val adDelegate = AdManagerDelegate()

    override fun showRewardAd(
        showAd: Boolean,
        onShow: () -> Unit,
        onReward: () -> Unit,
        inValid: () -> Unit,
        always: () -> Unit,
        isReload: Boolean
    ) {
        adDelegate.showRewardAd(showAd, onShow, onReward, inValid, always, isReload)
    }

    open fun registerActivity(activity: StartoverBaseActivity) {
        adDelegate.registerActivity(activity)
    }

    open fun showAdWithCallbacks(
        onShow: () -> Unit,
        onClose: () -> Unit,
        onLoaded: () -> Unit
    ) {
        adDelegate.showAdWithCallbacks(onShow, onClose, onLoaded)
    }

    /**
     * 页面关闭时写入待展示标记，下一个页面 onResume 时据此展示广告，默认 false。
     */
    open fun isAdPendingOnExit(): Boolean = false

    override fun finish() {
        AdStateManager.setPending(isAdPendingOnExit())
        super.finish()
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        res.configuration.let { configuration ->
            if (configuration.fontScale != 1.0f) {
                // This overrides the system font size setting, so text sized in sp is laid out as
                // if the user's scale were 1.0.
                configuration.fontScale = 1.0f
                @Suppress("DEPRECATION")
                res.updateConfiguration(configuration, res.displayMetrics)
            }
        }
        return res
    }

    override fun onBackPressed() {
        AdStateManager.setPending(isAdPendingOnExit())
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        registerActivity(this)
        super.onCreate(savedInstanceState)
        if (shouldLoadAdOnCreate()) {
            showAdWithCallbacks(onShow = {}, onClose = {}, onLoaded = {})
        }
    }

    override fun onResume() {
        super.onResume()
        if (AdStateManager.isPending()) {
            // The flag is cleared before the ad is shown, so later resumes do not show the ad
            // again.
            AdStateManager.setPending(false)
            showAdWithCallbacks(onShow = {}, onClose = {}, onLoaded = {})
        }
        if (SQAdManager.isFromBack()) {
            onBackFromAd()
        }
    }

    /**
     * 是否在 onCreate 时展示广告。
     */
    open fun shouldLoadAdOnCreate(): Boolean = false

    /**
     * onResume 时若 SQAdManager 判断为从后台返回则回调。
     */
    open fun onBackFromAd() {}
}
