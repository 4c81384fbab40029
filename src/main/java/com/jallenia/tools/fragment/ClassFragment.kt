/*
 * Builds a menu screen of network tools and guides. initView sets the status bar font and the
 * title, then setupClicks loads an ad into its container and binds each item to an activity
 * launch. Test items open a speed-test activity with a TestSpeedEnum value and mode 1. Other items
 * open the knowledge, ping or phone lookup screens, and six question entries open one web page
 * that differs only in its type query value.
 */
package com.jallenia.tools.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.activity.InternetSpeedKnowledgeActivity
import com.jallenia.tools.activity.IpActivity
import com.jallenia.tools.activity.PingRoundnessLibActivity
import com.jallenia.tools.activity.TestSpeedLibActivity
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.CheckEnum
import com.jallenia.tools.model.TestSpeedEnum
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.webutil.WebViewLibActivity
import unnamed.ProjectConfig
import unnamed.clickDelay as setOnSingleClickListener

class ClassFragment: BaseFragment<BaseViewModel<*>>() {
    override fun initView() {
        // Status bar font darkness follows isDarkMode, read when the view is initialized.
        ImmersionBar.with(this).statusBarDarkFont(isDarkMode)
            .init()
        requireView().findViewById<TextView>(R.id.title_tv).text = "网速课堂"
        setupClicks()
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_class
    }
    /**
     * Runs from initView once the view exists, since every lookup here goes through requireView().
     */
    private fun setupClicks() {
        //广告
        loadAd(requireView().findViewById(R.id.ad_container))

        // This entry and the question links use the aliased click-delay listener, while the tool
        // items below use a plain setOnClickListener.
        requireView().findViewById<View>(R.id.fl_net_must).setOnSingleClickListener {

            startActivity(
                Intent(requireContext(), InternetSpeedKnowledgeActivity::class.java)
            )
        }


        // Set to GONE on every view setup, so this item takes no space in the layout.
        requireView().findViewById<View>(R.id.hidden_item).visibility = View.GONE

        // Ping 测试
        requireView().findViewById<View>(R.id.ping_item).setOnClickListener {
            PingRoundnessLibActivity.startActivity(requireContext(), null)
        }

        // 手机号查询
        requireView().findViewById<View>(R.id.phone_item).setOnClickListener {
            IpActivity.startActivity(requireContext(), CheckEnum.PHONE, null)
        }

        // 车票测速
        requireView().findViewById<View>(R.id.ticket_item).setOnClickListener {
            // The four speed-test items share one activity and differ only in the TestSpeedEnum
            // value passed; each passes null and mode 1.
            TestSpeedLibActivity.startActivity(requireContext(), TestSpeedEnum.TICKET, null, mode = 1)
        }

        // 搜索测速
        requireView().findViewById<View>(R.id.search_item).setOnClickListener {
            TestSpeedLibActivity.startActivity(requireContext(), TestSpeedEnum.SEARCH, null, mode = 1)
        }

        // 新闻测速
        requireView().findViewById<View>(R.id.news_item).setOnClickListener {
            TestSpeedLibActivity.startActivity(requireContext(), TestSpeedEnum.SECOND_NEWS, null, mode = 1)
        }

        // 课堂（上课）测速
        requireView().findViewById<View>(R.id.class_item).setOnClickListener {
            TestSpeedLibActivity.startActivity(requireContext(), TestSpeedEnum.CLASS, null, mode = 1)
        }

        // 网络问题链接
        requireView().findViewById<View>(R.id.question_must_1).setOnSingleClickListener { openNetworkNewsPage("issueBroad") }
        requireView().findViewById<View>(R.id.question_must_2).setOnSingleClickListener { openNetworkNewsPage("issueVelocity") }
        requireView().findViewById<View>(R.id.question_must_3).setOnSingleClickListener { openNetworkNewsPage("issueSurf") }
        requireView().findViewById<View>(R.id.question_must_4).setOnSingleClickListener { openNetworkNewsPage("issueWIFI") }
        requireView().findViewById<View>(R.id.question_must_5).setOnSingleClickListener { openNetworkNewsPage("issueRoute") }
        requireView().findViewById<View>(R.id.question_must_6).setOnSingleClickListener { openNetworkNewsPage("issueSpeed") }
    }

    /**
     * Opens the network news page in the web view activity, putting ProjectConfig's projectId and
     * appClient plus the given type into the query string, so each question entry only supplies
     * its own type word.
     */
    private fun openNetworkNewsPage(type: String) {
        WebViewLibActivity.startActivity(
            requireContext(),
            "https://pages.example/networkNews?projectId=${ProjectConfig.projectId}&appClient=${ProjectConfig.appClient}&type=$type",
            true
        )
    }

    companion object
}
