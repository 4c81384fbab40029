package com.jallenia.ad.delegate

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.jallenia.ad.listener.InterstitialFullAdListener
import com.jallenia.ad.net.AdInsertEntity
import com.jallenia.ad.util.AdReportUtil
import com.jallenia.ad.util.AdUtil
import com.jallenia.ad.util.LogUtil
import com.jallenia.ad.util.MMKVUtil
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Full-screen video ads of one slot (here the full-screen slot): request loads one into a pool (or gives the pooled
 * one), show plays one and calls onClose when it closes or when none could be had. Loads and shows are reported
 * like the other ad kinds.
 */
open class DelegateFull(private val adPos: String = AdReportUtil.AD_POS_FULL) {
    /**
     * show removes the entity it plays before showing it, so that ad is not returned by a later
     * request.
     */
    private val pool = ConcurrentLinkedQueue<AdInsertEntity>()

    protected open val adSlot: AdSlot get() = AdUtil.adSlotFull

    suspend fun request(
        activity: FragmentActivity,
        isPreload: Boolean,
        listener: InterstitialFullAdListener? = null
    ): AdInsertEntity? {
        // A pooled ad is returned without being removed. Only show takes it out, so a preload
        // followed by show plays the preloaded ad.
        pool.peek()?.let { return it }
        val name = AdReportUtil.adPositionMap[adPos]
        LogUtil.e(if (isPreload) "xcy-adRequest-${name}Preload" else "xcy-adRequest-$name")
        val requestId = UUID.randomUUID().toString()
        // The SDK is called on Main. suspendCoroutine waits for whichever of onError or
        // onFullScreenVideoAdLoad arrives.
        val ad = withContext(Dispatchers.Main) {
            suspendCoroutine<TTFullScreenVideoAd?> { cont ->
                TTAdSdk.getAdManager().createAdNative(activity)
                    .loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
                        override fun onError(code: Int, message: String) {
                            listener?.onInterstitialFullLoadFail(code, message)
                            AdReportUtil.reportLoadData(requestId, -1, code.toString(), "-1", adPos, 0)
                            cont.resume(null)
                        }

                        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                            listener?.onInterstitialFullAdLoad()
                            ad.mediationManager.bestEcpm?.let {
                                // ecpm arrives as text: "12.7" gives 12, and a missing or
                                // unparseable value gives 0.
                                val ecpm = (it.ecpm?.toFloatOrNull() ?: 0f).toInt()
                                AdReportUtil.reportLoadData(requestId, 1, "0", it.sdkName ?: "", adPos, ecpm)
                            }
                            cont.resume(ad)
                        }

                        override fun onFullScreenVideoCached() {}

                        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                            listener?.onInterstitialFullCached()
                        }
                    })
            }
        }
        // A loaded ad is pooled before it is returned, so preload and show see the same entity.
        return ad?.let { AdInsertEntity(requestId, it).also { entity -> pool.offer(entity) } }
    }

    fun show(activity: FragmentActivity, onShow: () -> Unit = {}, onClose: () -> Unit = {}) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val entity = request(activity, false)
            if (entity == null) {
                onClose()
                return@launch
            }
            pool.remove(entity)
            val ad = entity.gmInterstitialFullAd
            ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                    ad.mediationManager.showEcpm?.let {
                        val ecpm = (it.ecpm?.toFloatOrNull() ?: 0f).toInt()
                        // Running total read from the store under totalCpm: a stored 30 plus this
                        // 12 reports 42. This method only reads the total.
                        val totalCpm = (MMKVUtil.get("totalCpm", 0) as Int) + ecpm
                        AdReportUtil.reportAdData(it.sdkName ?: "", adPos, ecpm, totalCpm)
                        // Status 2 here is a show, beside 1 for a load and -1 for a failed load.
                        AdReportUtil.reportLoadData(entity.requestId, 2, "0", it.sdkName ?: "", adPos, ecpm)
                    }
                    onShow()
                }

                override fun onAdVideoBarClick() {}

                override fun onAdClose() {
                    onClose()
                }

                override fun onVideoComplete() {}

                override fun onSkippedVideo() {}
            })
            ad.showFullScreenVideoAd(activity)
        }
    }
}
