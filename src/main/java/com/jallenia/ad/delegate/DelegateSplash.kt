/*
 * Loads splash ads through the ad SDK and shows them in a container, reporting each load result
 * and show with its ecpm through AdReportUtil. The callback-based SDK load is wrapped in a
 * suspending call that resumes once, with a rendered ad or null. The overload taking `from` runs
 * the cold-launch chain: each shown ad raises loadedSplashCount, and a close, a failure or a
 * 3-second no-show check calls it again until coldSplashAdMax is reached, then onSplashAdFinished
 * runs and the other ad pools are preloaded once. The four-argument overload shows one ad on hot
 * launch, with a 6-second fallback into the cold-launch chain. requestId and waitingShow sit in
 * the companion, so every instance shares them.
 */
package com.jallenia.ad.delegate

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.listener.SplashAdListener
import com.jallenia.ad.util.AdReportUtil
import com.jallenia.ad.util.AdUtil
import com.jallenia.ad.util.LogUtil
import com.jallenia.ad.util.MMKVUtil
import com.jallenia.ad.util.ReSplashHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DelegateSplash(
    activity: FragmentActivity?
) : DefaultLifecycleObserver{
    companion object {
        private const val TAG = "SQAd.splash"
        /**
         * Set to true right after showSplashView, and cleared by onSplashAdShow or a render
         * failure; the 3-second check in the cold-launch path reads it to spot an ad that never
         * reported a show.
         */
        internal var waitingShow = false
        /**
         * Counts no-show check firings across all instances; the first two firings (counts 1 and 2
         * are below 3) give back the load slot the ad used, and later firings do not.
         */
        private var waitingShowRetryTimes = 0
        private val sReqCnt = AtomicInteger(0)
        private val sQueue = ConcurrentLinkedQueue<CSJSplashAd>()
        /**
         * Replaced by a new UUID on every request and sent with every reportLoadData call; the
         * show report in reportableBind reads whatever id is current when the show happens.
         */
        internal var requestId = ""
    }

    /**
     * Guards the one-time preload of the interstitial, reward and full-screen delegates, whether
     * it is triggered at preloadTime or at the cap.
     */
    private var hasPreload = false
    /**
     * Counted against coldSplashAdMax: raised for each shown ad and for a repeated failure with
     * one of the listed error codes, and lowered by the no-show check.
     */
    internal var loadedSplashCount = 0
    // 三个广告播放器
    internal val mInterstitialFullDelegate by lazy { DelegateInterstitialNew() }
    internal val mRewardVideoDelegate by lazy { DelegateRewardVideo() }
    internal val mFullAdDelegate by lazy { DelegateFull() }

    /**
     * Holds every ad returned by load in either show path, so that onDestroy can destroy their
     * mediation managers.
     */
    private val mSplashAdList: MutableList<CSJSplashAd> = Collections.synchronizedList(ArrayList<CSJSplashAd>(1))
    /**
     * Bound to the main looper, so the posted retries and checks that touch adContainer run on the
     * UI thread.
     */
    internal val mHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * With a null activity, no observer is registered.
     */
    init {
        activity?.lifecycle?.addObserver(this)
    }

    /**
     * Kotlin class delegation forwards every callback to listener; only onSplashAdShow is
     * overridden, to report showEcpm first. Example: ecpm "12.7" parses to 12.7f and reports cpm
     * 12, and with a stored totalCpm of 100 the reported total is 112. A null or unparsable ecpm
     * counts as 0.
     */
    private fun reportableBind(
        ad: CSJSplashAd,
        adPos: String,
        listener: SplashAdListener
    ) = ad.setSplashAdListener(object : SplashAdListener by listener {
        override fun onSplashAdShow(shownAd: CSJSplashAd) {
            val mediationManager = ad.getMediationManager()
            // 上报信息
            mediationManager.showEcpm?.let {
                val ecpm = (it.ecpm?.toFloatOrNull() ?: 0f)
                val adTotalCpm = (MMKVUtil.get("totalCpm", 0) as Int) + ecpm.toInt()

                AdReportUtil.reportAdData(
                    it.sdkName,
                    adPos,
                    ecpm.toInt(),
                    adTotalCpm
                )

                AdReportUtil.reportLoadData(
                    requestId,
                    eventType = 2,
                    errorCode = "0",
                    adNetworkPlatformId = it.sdkName,
                    adPosition = adPos,
                    cpm = ecpm.toInt()
                )
            }

            // Forwarded even when showEcpm is null, so the caller always sees the show.
            listener.onSplashAdShow(shownAd)
        }
    })

    /**
     * Runs request on Dispatchers.IO and wraps the ad for show reporting only when both the ad and
     * listener are non-null. The same listener also receives load and render callbacks directly
     * from request, before this returns.
     */
    suspend fun load(
        activity: FragmentActivity,
        listener: SplashAdListener? = null,
        adPos: String = "1"
    ): CSJSplashAd? = withContext(Dispatchers.IO) {
        val ad = request(activity, adPos, listener)
        if (ad != null && listener != null) {
            reportableBind(ad, adPos, listener)
        }
        ad
    }

    private suspend fun request(
        activity: FragmentActivity,
        adPos: String,
        listener: SplashAdListener?
    ): CSJSplashAd? {
        // Returns null without calling the SDK or any listener callback; callers handle that
        // through their null-ad branch.
        if(SQAdManager.isShowBlackAd) return null

        LogUtil.i(TAG, "requesting")
        if(adPos == "1"){
            LogUtil.e("xcy-adRequest-splash")
        }else{
            LogUtil.e("xcy-adRequest-reSplash")
        }
        val ttan = TTAdSdk.getAdManager().createAdNative(activity)
        // Set before loading, so the load, failure and later show reports of this request all
        // carry the same id.
        requestId = UUID.randomUUID().toString()
        // Suspends until the SDK reports one of render success, render failure or load failure.
        // Resuming twice would throw IllegalStateException, so each callback path resumes exactly
        // once.
        return suspendCoroutine  { continuation ->
            ttan.loadSplashAd(
                AdUtil.getAdSlotSplash(activity),
                object : TTAdNative.CSJSplashAdListener {

                    // Left empty; the coroutine resumes only from the render and failure
                    // callbacks.
                    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {

                    }

                    override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
                        LogUtil.i(TAG, "onSplashAdLoadSuccess")
                        listener?.onSplashLoadSuccess(csjSplashAd)
                        // isShowBlackAd is checked again at render time. If it is now set, the
                        // rendered ad is discarded, the listener gets onSplashLoadFail(null) and
                        // the coroutine resumes with null.
                        if(!SQAdManager.isShowBlackAd){
                            // 上报信息
                            csjSplashAd.getMediationManager().bestEcpm?.let {
                                val ecpm = (it.ecpm?.toFloatOrNull() ?: 0f).toInt()
                                AdReportUtil.reportLoadData(
                                    requestId,
                                    eventType = 1,
                                    errorCode = "0",
                                    adNetworkPlatformId = it.sdkName ?: "",
                                    adPosition = adPos,
                                    cpm = ecpm
                                )
                            }
                            continuation.resume(csjSplashAd)
                        }else{
                            listener?.onSplashLoadFail(null)
                            continuation.resume(null)
                        }

                    }

                    // The listener gets the error here, before load returns null, so the caller
                    // can start a retry from this callback.
                    override fun onSplashRenderFail(
                        csjSplashAd: CSJSplashAd,
                        csjAdError: CSJAdError
                    ) {
                        LogUtil.e(TAG, "onSplashRenderFail: $csjAdError")
                        listener?.onSplashRenderFail(csjSplashAd, csjAdError)
                        continuation.resume(null)
                    }

                    override fun onSplashLoadFail(csjAdError: CSJAdError) {
                        LogUtil.e(TAG, "onSplashAdLoadFail: $csjAdError")
                        listener?.onSplashLoadFail(csjAdError)

                        // A load failure is reported with eventType -1, platform "-1", cpm 0 and
                        // the SDK error code.
                        AdReportUtil.reportLoadData(
                            requestId,
                            eventType = -1,
                            errorCode = csjAdError.code.toString(),
                            adNetworkPlatformId = "-1",
                            adPosition = adPos,
                            cpm = 0
                        )

                        continuation.resume(null)
                    }
                },
                3500
            )
        }
    }

    /**
     * Destroys the mediation manager of every ad kept in mSplashAdList. It takes no
     * LifecycleOwner, so it is not the DefaultLifecycleObserver callback and must be called
     * directly.
     */
    fun onDestroy() {
        LogUtil.d(TAG, "onDestroy: ${mSplashAdList.size}")
        mSplashAdList.forEach {
            it.mediationManager.destroy()
        }
    }

    /**
     * 冷启展示开屏广告
     */
    @SuppressLint("SuspiciousIndentation")
    fun showSplashAd(
        activity: FragmentActivity,
        adContainer: ViewGroup,
        onShow:()->Unit = {},
        onSplashAdFinished: (() -> Unit)?,
        from: Int
    ) {
        LogUtil.e("xcy-loadedSplashCount=$loadedSplashCount")
        LogUtil.d(TAG, "showSplashAd when cold launch")
        // 加载次数达到上限，则停止
        if (loadedSplashCount >= SQAdManager.adConfig.splash.coldSplashAdMax) {
            onSplashAdFinished?.invoke()

            // Preloads here if the preloadTime trigger never ran.
            if (hasPreload.not()) {
                hasPreload = true
                activity.lifecycleScope.launch {
                    mInterstitialFullDelegate.request(activity, isPreload = true)
                }

                if (SQAdManager.adConfig.reward.poolMax > 0) {
                    activity.lifecycleScope.launch {
                        mRewardVideoDelegate.request(activity,true)
                    }
                }
                if (SQAdManager.adConfig.full.poolMax > 0) {
                    activity.lifecycleScope.launch {
                        mFullAdDelegate.request(activity,true)
                    }
                }
            }

            LogUtil.w(TAG, "showSplashAd finished because tried $loadedSplashCount times")
            return
        }

        // These are fresh for each call and captured by the listener below; they tie the callbacks
        // of one ad to the null-ad check after load.
        var isSkip = false
        var retryPosted = false
        // Starts on Main so the view work after load runs on the UI thread; load itself switches
        // to IO.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val ad = load(activity, object : SplashAdListener {
                override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
                    LogUtil.d(TAG, "showSplashAd dismiss")
                    LogUtil.e("xcy-adEvent-splash-skipAdDismiss")
                    // isSkip makes only the first close of this ad start the next one, passing
                    // from = 4.
                    if(!isSkip){
                        // At the cap the container is left alone, and the recursive call takes the
                        // cap branch and runs onSplashAdFinished.
                        if(loadedSplashCount<SQAdManager.adConfig.splash.coldSplashAdMax) adContainer.removeAllViews()

                        showSplashAd(activity, adContainer, onShow, onSplashAdFinished, from = 4)
                    }
                    isSkip = true
                }

                override fun onSplashAdShow(ad: CSJSplashAd) {
                    waitingShow = false
                    LogUtil.e("xcy-adEvent-splash-onShow")
                    onShow()
                }

                override fun onSplashRenderFail(ad: CSJSplashAd, e: CSJAdError?) {
                    waitingShow = false
                    LogUtil.e(TAG, "showSplashAd show splash ad error: $e")
                    LogUtil.e("xcy-adEvent-splash-skipAdShowFail")
                    if(!isSkip){
                        if(loadedSplashCount<SQAdManager.adConfig.splash.coldSplashAdMax) adContainer.removeAllViews()
                        // Marks the retry as handled, so the null-ad branch after load does not
                        // also call onSplashAdFinished; render failure fires before load returns
                        // null.
                        retryPosted = true
                        showSplashAd(activity, adContainer, onShow, onSplashAdFinished, from)
                    }
                }

                override fun onSplashLoadSuccess(ad: CSJSplashAd) {}
                override fun onSplashRenderSuccess(ad: CSJSplashAd) {}

                override fun onSplashAdClick(ad: CSJSplashAd) {

                }

                override fun onSplashLoadFail(e: CSJAdError?) {
                    LogUtil.e("xcy-adEvent-splash-skipAdLoadFail:" + e?.code)
                    LogUtil.e(TAG, "showSplashAd load splash ad error: ${e?.msg}")

                    // 以下错误码首次出现时延时重试，之后计入加载次数并立即重试
                    val isNoCacheAd = e?.code == 20005
                    val powerBySplash = if (isNoCacheAd
                        || e?.code == 40042 || e?.code == 840042 || e?.code == 40040) {
                        val isFirstError = MMKVUtil.get("firstSplashError", "")
                        if (isFirstError != "1") {
                            MMKVUtil.save("firstSplashError", "1")
                            500L
                        } else {
                            loadedSplashCount++
                            0L
                        }
                    } else 500L
                    LogUtil.e(TAG, "showSplashAd delay $powerBySplash try re-show after load failed")
                    // Set synchronously inside request, so it is already true when the null-ad
                    // branch checks it.
                    retryPosted = true
                    mHandler.postDelayed({
                        showSplashAd(activity, adContainer, onShow, onSplashAdFinished, from = 5)
                    }, powerBySplash)
                }

            })
            LogUtil.i(TAG, "showSplashAd ad is null?" + (ad == null))
            ad?.let {
                mSplashAdList.add(it)
                // Counted before showing, so the cap and the preload trigger see this ad.
                loadedSplashCount++

                adContainer.removeAllViews()

                it.showSplashView(adContainer)

                waitingShow = true
                // 延时检测是否显示广告
                mHandler.postDelayed({
                    if(waitingShow){
                        waitingShowRetryTimes++
                        if(waitingShowRetryTimes<3) loadedSplashCount--
                        waitingShow = false
                        LogUtil.e("xcy-success-notShow:$waitingShowRetryTimes")
                        showSplashAd(activity, adContainer, onShow, onSplashAdFinished, 4)
                    }
                },3000)

                // 满足条件，则预加载
                if (loadedSplashCount == SQAdManager.adConfig.preloadTime && hasPreload.not()) {
                    hasPreload = true
                    activity.lifecycleScope.launch {
                        mInterstitialFullDelegate.request(activity, isPreload = true)
                    }

                    if (SQAdManager.adConfig.reward.poolMax > 0) {
                        activity.lifecycleScope.launch {
                            mRewardVideoDelegate.request(activity,true)
                        }
                    }
                    if (SQAdManager.adConfig.full.poolMax > 0) {
                        activity.lifecycleScope.launch {
                            mFullAdDelegate.request(activity,true)
                        }
                    }
                }
            } ?: kotlin.run {
                // A null ad with no retry posted ends the chain only when ads are blacked out or
                // the cap is reached. A blacked-out request fires no callback, so retryPosted
                // stays false here.
                if(!retryPosted && (SQAdManager.isShowBlackAd || (loadedSplashCount >= SQAdManager.adConfig.splash.coldSplashAdMax))) onSplashAdFinished?.invoke()
            }
        }
    }

    /**
     * 再开屏广告
     */
    fun showSplashAd(
        activity: FragmentActivity,
        adContainer: ViewGroup,
        onShow: () -> Unit = {},
        onSplashAdFinished: (() -> Unit)?
    ) {
        LogUtil.d(TAG, "showSplashAd2 when hot launch")
        // Set to true by a show or by either failure, so it means the attempt has settled rather
        // than succeeded; it blocks both fallbacks below.
        var isShowSucceed = false

        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Position "-1" marks this as a re-splash request in the logs and reports.
            val ad = load(activity,object : SplashAdListener {
                override fun onSplashAdShow(ad: CSJSplashAd) {
                    waitingShow = false
                    LogUtil.e("xcy-adEvent-reSplash-onShow")
                    onShow()
                    isShowSucceed = true
                }

                override fun onSplashLoadSuccess(ad: CSJSplashAd) {}
                override fun onSplashRenderSuccess(ad: CSJSplashAd) {}
                override fun onSplashRenderFail(ad: CSJSplashAd, e: CSJAdError?) {
                    waitingShow = false
                    LogUtil.e(TAG, "showSplashAd2 show failed $e")
                    LogUtil.e("xcy-adEvent-reSplash-skipAdShowFail")
                    // Each ending path clears the re-splash flag before handing control back
                    // through onSplashAdFinished.
                    ReSplashHelper.setReSplash(false)
                    isShowSucceed = true
                    onSplashAdFinished?.invoke()
                }

                override fun onSplashAdClick(ad: CSJSplashAd) {

                }

                override fun onSplashLoadFail(e: CSJAdError?) {
                    LogUtil.e(TAG, "showSplashAd2 load failed $e")
                    LogUtil.e("xcy-adEvent-reSplash-skipAdLoadFail")
                    ReSplashHelper.setReSplash(false)
                    isShowSucceed = true
                    onSplashAdFinished?.invoke()
                }

                override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
                    LogUtil.d(TAG, "showSplashAd2 skip")
                    LogUtil.e("xcy-adEvent-reSplash-skip")
                    ReSplashHelper.setReSplash(false)
                    onSplashAdFinished?.invoke()
                }
            },"-1")
            LogUtil.i(TAG, "showSplashAd2 ad is null?" + (ad == null))
            ad?.let {
                mSplashAdList.add(it)
                // The view is attached 300 ms later, on the main looper.
                mHandler.postDelayed({
                    adContainer.removeAllViews()
                    it.showSplashView(adContainer)
                }, 300)
                // If nothing settled within 6 s, control passes to the cold-launch overload with
                // from = 4, which is subject to the cold-launch cap.
                mHandler.postDelayed({
                    if(!isShowSucceed) {
                        showSplashAd(activity, adContainer, onShow, onSplashAdFinished,4)
                    }
                }, 6000)
            } ?: kotlin.run {
                // On a load failure the flag is already set and onSplashAdFinished already ran, so
                // only a blacked-out null finishes here.
                if(!isShowSucceed) onSplashAdFinished?.invoke()
            }
        }
    }
}
