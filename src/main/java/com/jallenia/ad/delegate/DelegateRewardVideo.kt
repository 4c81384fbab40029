/*
 * Keeps a shared queue of loaded reward video ads from the TTAdSdk and serves them for display.
 * The public showRewardAd starts a coroutine on the activity's lifecycleScope, and load then takes
 * the head of sQueue or requests a new ad on the IO dispatcher. tryPopAndPreloadNext removes that
 * head, wraps the listener with show-time reporting and may start a preload. Back on the main
 * thread, the ad is shown after a 200 ms delay, but only if the SDK reports it ready. The
 * companion's sQueue and sReqCnt are shared by every instance, so all callers draw from one pool
 * and one in-flight request count.
 */
package com.jallenia.ad.delegate

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.listener.RewardedAdListener
import com.jallenia.ad.net.AdVideoEntity
import com.jallenia.ad.util.AdReportUtil
import com.jallenia.ad.util.AdUtil
import com.jallenia.ad.util.LogUtil
import com.jallenia.ad.util.MMKVUtil
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ToastUtils2

class DelegateRewardVideo {

    companion object {
        private const val TAG = "SQAd.reward"
        private var lastVideoRequestTime: Long = SQAdManager.appAttachTime
        /**
         * Counts requests that are still waiting for an SDK answer. It is raised before each
         * network load and lowered after the answer, success or error, so with reqMax 1 a second
         * caller is refused while the first load runs.
         */
        private val sReqCnt = AtomicInteger()
        private val sQueue = ConcurrentLinkedQueue<AdVideoEntity>()
    }

    //缓存池最大数量
    val poolMax get() = SQAdManager.adConfig.reward.poolMax

    //最大请求数
    val reqMax get() = SQAdManager.adConfig.reward.reqMax

    /**
     * Handler on the main looper, so postDelayed blocks run on the UI thread.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 将 RewardedAdListener 绑定到 ttRewardAd
     */
    private fun reportableBind(entity: AdVideoEntity, listener: RewardedAdListener) {
        // The wrapper forwards every callback to listener by delegation, except onAdShow, which
        // first reports the shown ad's eCPM and then calls listener.onAdShow.
        val ttRewardAd = entity.gmRewardAd
        ttRewardAd.setRewardAdInteractionListener(object : RewardedAdListener by listener {
            override fun onAdShow() {
                val bestEcpm = ttRewardAd.mediationManager.showEcpm
                bestEcpm?.let {
                    LogUtil.e("xcy-currentVideoCpm:$it")
                    // 上报展示数据
                    val ecpm: Int = (it.ecpm?.toFloatOrNull() ?: 0f).toInt()
                    // Adds this ad's eCPM to the stored running total for the report. The stored
                    // value is only read here, not written back.
                    val totalCpm = (MMKVUtil.get("totalCpm", 0) as Int) + ecpm
                    AdReportUtil.reportAdData(
                        it.sdkName.toString(),
                        "2",
                        ecpm,
                        totalCpm
                    )
                    // Uses the entity's requestId, so this show report matches the load report
                    // sent under the same id in request.
                    AdReportUtil.reportLoadData(
                        entity.requestId,
                        2,
                        "0",
                        it.sdkName.toString(),
                        "2",
                        ecpm
                    )
                }
                listener.onAdShow()
            }
        })
    }


    private suspend fun tryPopAndPreloadNext(
        activity: FragmentActivity,
        entity: AdVideoEntity,
        listener: RewardedAdListener?
    ) {


        //清除已展示的广告
        sQueue.poll()


        //设置回调
        listener?.let { reportableBind(entity, listener) }

        //尝试在回调完成后，触发下次加载
        val queueSize = sQueue.size
        // Refills the pool once the head has been taken. A preload through request only hits the
        // network when the queue is empty; otherwise request just returns the current head.
        if (queueSize < poolMax) {
            request(activity = activity, preload = true, listener = null)
        }
    }

    /**
     * 从缓存池获取广告，或从服务器上请求一个广告
     *
     * @return null表示出现错误 or 请求数量已达到上限
     * 返回的 ad 对象，不可进行广告绑定，如果想调用广告，请调用方法 [showRewardAd]
     */
    suspend fun load(
        activity: FragmentActivity, listener: RewardedAdListener? = null,
    ): AdVideoEntity? = withContext(Dispatchers.IO) {
        // The outcome depends on the pool. A hit returns the pooled entity and fires
        // onAdPeekFromPool. On a miss, the ad is requested with the caller's listener, so load
        // errors and limit refusals reach it. In both cases the head is popped and bound before
        // returning.
        LogUtil.e("xcy-poolCount-video:${sQueue.size}")
        //尝试从缓存池获取，没有则加载
        val entity = sQueue.peek()
        return@withContext if (entity == null) {
            // request returns sQueue.peek(), which after a successful load is normally the entity
            // just offered. tryPopAndPreloadNext then polls that head.
            val ad: AdVideoEntity? = request(activity, false, listener)
            ad?.let { tryPopAndPreloadNext(activity, it, listener) }
            return@withContext ad
        } else {
            LogUtil.e("xcy-adRequest-video")
            // Pops and binds before onAdPeekFromPool, so the entity has already left the queue
            // when the caller is told it came from the pool.
            tryPopAndPreloadNext(activity, entity, listener)
            listener?.onAdPeekFromPool()
            entity
        }
    }

