/*
 * Shows a screen of network-knowledge entries: initView sets the status-bar font, sets the title,
 * loads an ad into the layout's container and wires the click listeners. Each entry either starts
 * another activity, passing an enum that picks its content, or opens a web page whose URL carries
 * the app's project id, client and a topic key. The companion starter packs layout and display
 * options into the intent as extras, though this class reads none of them itself.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.CheckEnum
import com.jallenia.tools.model.TestSpeedEnum
import com.gyf.immersionbar.ImmersionBar
import unnamed.AppInfo
import com.ralterix.android.tools.webutil.WebViewLibActivity
import unnamed.clickDelay as clickWithTrigger

/**
 * Uses the plain BaseViewModel because the screen loads no data, so loadData and initDataObserver
 * stay empty.
 */
class ClassActivity : BaseLibActivity<BaseViewModel<*>>() {


    override fun getViewModelClass(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        // Whether the status-bar font is dark comes from isDarkFont in the base class.
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkFont())
            .init()

        findViewById<TextView>(R.id.tv_title).text = "网速课堂"

        // The ad goes into the view with id ad_container, so the layout returned by getLayoutId
        // must contain that id.
        loadAd(findViewById<ViewGroup>(R.id.ad_container))



        //点击事件
        initClickListeners()
    }

    override fun loadData() {
    }

    override fun initDataObserver() {
    }

    override fun getLayoutId() = R.layout.layoutId2131492909

    private fun initClickListeners() {
        // Some entries use the imported clickWithTrigger extension and others a plain
        // setOnClickListener; in both cases the lambda runs when the view is tapped.
        findViewById<View>(R.id.fl_net_must).clickWithTrigger() {
            startActivity(Intent(this, InternetSpeedKnowledgeActivity::class.java))
        }
        // This entry is hidden at startup, so it cannot be tapped even though the layout includes
        // it.
        findViewById<View>(R.id.hidden_entry).visibility = View.GONE

        findViewById<View>(R.id.ping_roundness_entry).setOnClickListener {
            PingRoundnessLibActivity.startActivity(this, null)
        }

        //IP地址
        findViewById<View>(R.id.ip_entry).setOnClickListener {
            IpActivity.startActivity(
                this@ClassActivity,
                CheckEnum.PHONE,
                null
            )
        }

        //车票
        findViewById<View>(R.id.ticket_entry).setOnClickListener {
            // All four test entries pass mode = 1 and a null third argument, and differ only in
            // their TestSpeedEnum value, e.g. TICKET here versus SEARCH below.
            TestSpeedLibActivity.startActivity(
                this@ClassActivity,
                TestSpeedEnum.TICKET,
                null,
                mode = 1
            )
        }

        //搜索
        findViewById<View>(R.id.search_entry).setOnClickListener {
            TestSpeedLibActivity.startActivity(
                this@ClassActivity,
                TestSpeedEnum.SEARCH,
                null,
                mode = 1
            )
        }

        //资讯
        findViewById<View>(R.id.second_news_entry).setOnClickListener {
            TestSpeedLibActivity.startActivity(
                this@ClassActivity,
                TestSpeedEnum.SECOND_NEWS,
                null,
                mode = 1
            )
        }

        //课堂
        findViewById<View>(R.id.class_entry).setOnClickListener {
            TestSpeedLibActivity.startActivity(
                this@ClassActivity,
                TestSpeedEnum.CLASS,
                null,
                mode = 1
            )
        }


        //网速宽带知识
        findViewById<View>(R.id.question_must_1).clickWithTrigger() {
            // The question cards differ only in the key passed to openH5Page, which becomes the
            // type query parameter.
            openH5Page("issueBroad")
        }
        //网速慢知识
        findViewById<View>(R.id.question_must_2).clickWithTrigger() {
            openH5Page("issueVelocity")
        }
        //上网知识
        findViewById<View>(R.id.question_must_3).clickWithTrigger() {
            openH5Page("issueSurf")
        }
        //无线网络知识
        findViewById<View>(R.id.question_must_4).clickWithTrigger() {
            openH5Page("issueWIFI")
        }
        //路由器知识
        findViewById<View>(R.id.question_must_5).clickWithTrigger() {
            openH5Page("issueRoute")
        }

        //测速知识
        findViewById<View>(R.id.question_must_6).clickWithTrigger() {
            openH5Page("issueSpeed")
        }



    }

    /**
     * Builds the URL by calling AppInfo.projectId and AppInfo.appClient on each tap and appends
     * type unescaped, so "issueWIFI" ends the URL with &type=issueWIFI.
     */
    private fun openH5Page(type: String) {
        val projectId = AppInfo.projectId()
        val appClient = AppInfo.appClient()
        // message is built but not printed
        "toH5: https://h5.example/networkNews?projectId=$projectId&appClient=$appClient&type=$type"

        WebViewLibActivity.startActivity(
            this,
            "https://h5.example/networkNews?projectId=${AppInfo.projectId()}&appClient=${AppInfo.appClient()}&type=$type",
            true
        )
    }

    companion object {
        /**
         * A null layout id writes no extra, so a reader of "layoutResID" or "key_layout" finds the
         * key absent rather than a sentinel value, while showAd and darkID are always written.
         */
        fun startActivity(
            context: Context,
            showAd: Boolean,
            @LayoutRes layoutResId: Int?,
            @LayoutRes keyLayout: Int?,
            darkId: Boolean
        ) {
            val intent = Intent(context, ClassActivity::class.java)
            layoutResId?.let {
                intent.putExtra("layoutResID", it)
            }
            keyLayout?.let {
                intent.putExtra("key_layout", it)
            }

            intent.putExtra("showAd", showAd)
            intent.putExtra("darkID", darkId)

            intent.addFlags(0)
            context.startActivity(intent)
        }
    }

}
