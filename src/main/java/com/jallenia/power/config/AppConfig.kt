/*
 * Runs process start-up setup and the possibly deferred start of the ad and analytics SDKs.
 * initConfig sets up utilities, MMKV, usage-time tracking and app info, and registers a lifecycle
 * observer. It then calls initAdsSdk with isTwo false, which may stop early when
 * CommonUtil.isDelayInitSDK asks to wait. A later call with isTwo true skips that check.
 * initAdsSdk starts SQAdManager and then initUMengSdk, each guarded by its own flag held in the
 * shared INSTANCE.
 */
package com.jallenia.power.config

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.config.AdCfgInject
import com.jallenia.ad.config.AdConfig
import com.jallenia.ad.config.FeedAdConfig
import com.jallenia.ad.config.FullAdConfig
import com.jallenia.ad.config.InterstitialAdConfig
import com.jallenia.ad.config.RewardVideoAdConfig
import com.jallenia.ad.config.SplashAdConfig
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.TimeChangeManager
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.UserTimeUtil
import com.jallenia.base.util.Utils
import com.jallenia.power.R
import com.jallenia.power.event.AppStatusChangedEvent
import com.jallenia.power.ui.activity.FrontActivity
import com.jallenia.power.ui.activity.PowerSplashActivity
import com.jallenia.power.util.CommonUtil
import com.jallenia.power.util.PrivacyUtil
import com.didichuxing.doraemonkit.util.Utils as DoKitUtils
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import org.greenrobot.eventbus.EventBus
import unnamed.dw

class AppConfig {
    /**
     * Set true before SQAdManager.init, so the ad setup body runs at most once per instance.
     */
    private var isInitAdsSdk = false
    private var isInitUMengSdk = false

    /**
     * 监听应用进入前后台
     */
    private fun initProcessLifecycle() {
        val processListener = ProcessLifecycleObserver()
        ProcessLifecycleOwner.get().lifecycle.addObserver(processListener)
        processListener.setListener(object : ProcessLifecycleObserver.OnAppStatusChangedListener{
            override fun onBackground() {
                // The event carries true when the app goes to the background and false when it
                // returns, and usage-time tracking is paused and resumed to match.
                EventBus.getDefault().post(AppStatusChangedEvent(true))
                UserTimeUtil.endUse()
            }

            override fun onForeground() {
                EventBus.getDefault().post(AppStatusChangedEvent(false))
                UserTimeUtil.recoveryUse()
            }

        })
    }

    /**
     * 初始化广告SDK isTwo为false时先判断是否需要延后初始化
     */
    fun initAdsSdk(app: Application, isTwo: Boolean) {
        // With isTwo false, this exit happens before the flag is set, so a later call can still
        // start the SDK.
        if (!isTwo && !isInitAdsSdk(app)) {
            LogUtil.e("======需要去后面初始化！==========")
            return
        }
        if (isInitAdsSdk) return
        isInitAdsSdk = true
        // Consent is read from MMKV as a Boolean at this moment. The user ID is supplied through
        // AdCfgInject, which asks UserInfoManager whenever the SDK calls getUserId.
        SQAdManager.init(
            app,
            AdConfig(
                "YOUR_AD_APP_ID",
                app.getString(R.string.app_name),
                AppInfo.channel,
                AppInfo.version,
                ApplicationEnum.getAppClient(app.packageName),
                MMKVUtil.get("isAgreePolicy", false) as Boolean,
                object : AdCfgInject {
                    override fun getUserId(ctx: Context): String {
                        return UserInfoManager.getUserId(ctx)
                    }

                },
                "11",
                sdkType = 1,
                //开屏
                splashAdConfig = SplashAdConfig(
                    "YOUR_SPLASH_AD_ID",
                    Int.MAX_VALUE,
                    0,
                    1,
                    FrontActivity::class.java,
                    PowerSplashActivity::class.java
                ),
                //激励
                rewardVideoAdConfig = RewardVideoAdConfig(
                    "YOUR_REWARD_VIDEO_AD_ID",
                    1,
                    0
                ),
                //插屏
                interstitialAdConfig = InterstitialAdConfig(
                    "YOUR_INTERSTITIAL_AD_ID",
                    1,
                    1
                ),
                //feed广告
                feedAdConfig = FeedAdConfig(
                    "YOUR_FEED_AD_ID",
                    Int.MAX_VALUE,
                    0
                ),
                //全屏
                fullAdConfig = FullAdConfig(
                    "YOUR_FULL_AD_ID",
                    1,
                    0
                )
            )

        )
        // Analytics starts right after ads on this path. initUMengSdk is public and has its own
        // guard, so direct calls are also safe to repeat.
        initUMengSdk(app)
    }

    @SuppressLint("MissingPermission")
    fun initConfig(app: Application) {
        // Runs first because initUMengSdk later reads the package name through Utils.getApp().
        Utils.init(app)
        DoKitUtils.init(app)
        initProcessLifecycle()
        MMKV.initialize(app, MMKVLogLevel.LevelError)
        UserTimeUtil.startUse()
        TimeChangeManager.init(app)
        dw.a(app)
        AppInfo.init(app)
        // The same isAgreePolicy value, defaulting to false, goes to PrivacyUtil here and to
        // AdConfig later.
        PrivacyUtil.setAgreePrivacy(MMKVUtil.get("isAgreePolicy", false) as Boolean)
        //初始化广告  内部判断是否需要
        initAdsSdk(app, false)
    }

    /*初始化友盟*/
    fun initUMengSdk(app: Application) {
        // Set before any UMConfigure call, so repeated calls return without re-initialising.
        if (isInitUMengSdk) return
        isInitUMengSdk = true
        LogUtil.e("xcy-thirdSdk-umeng")
        // preInit and init both use the key that ApplicationEnum picks for the running package
        // name, plus the same channel. Logging is switched off between the two calls.
        UMConfigure.preInit(
            app,
            ApplicationEnum.getUmengKey(Utils.getApp().packageName),
            AppInfo.channel
        )
        UMConfigure.setLogEnabled(false)
        UMConfigure.init(
            app,
            ApplicationEnum.getUmengKey(Utils.getApp().packageName),
            AppInfo.channel,
            UMConfigure.DEVICE_TYPE_PHONE, ""
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    companion object {
        /**
         * Lazy singleton. The once-only guards only hold across the app when callers use this
         * shared instance.
         */
        val INSTANCE: AppConfig by lazy { AppConfig() }
    }

    /**
     * 是否立即初始化广告 需要延后初始化时返回false
     */
    fun isInitAdsSdk(app: Application): Boolean {
        return !CommonUtil.isDelayInitSDK()
    }
}
