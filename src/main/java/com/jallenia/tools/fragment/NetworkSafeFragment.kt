/*
 * Hosts a screen of network tool tiles and sends each tap to the matching activity. initView shows
 * the banner ad, wires the tiles, then fits the top bar under the status bar. Safety and
 * speed-test tiles open their activity at once. Diagnosis tiles first go through a confirm dialog,
 * then a dialog from showDialog, and launch only in its dismiss callback. The network diagnosis
 * tile also needs a permission callback before it launches.
 */
package com.jallenia.tools.fragment

import android.view.View
import android.widget.FrameLayout
import com.jallenia.tools.R
import com.jallenia.tools.activity.NetWorkLibActivity
import com.jallenia.tools.activity.TestSpeedLibActivity
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.TestSpeedEnum
import com.jallenia.tools.wifi.ui.activity.DevicesSafeActivity
import com.ralterix.android.tools.netlib.RemoveObstaclesActivity
import com.jallenia.tools.wifi.ui.activity.WiFiSafeActivity
import com.gyf.immersionbar.ImmersionBar
import unnamed.BannerAdCallback
import unnamed.ConfirmDialogHelper
import unnamed.DiagnosisType
import unnamed.PermissionHelper
import unnamed.clickDelay as setOnDebounceClickListener

class NetworkSafeFragment : BaseFragment<BaseViewModel<*>>() {

    /**
     * Both helpers call requireView(), so this must run only after the layout from getLayoutId is
     * inflated; requireView() throws IllegalStateException when the fragment has no view.
     */
    override fun initView() {
        // 加载 Banner 广告
        loadBannerAd()

        bindClickEvents()

        // Registers R.id.top_bar with ImmersionBar as the title bar, so that view sits below the
        // status bar.
        ImmersionBar.with(this).titleBar(R.id.top_bar).init()

    }

    /**
     * Nothing is loaded here; the screen builds everything in initView.
     */
    override fun initData() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_network_safe

    private fun loadBannerAd() {
        val bannerAdContainer = requireView().findViewById<FrameLayout>(R.id.fl_ad_container)
        // The container is made visible before showBanner is called. The empty object body
        // compiles only if BannerAdCallback declares no abstract members, so no ad event is
        // handled here.
        bannerAdContainer.visibility = View.VISIBLE
        showBanner(bannerAdContainer, object : BannerAdCallback {})
    }

    /**
     * Every tile uses clickDelay under the alias setOnDebounceClickListener, so repeated taps go
     * through that helper rather than a plain click listener.
     */
    private fun bindClickEvents() {
        //wifi安全
        requireView().findViewById<View>(R.id.sl_must_wifi_safe).setOnDebounceClickListener {
            WiFiSafeActivity.startActivity(requireContext(), false, 1)
        }
        //设备安全
        requireView().findViewById<View>(R.id.sl_must_devices_safe).setOnDebounceClickListener {
            DevicesSafeActivity.startActivity(requireContext(), false, 1)
        }
        // The launch is nested three callbacks deep: confirm, then the ad dialog's dismissal, then
        // the permission grant callback. Backing out at any step means NetWorkLibActivity is never
        // started.
        requireView().findViewById<View>(R.id.ll_error_must).setOnDebounceClickListener {
            ConfirmDialogHelper.showConfirm(requireActivity()) {
                showDialog(true, onAdDismissCallback = {
                    PermissionHelper.requestPermission(requireActivity()) {
                        NetWorkLibActivity.startActivity(requireActivity())
                    }
                })
            }
        }
        //离线下载
        requireView().findViewById<View>(R.id.ll_error_offline_must).setOnDebounceClickListener {
            // Same confirm-then-dialog chain as above but with no permission step; only the
            // DiagnosisType value differs between this tile and the next two.
            ConfirmDialogHelper.showConfirm(requireActivity()) {
                showDialog(true, onAdDismissCallback = {
                    RemoveObstaclesActivity.startActivity(requireActivity(),type = DiagnosisType.function2)
                })
            }
        }
        //视频播放
        requireView().findViewById<View>(R.id.ll_error_video_must).setOnDebounceClickListener {
            ConfirmDialogHelper.showConfirm(requireActivity()) {
                showDialog(true, onAdDismissCallback = {
                    RemoveObstaclesActivity.startActivity(requireActivity(),type = DiagnosisType.function7)
                })
            }
        }
        //文件下载
        requireView().findViewById<View>(R.id.ll_error_download_must).setOnDebounceClickListener {
            ConfirmDialogHelper.showConfirm(requireActivity()) {
                showDialog(true, onAdDismissCallback = {
                    RemoveObstaclesActivity.startActivity(requireActivity(),type = DiagnosisType.function4)
                })
            }
        }
        //视频跳转速度测试
        requireView().findViewById<View>(R.id.ll_video_must).setOnDebounceClickListener {
            // Every speed test tile passes mode = 1, the same value the safety tiles pass as their
            // last argument.
            TestSpeedLibActivity.startActivity(requireContext(),TestSpeedEnum.STREAM, mode = 1)
        }
        //搜索跳转速度测试
        requireView().findViewById<View>(R.id.ll_search_must).setOnDebounceClickListener {
            TestSpeedLibActivity.startActivity(requireContext(),TestSpeedEnum.SEARCH, mode = 1)
        }
        //购物跳转速度测试
        requireView().findViewById<View>(R.id.ll_shopping_must).setOnDebounceClickListener {
            TestSpeedLibActivity.startActivity(requireContext(),TestSpeedEnum.SHOPPING, mode = 1)
        }
        //新闻跳转速度测试
        requireView().findViewById<View>(R.id.ll_news_must).setOnDebounceClickListener {
            TestSpeedLibActivity.startActivity(requireContext(),TestSpeedEnum.SECOND_NEWS, mode = 1)
        }
        //教程跳转速度测试
        requireView().findViewById<View>(R.id.ll_class_must).setOnDebounceClickListener {
            TestSpeedLibActivity.startActivity(requireContext(),TestSpeedEnum.CLASS, mode = 1)
        }
        //订票跳转速度测试
        requireView().findViewById<View>(R.id.ll_ticket_must).setOnDebounceClickListener {
            TestSpeedLibActivity.startActivity(requireContext(),TestSpeedEnum.TICKET, mode = 1)
        }

    }

    companion object

}