    /**
     * @param activity
     * @param preload 是否为预加载，仅影响日志
     * @param listener 请求回调
     * @return 缓存池中的首个广告，请求数量已达到上限时返回 null
     */
    suspend fun request(
        activity: FragmentActivity,
        preload: Boolean,
        listener: RewardedAdListener? = null
    ): AdVideoEntity? {
        //达到最大请求数量，则返回 null
        if (sReqCnt.get() >= reqMax) {
            // Refuses without touching the queue or the counter, so the listener hears only
            // onRequestExceedLimit and never onBeforeAdRequest.
            listener?.onRequestExceedLimit(reqMax)
            return null
        }
        //请求
        if (preload) {
            LogUtil.e("xcy-adRequest-videoPreload")
        } else {
            LogUtil.e("xcy-adRequest-video")
        }

        // A non-empty queue is served as-is, with no SDK call and no change to sReqCnt.
        return if (sQueue.size > 0) {
            sQueue.peek()
        } else {
            // The counter is raised before the listener is told, so onBeforeAdRequest receives the
            // count including this request (1 for the first one in flight).
            sReqCnt.incrementAndGet().let { listener?.onBeforeAdRequest(it) }
            val requestId = UUID.randomUUID().toString()
            // Suspends until the SDK answers. The coroutine is resumed only from onError, with
            // null, or from onRewardVideoAdLoad, with the ad. The cached callbacks never resume
            // it.
            val ad = suspendCoroutine<TTRewardVideoAd?> { cont ->
                TTAdSdk.getAdManager().createAdNative(activity)
                    .loadRewardVideoAd(AdUtil.adSlotRewardVideo, object : TTAdNative.RewardVideoAdListener {
                        override fun onError(code: Int, message: String) {
                            listener?.onError(code, message)
                            // Reports the failure under the same requestId as a later success
                            // would use, with a placeholder network name and zero eCPM.
                            AdReportUtil.reportLoadData(requestId, -1, code.toString(), "-1", "2", 0)
                            cont.resume(null)
                        }

                        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                            LogUtil.i(TAG, "onRewardVideoAdLoad")
                            listener?.onRewardVideoAdLoad()

                            //新广告加载成功，上报
                            ad.mediationManager.bestEcpm?.let {
                                val ecpm = (it.ecpm?.toFloatOrNull()
                                    ?: 0f).toInt()
                                AdReportUtil.reportLoadData(
                                    requestId,
                                    1,
                                    "0",
                                    it.sdkName ?: "",
                                    "2",
                                    ecpm
                                )
                            }
                            cont.resume(ad)
                        }

                        override fun onRewardVideoCached() {}

                        override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                            LogUtil.d(TAG, "onRewardVideoCached")
                        }
                    })
            }
            LogUtil.i(TAG, "request response null?${ad == null}")
            // Only successful loads enter the pool, tagged with the requestId used in their
            // reports.
            if (ad != null) {
                val entity = AdVideoEntity(requestId, ad)
                sQueue.offer(entity)
            }
            sReqCnt.decrementAndGet()
            // Can be null when the load failed and the queue is still empty, which load passes on
            // to its caller.
            sQueue.peek()
        }

    }


    /**
     * @param onShow 广告上屏幕回调
     * @param inValid 未完成所有任务回调
     * @param onReward 完成所有轨迹回调
     */
    fun showRewardAd(
        activity: FragmentActivity,
        onShow: () -> Unit = {},
        inValid: () -> Unit = {},
        onReward: () -> Unit = {}
    ) {
        LogUtil.i(TAG, "showRewardAd")
        // Single flag shared by the callbacks below. onRewardArrived sets it, and onAdClose reads
        // it to choose between onReward and inValid.
        val isVerify = booleanArrayOf(false)
        showRewardAd(activity, object : RewardedAdListener {
            override fun onAdPeekFromPool() {
                super.onAdPeekFromPool()
            }

            /**
             * 广告上屏幕回调
             */
            override fun onAdShow() {
                LogUtil.e("xcy-adEvent-video-onShow")
                onShow()
            }

            /**
             * 页面关闭回调
             * isVerify = false未完成所有任务回调
             * isVerify = true 完成所有轨迹回调
             */
            override fun onAdClose() {
                LogUtil.e("xcy-adEvent-video-close")
                LogUtil.i(TAG, "showRewardAd -> onRewardedAdClosed isVerify=${isVerify[0]}")
                // A close after a reward arrived gives onReward; a close without one (skipped or
                // quit early) gives inValid. Both are posted to the UI thread.
                if (isVerify[0]) {
                    activity.runOnUiThread { onReward() }
                } else {
                    activity.runOnUiThread { inValid() }
                }
            }

            //加载广告超过最大限制，已无需加载
            override fun onRequestExceedLimit(limit: Int) {
                super.onRequestExceedLimit(limit)
            }

            override fun onManuVerify() {
                LogUtil.e("xcy-adEvent-video-manuReward")
                LogUtil.i(TAG, "showRewardAd -> onManuVerify")
                // Reached from the private showRewardAd when loading fails or the ad is not ready.
                // Load failures therefore end in inValid, just like an unrewarded close.
                activity.runOnUiThread { inValid() }
            }

            /**
             * 播放失败
             */
            override fun onVideoError() {
                LogUtil.e("xcy-adEvent-video-invalid")
                LogUtil.e(TAG, "showRewardAd -> onRewardedAdShowFail")
                ToastUtils2.showToast("广告加载失败，请重试~")
                activity.runOnUiThread { inValid() }
            }

            //下载点击
            override fun onAdVideoBarClick() {}
            //跳过视频
            override fun onSkippedVideo() {}
            override fun onBeforeAdRequest(count: Int) {
                super.onBeforeAdRequest(count)
            }

            //加载完成
            override fun onRewardVideoAdLoad() {
                super.onRewardVideoAdLoad()
            }
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {}
            override fun onRewardVideoCached() {}
            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {}
            /**
             * 激励到账
             */
            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                LogUtil.e("xcy-adEvent-video-reward")
                // Sets the flag whenever the SDK calls this, regardless of the isRewardValid value
                // passed in.
                isVerify[0] = true
            }
            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {}
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
            }
            override fun onVideoComplete() {
                super.onVideoComplete()
            }
        })
    }

    private fun showRewardAd(activity: FragmentActivity, listener: RewardedAdListener) {
        // Stores the time of this show attempt in the shared companion field; the value is not
        // read in this class.
        lastVideoRequestTime = SystemClock.uptimeMillis()
        // 激励视频广告
        LogUtil.i(TAG, "showRewardAd loading")
        activity.lifecycleScope.launch (Dispatchers.Main) {
            // The wrapper adds a toast to three load-phase callbacks and forwards the rest. A load
            // error is turned into onManuVerify, so the caller's inValid runs. This wrapper is
            // also what reportableBind delegates to during playback.
            val ad: AdVideoEntity? = load(activity, object : RewardedAdListener by listener {
                override fun onRequestExceedLimit(limit: Int) {
                    // 加载中... 不重复去请求广告
                    LogUtil.i(TAG, "showRewardAd => onRequestExceedLimit")
                    ToastUtils2.showToast("加载中，无需重复点击~")
                    listener.onRequestExceedLimit(limit)
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtils2.showToast("广告加载失败，请重试~")
                    listener.onManuVerify()
                }

                override fun onBeforeAdRequest(count: Int) {
                    LogUtil.d(TAG, "showRewardAd => onBeforeAdRequest")
                    ToastUtils2.showToast("加载中，请稍后~")
                    listener.onBeforeAdRequest(count)
                }

            })

            LogUtil.i(TAG, "showRewardAd ad==null? ${ad == null}")
            if (ad != null) {
                // The handler already runs on the main looper, so runOnUiThread runs its block
                // right away. The readiness check happens 200 ms after load returns.
                mHandler.postDelayed({
                    activity.runOnUiThread {
                        LogUtil.i(TAG, "showRewardAd showing? ${ad.gmRewardAd.mediationManager.isReady}")
                        if (ad.gmRewardAd.mediationManager.isReady) {
                            ad.gmRewardAd.showRewardVideoAd(activity)
                        } else {
                            ToastUtils2.showToast("广告加载失败，请重试~")
                            // An ad that is not ready is reported through onManuVerify, so the
                            // caller gets inValid. The entity has already been popped from the
                            // pool by load.
                            listener.onManuVerify()
                        }
                    }
                }, 200)
            } else {
                // Only a toast is shown on this path. inValid fires only if the SDK's onError was
                // already routed to onManuVerify; a refusal over the request limit reaches
                // onRequestExceedLimit but no inValid.
                ToastUtils2.showToast("广告加载失败，请重试~")
            }
        }
    }

}
