/*
 * Shows a background-app clearing screen: it lists entries from ApkFileRepository's app cache in a
 * horizontal list, removes them one by one with progress text, then shows an ad and opens
 * MemoryClearActivity. initView binds the views that loadData later uses, and loadData starts the
 * list work once the start transition animation calls back. Three flags (hasShownAd,
 * isActivityVisible, canLaunchAd) are shared by the clearing coroutine, onStop, onResume and
 * onKeyDown. Together they make sure the ad step runs once the clearing ends, either right away or
 * on the next resume if the screen was stopped meanwhile.
 */
package com.jallenia.power.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.ad.SQAdManager
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.adapter.AdapterKillBackgroundApp
import com.jallenia.power.config.CustomDecoration
import com.jallenia.power.databinding.ActivityKillBackgroundAppBinding
import com.jallenia.power.model.FileBean
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.power.util.ApkFileRepository
import com.jallenia.power.util.CommonUtil
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.FeatureSwitch
import unnamed.FileCategory
import unnamed.LayoutModes
import unnamed.RewardHandler

class KillBackgroundAppActivity : 
    AdBaseActivity<BaseViewModel<*>,
        ActivityKillBackgroundAppBinding>() {

    lateinit var tvSize: TextView

    lateinit var tvAppSize: TextView
    /**
     * totalCount counts each cache entry as it is loaded, and killedCount counts each removal;
     * killedCount is passed on as "killedSize".
     */
    var totalCount = 0
    var killedCount = 0

    lateinit var lottieAnimationView: LottieAnimationView

    lateinit var adapter: AdapterKillBackgroundApp
    private var startEnabled = true

    override fun getLayoutId(): Int {
        return R.layout.activity_kill_background_app
    }

    /**
     * These lateinit views must be assigned here before loadData touches them, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override fun initView() {
        rcvAppList = mDataBinding.appList
        tvAppSize = mDataBinding.subtitleText
        tvSize = mDataBinding.sizeText
        lottieAnimationView = mDataBinding.scanAnimation
        readAdType()
        if (FeatureSwitch.isEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
            val video = mDataBinding.root.findViewById<VideoView>(R.id.videoView)
            video?.setVideoURI(Uri.parse("android.resource://$packageName/raw/video_kill_background"))
            video?.start()
            // The entries are counted on the IO dispatcher, and only the text update switches to
            // Main, because views may only be changed on the main thread.
            launch(Dispatchers.IO) {
                var zipCount = 0
                ApkFileRepository.instance.getCacheList(FileCategory.appKey).forEach { file ->
                    zipCount ++
                }
                withContext(Dispatchers.Main) {
                    // The id comes from the ad module's resources, so the lookup can return null
                    // in this layout, hence the safe calls.
                    val count = mDataBinding.root.findViewById<TextView>(com.jallenia.ad.R.id.tv_size)
                    count?.text = "$zipCount"
                }
            }
        }
    }

    // 仅读取广告类型，结果未使用
    private fun readAdType() {
        when (intent.getStringExtra("adType")) {
            "reward" -> {
            }
            "full" -> {
            }
        }
    }

    override fun initDataObserver() {
    }

    lateinit var rcvAppList:androidx.recyclerview.widget.RecyclerView

    lateinit var list: MutableList<FileBean>
    
    /**
     * Set once showAd gets past its retry check, so onResume never triggers a second ad.
     */
    private var hasShownAd = false
    var isActivityVisible = true
    /**
     * True while clearing runs: the back key is ignored, and onStop marks the screen invisible;
     * set false when clearing ends.
     */
    var canLaunchAd = true
    
    override fun loadData() {
        list = mutableListOf()
        adapter = AdapterKillBackgroundApp(list)

        // Picks which of the two Lottie files is played in the scan animation.
        var newStyle = LayoutModes.isNewStyle()
        CommonUtil.startPlayLottie(
            lottieAnimationView,
            -1,
            if (newStyle) "lottie_intelligent_regulation_new.json" else "lottie_intelligent_regulation.json"
        )
        //播放清理垃圾
        CommonUtil.startPlayLottie(mDataBinding.cleanAnimation, -1, "lottie_memory_clear.json")

        CommonUtil.startPlayTransitionLottie(
            this,
            mDataBinding.countText,
            mDataBinding.contentLayout,
            isStart = true
        ) {

            // Runs only after the start transition finishes; each entry is added on Main and
            // inserted at the new last index.
            launch(Dispatchers.IO) {
                ApkFileRepository.instance.getCacheList(FileCategory.appKey).forEach { app ->
                    ++totalCount
                    withContext(Dispatchers.Main) {
                        list.add(app)
                        adapter.notifyItemInserted(list.size - 1)
                    }
                }
                try {
                    if (list.size > 0) {
                        delay(100)
                        // Removes the head entry every 100 ms; with 3 entries the subtitle shows
                        // 1/3, 2/3, 3/3, and the loop breaks once the list is empty.
                        while (true) {
                            ++killedCount
                            withContext(Dispatchers.Main) {
                                list.removeAt(0)
                                adapter.notifyItemRemoved(0)
                                adapter.notifyDataSetChanged()
                                tvAppSize.text = "正在清理运行应用${killedCount}/${totalCount}"
                                tvSize.text = killedCount.toString()
                                if (FeatureSwitch.isEnabled()) {
                                    val content = mDataBinding.root.findViewById<TextView>(R.id.tv_content)
                                    content?.text = "${killedCount}/${totalCount}"
                                }
                            }
                            if (list.size > 0) {
                                delay(100)
                            } else {
                                break
                            }
                        }
                    }
                } catch (e: Exception) {

                }
                withContext(Dispatchers.Main) {
                    canLaunchAd = false
                    // If the screen was stopped mid-clearing, onResume calls showAd instead.
                    if (isActivityVisible) {
                        showAd()
                    }
                }
            }
        }

        rcvAppList.addItemDecoration(CustomDecoration(right = 20))

        val layoutManager =
            object : androidx.recyclerview.widget.LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
        rcvAppList.layoutManager = layoutManager
        rcvAppList.adapter = adapter
    }
    private fun showAd() {
        // While SQAdManager.isReSplash() is true, the call retries itself every 1000 ms through
        // mainHandler.
        if (SQAdManager.isReSplash()) {
            mainHandler.postDelayed({ showAd() }, 1000L)
            return
        }
        hasShownAd = true

        val adTypeValue = intent.getStringExtra("adType")

        // If adType is neither "reward" nor "full", no ad is shown and startActivity is not called
        // from here.
        when (adTypeValue) {

            "reward" -> interstitialBridge.startRewardVideo(this,
                onReward = {
                    RewardHandler.onReward(this)
                },
                onError = {
                    startActivity()
                },
                onFinish = {
                    startActivity()
                }
            )


            "full" -> interstitialBridge.startFull(this,
                onFinish = {
                    startActivity()
                }
            )
        }
    }

    /**
     * The next screen gets killedCount and is told not to replay its animation; finish removes
     * this screen from the back stack.
     */
    private fun startActivity() {
        val intent = Intent(this, MemoryClearActivity::class.java)

        intent.putExtra("needPlayAnimation", false)
        intent.putExtra("killedSize", killedCount);
        startActivity(intent)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false without calling super leaves the back key unhandled, so back does
        // nothing until clearing ends.
        if (keyCode == KeyEvent.KEYCODE_BACK && canLaunchAd) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        if (hasShownAd) {
            return
        }
        // isActivityVisible is only false after a stop during clearing; if clearing has since
        // ended, the pending ad is shown now.
        if (!isActivityVisible) {
            if (!canLaunchAd) {
                showAd()
            }
            isActivityVisible = true
        }
    }

    override fun onStop() {
        super.onStop()
        // A stop after clearing ends leaves the flag true, so onResume does not show the ad again.
        if (canLaunchAd) {
            isActivityVisible = false
        }
    }
}
