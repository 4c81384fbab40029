package com.jallenia.ad.template

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.R
import com.jallenia.ad.localfeed.JumpHelper
import com.jallenia.ad.net.FeedBean

/**
 * The text part of an own-server feed ad: its title and description, and a click that jumps where the ad says.
 * The server's template number picks the look; this app has one.
 */
class LocalFeedAdTemplate {
    private var view: View? = null

    /**
     * template is not read, so every number gives the same layout. Inflated without a parent, so
     * the root's layout params are not applied.
     */
    fun createView(inflater: LayoutInflater, template: Int): View =
        inflater.inflate(R.layout.layout_local_feed_template, null, false).also { view = it }

    fun bindTemplate(activity: FragmentActivity, adBean: FeedBean) {
        // Does nothing until createView has run.
        val view = view ?: return
        view.findViewById<TextView>(R.id.tv_feed_title).text = adBean.title
        view.findViewById<TextView>(R.id.tv_feed_desc).text = adBean.desc
        view.setOnClickListener { JumpHelper.jump(activity, adBean.jumpType, adBean.jumpUrl) }
    }
}
