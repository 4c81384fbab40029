/*
 * Shows a tab screen with a four-image banner, an ad slot and a set of entries that each open
 * another screen. initView styles the status bar, binds the banner and wires every entry, and
 * onLazyLoad later fills the ad container before handing back to the base class. Each entry goes
 * through clickDebounce: native screens receive isDarkMode, web entries receive a page address,
 * and speed-test entries receive a test type, mode and title. All lookups go through the nullable
 * view, so a missing view or id silently leaves that part unwired.
 */
package com.jallenia.tools.fragment

import android.view.View
import android.widget.FrameLayout
import com.jallenia.tools.R
import com.jallenia.tools.activity.FoundCitySpActivity
import com.jallenia.tools.activity.FoundRouterActivity
import com.jallenia.tools.activity.FoundRouterTimeActivity
import com.jallenia.tools.activity.FoundUserSpActivity
import com.jallenia.tools.activity.TestSpeedLibActivity
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.TestSpeedEnum
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.webutil.WebViewLibActivity
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import unnamed.ImageBannerAdapter
import unnamed.clickDelay as clickDebounce

class FoundFragment : BaseFragment<BaseViewModel<*>>() {

    companion object

    /**
     * Assigned only in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ImageBannerAdapter

    override fun initView() {
        // The font goes dark when isDarkMode is true, and the settings apply only once the chain
        // reaches init().
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkMode)
            .dTyoHSVH(R.id.found_title_bar)
            .init()

        // The banner pages follow this list order, so image 1 shows first.
        adapter = ImageBannerAdapter(
            listOf(
                R.drawable.found_banner_image_1,
                R.drawable.found_banner_image_2,
                R.drawable.found_banner_image_3,
                R.drawable.found_banner_image_4
            )
        )
        // Because of the safe-call chain, a null view or missing banner id skips the adapter, the
        // lifecycle binding and the indicator together, with no error. The observer ties banner
        // playback to this fragment's lifecycle.
        view?.findViewById<Banner<Int, ImageBannerAdapter>>(R.id.found_banner)?.setAdapter(adapter)
            ?.addBannerLifecycleObserver(this)
            ?.setIndicator(CircleIndicator(requireContext()))

        // This must run after the layout is inflated, because every listener is found through
        // view.
        setupClickListeners()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_found
    }

    /**
     * Left empty because the banner content is fixed and the ad loads in onLazyLoad.
     */
    override fun initData() {
    }

    /**
     * The ad is placed into the container through the base class's showBanner before
     * super.onLazyLoad runs. If the container id is absent, no ad is requested.
     */
    override fun onLazyLoad() {
        view?.findViewById<FrameLayout>(R.id.found_ad_container)
            ?.apply {
                this@FoundFragment.showBanner(this)
            }
        super.onLazyLoad()
    }

    /**
     * 设置点击监听器
     */
    private fun setupClickListeners() {
        // Each native screen receives isDarkMode so that it can match this fragment's theme.
        view?.findViewById<View>(R.id.found_user_sp)?.clickDebounce {
            FoundUserSpActivity.startActivity(requireContext(), isDarkMode)
        }

        view?.findViewById<View>(R.id.found_city_sp)?.clickDebounce {
            FoundCitySpActivity.startActivity(requireContext(), isDarkMode)
        }

        view?.findViewById<View>(R.id.found_router_time)?.clickDebounce {
            FoundRouterTimeActivity.startActivity(requireContext(), isDarkMode)
        }

        view?.findViewById<View>(R.id.found_router)?.clickDebounce {
            FoundRouterActivity.startActivity(requireContext(), isDarkMode)
        }

        // The web entries differ only in the address they pass. The trailing true is passed
        // unchanged to WebViewLibActivity.
        view?.findViewById<View>(R.id.found_find_page)?.clickDebounce {
            WebViewLibActivity.startActivity(
                this@FoundFragment.requireContext(),
                "https://h5.tools.example/find?projectId=3&appId=YOUR_APP_ID",
                true
            )
        }

        view?.findViewById<View>(R.id.found_detail_2)?.clickDebounce {
            WebViewLibActivity.startActivity(
                this@FoundFragment.requireContext(),
                "https://h5.tools.example/find_detail?id=2",
                true
            )
        }

        view?.findViewById<View>(R.id.found_detail_1)?.clickDebounce {
            WebViewLibActivity.startActivity(
                this@FoundFragment.requireContext(),
                "https://h5.tools.example/find_detail?id=1",
                true
            )
        }

        view?.findViewById<View>(R.id.found_detail_5)?.clickDebounce {
            WebViewLibActivity.startActivity(
                this@FoundFragment.requireContext(),
                "https://h5.tools.example/find_detail?id=5",
                true
            )
        }

        view?.findViewById<View>(R.id.found_detail_7)?.clickDebounce {
            WebViewLibActivity.startActivity(
                this@FoundFragment.requireContext(),
                "https://h5.tools.example/find_detail?id=7",
                true
            )
        }

        // 购物测速
        view?.findViewById<View>(R.id.test_speed_shopping)?.clickDebounce {
            // Each speed test passes its own TestSpeedEnum value and a title that matches the
            // comment above it, and every test uses mode = 1.
            TestSpeedLibActivity.startActivity(
                requireContext(),
                TestSpeedEnum.SHOPPING,
                mode = 1,
                title = "购物测速"
            )
        }

        // 直播测速
        view?.findViewById<View>(R.id.test_speed_stream)?.clickDebounce {
            TestSpeedLibActivity.startActivity(
                requireContext(),
                TestSpeedEnum.STREAM,
                mode = 1,
                title = "直播测速"
            )
        }

        // 视频测速
        view?.findViewById<View>(R.id.test_speed_video)?.clickDebounce {
            TestSpeedLibActivity.startActivity(requireContext(), TestSpeedEnum.VIDEO, mode = 1, title = "视频测速")
        }

        // 游戏测速
        view?.findViewById<View>(R.id.test_speed_game)?.clickDebounce {
            TestSpeedLibActivity.startActivity(requireContext(), TestSpeedEnum.GAME, mode = 1, title = "游戏测速")
        }
    }

}
