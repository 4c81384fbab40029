/*
 * Builds the settings screen: a list of four fixed entries, a version label, an extra-info area
 * whose link opens in a web page, and a feed ad placed into adContainer. The feed ad is first
 * requested on the first onResume. It is requested again only when a RefreshAdInfoEvent of type 2
 * arrives after the user disliked the current ad. feedLoading and feedDisliked are shared by
 * loadAdIfNeeded, the ad listener callbacks and the event handler. loadAdIfNeeded depends on
 * initView having run first.
 */
package com.jallenia.power.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.power.R
import com.jallenia.power.adapter.AdapterSettingsFunction
import com.jallenia.power.config.CustomDecoration
import com.jallenia.power.databinding.FragmentSettingsBinding
import com.jallenia.power.event.RefreshAdInfoEvent
import com.jallenia.power.model.SettingsFunctionModel
import com.ralterix.android.extrainfo.ExtraInfoConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ModuleConfig

class SettingsFragment :
    BaseLazyFragment<BaseViewModel<*>, FragmentSettingsBinding>() {

    /**
     * Lazy, so requireActivity is only called when the first ad request runs, by which time the
     * fragment is attached.
     */
    private val adBridge: SQAdBridge by lazy { SQAdBridge(requireActivity()) }
    /**
     * Makes onResume request the ad only on its first call, not each time the screen comes back.
     */
    private var hasResumed = false
    /**
     * Set by the ad's dislike callback and cleared at each new request; the refresh event reloads
     * only while it is true.
     */
    var feedDisliked = false
    /**
     * True from the start of a request until the listener reports show or failure, so overlapping
     * requests return early.
     */
    var feedLoading = false
    lateinit var rcvSettings: RecyclerView
    lateinit var tvVersion: TextView

    companion object {
        fun newInstance(): SettingsFragment {
            val args = Bundle()
            val fragment = SettingsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getLayoutId2(): Int {
        return R.layout.fragment_settings
    }

    /**
     * Handed to the adapter in initView; the list order is the display order.
     */
    private val settingsFunctions = listOf(
        SettingsFunctionModel(R.mipmap.ic_power, "权限设置"),
        SettingsFunctionModel(R.mipmap.ic_feedback, "意见反馈"),
        SettingsFunctionModel(R.mipmap.ic_agreement, "隐私协议"),
        SettingsFunctionModel(R.mipmap.ic_version, "用户协议"),
    )

    @SuppressLint("SetTextI18n")
    override fun initView() {
        rcvSettings = mDataBinding.rcvSettings
        rcvSettings.addItemDecoration(CustomDecoration(20))

        rcvSettings.adapter =
            AdapterSettingsFunction(requireContext(), settingsFunctions)
        tvVersion = mDataBinding.tvVersion
        // Joins the version name and version code around the literal " V6 ".
        tvVersion.text = "V${ModuleConfig.getLocalVersionName()} V6 ${ModuleConfig.getLocalVersionCode()}"

        val extraInfoLayout = mDataBinding.extraInfo
        // When the extra info reports a link, it opens in WebViewActivity under the "url" extra; a
        // null link does nothing.
        ExtraInfoConfig(extraInfoLayout)
            .setAdId(lifecycleScope,"53","100003"){ extra->
                val link = extra.link
                if (link != null) {
                    val intent = Intent(requireContext(), WebViewActivity::class.java)
                    intent.putExtra("url", link)
                    startActivity(intent)
                }
            }
    }

    fun loadAdIfNeeded() {
        // rcvSettings is only set in initView, so a call before the view is built returns here.
        if (!::rcvSettings.isInitialized) return
        // A container that already holds a view gets no new request.
        if (mDataBinding.adContainer.childCount > 0) return
        if (feedLoading) return
        // Set before posting, so a second call made before the post runs stops at the check above.
        feedLoading = true
        feedDisliked = false
        // Runs at once when already on the main thread, otherwise it is queued there.
        requireActivity().runOnUiThread {
            adBridge.startFeed(
                requireActivity(),
                mDataBinding.adContainer,
                object : FeedAdListener {
                    override fun onAdLoadedFail() {
                        feedLoading = false
                    }

                    override fun onAdShow() {
                        feedLoading = false
                    }

                    // Only records the dislike; a replacement loads later only if adContainer is
                    // empty by then, given the check in loadAdIfNeeded.
                    override fun onDislike() {
                        feedDisliked = true
                    }
                }
            )
        }
    }

    override fun initData() {
    }

    override fun onLazyLoad() {
    }

    override fun onResume() {
        super.onResume()
        if (!hasResumed) {
            hasResumed = true
            loadAdIfNeeded()
        }
    }

    /**
     * Delivered on the main thread; both a prior dislike and type 2 are required.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAdInfoEventBus(refresh: RefreshAdInfoEvent) {
        if (feedDisliked) {
            if (refresh.type == 2) {
                loadAdIfNeeded()
            }
        }
    }

}
