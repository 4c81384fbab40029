/*
 * Builds the network optimization screen from the layout named by getLayoutId. initView styles the
 * status bar against the title bar, loads a banner into the ad container, wires click handlers,
 * fills in device details and sets two-color description texts. Six entries open a news web page,
 * and each passes a different type value. Four entries call showDialog and start their activity
 * only from its onSuccess callback. Each step finds its views through requireView().
 */
package com.jallenia.tools.fragment

import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jallenia.tools.R
import com.ralterix.android.tools.webutil.WebViewLibActivity
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.wifi.ui.activity.GameOptimizationActivity
import com.jallenia.tools.wifi.ui.activity.NetAccelerationSecondStyleActivity
import com.jallenia.tools.wifi.ui.activity.NetSafeActivity
import com.jallenia.tools.wifi.ui.activity.VideoOptimizationActivity
import com.gyf.immersionbar.ImmersionBar
import unnamed.AppParams
import unnamed.SpanScope
import unnamed.appendSpan
import unnamed.build
import unnamed.clickDelay as clickWithTrigger
import unnamed.format
import java.util.Date

/**
 * 网络优化页。
 */
class NetworkOptimizationFragment : BaseFragment<BaseViewModel<*>>() {

    companion object

    /**
     * Builds the URL by joining the fixed base with projectId and appClient from AppParams and the
     * caller's type, all inserted as they are.
     */
    private fun openNewsWebPage(type: String) {
        WebViewLibActivity.startActivity(
            requireContext(),
            "https://h5.example/networkNews" +
                "?projectId=${AppParams.projectId}" +
                "&appClient=${AppParams.appClient}" +
                "&type=$type",
            true
        )
    }

    private fun updateDeviceInfo() {
        requireView().findViewById<TextView>(R.id.tv_manufacturer).text = Build.MANUFACTURER
        requireView().findViewById<TextView>(R.id.tv_hardware).text = Build.HARDWARE
        requireView().findViewById<TextView>(R.id.tv_system_version).text = Build.VERSION.RELEASE
        // Boot time: current wall clock minus time elapsed since boot
        val bootTs = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        // For example, with currentTimeMillis at 1,000,000,000,000 and elapsedRealtime at
        // 3,600,000 (one hour since boot), bootTs is 999,996,400,000. elapsedRealtime keeps
        // counting through deep sleep while the wall clock can be reset, so the shown boot time
        // moves whenever the clock changes.
        requireView().findViewById<TextView>(R.id.tv_boot_time).text = Date(bootTs).format()
    }

    private fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 1f)
            .titleBar(R.id.title_bar)
            .statusBarView(R.id.title_bar)
            .init()
    }

    private fun loadBannerAd() {
        loadBanner(requireView().findViewById<ViewGroup>(R.id.ad_container))
    }

    /**
     * Each handler is attached with clickDelay, imported here as clickWithTrigger. The first six
     * map one layout entry to one type string, and the last four go through showDialog.
     */
    private fun initClickListeners() {
        requireView().findViewById<View>(R.id.ll_speed).clickWithTrigger {
            openNewsWebPage("issueSpeed")
        }
        requireView().findViewById<View>(R.id.ll_speedup).clickWithTrigger {
            openNewsWebPage("issueBroad")
        }
        requireView().findViewById<View>(R.id.ll_test_speed).clickWithTrigger {
            openNewsWebPage("issueVelocity")
        }
        requireView().findViewById<View>(R.id.ll_online).clickWithTrigger {
            openNewsWebPage("issueSurf")
        }
        requireView().findViewById<View>(R.id.ll_wifi).clickWithTrigger {
            openNewsWebPage("issueWIFI")
        }
        requireView().findViewById<View>(R.id.ll_route).clickWithTrigger {
            openNewsWebPage("issueRoute")
        }
        // The activity starts only inside onSuccess, so nothing opens unless showDialog calls it
        // back; the three handlers below follow the same pattern.
        requireView().findViewById<View>(R.id.tv_speedup).clickWithTrigger {
            showDialog(
                localCacheEnable = true,
                onSuccess = {
                    NetAccelerationSecondStyleActivity.startActivity(requireContext(), true)
                }
            )
        }
        requireView().findViewById<View>(R.id.sl_video_must).clickWithTrigger {
            showDialog(
                localCacheEnable = true,
                onSuccess = {
                    VideoOptimizationActivity.startActivity(requireContext(), true)
                }
            )
        }
        requireView().findViewById<View>(R.id.sl_must_network_safe).clickWithTrigger {
            showDialog(
                localCacheEnable = true,
                onSuccess = {
                    NetSafeActivity.startActivity(requireContext(), true)
                }
            )
        }
        requireView().findViewById<View>(R.id.btn_game_must).clickWithTrigger {
            showDialog(
                localCacheEnable = true,
                onSuccess = {
                    GameOptimizationActivity.startActivity(requireContext(), true)
                }
            )
        }
    }

    /**
     * Each text is two appended spans, a gray lead-in and then a red ending, joined in the order
     * the appendSpan calls run.
     */
    private fun initSpanTexts() {
        requireView().findViewById<TextView>(R.id.tv_net_safe_desc).text = build {
            appendSpan("解决网络", GrayColorSpan())
            appendSpan("安全隐患", RedColorSpan())
        }
        requireView().findViewById<TextView>(R.id.tv_video_desc).text = build {
            appendSpan("减少视频", GrayColorSpan())
            appendSpan("播放耗电", RedColorSpan())
        }
        requireView().findViewById<TextView>(R.id.tv_game_desc).text = build {
            appendSpan("提升游戏", GrayColorSpan())
            appendSpan("流畅性", RedColorSpan())
        }
    }

    /**
     * Passed to appendSpan as a function object; each invocation parses the color string again and
     * sets it on the given SpanScope.
     */
    private inner class GrayColorSpan : (SpanScope) -> Unit {
        override fun invoke(p1: SpanScope) {
            p1.setColor(Color.parseColor("#999999"))
        }
    }

    private inner class RedColorSpan : (SpanScope) -> Unit {
        override fun invoke(p1: SpanScope) {
            p1.setColor(Color.parseColor("#E60B0B"))
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_network_optimization

    /**
     * Runs the setup steps in sequence; each relies on requireView(), which throws
     * IllegalStateException if the fragment's view has not been created yet.
     */
    override fun initView() {
        initStatusBar()
        loadBannerAd()
        initClickListeners()
        updateDeviceInfo()
        initSpanTexts()
    }

    override fun initData() {
    }
}
