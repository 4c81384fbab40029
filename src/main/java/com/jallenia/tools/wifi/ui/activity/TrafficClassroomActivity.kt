/*
 * Opens a three-tab lesson page whose title, subtitle, first tab and highlight colour all come
 * from the starting intent. initView fills the texts, wires back and the tab clicks, then selects
 * the requested tab. selectTab recolours all three tabs and shows the lesson text for that index.
 */
package com.jallenia.tools.wifi.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import unnamed.clickDelay

/** The data-usage classroom: three lessons as tabs under a title and subtitle, opened on the tab the calendar asked for. */
class TrafficClassroomActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        fun start(activity: Activity, index: Int, title: String, subtitle: String, tabColor: Int) {
            activity.startActivity(Intent(activity, TrafficClassroomActivity::class.java).apply {
                putExtra("index", index)
                putExtra("title", title)
                putExtra("subtitle", subtitle)
                putExtra("tabColor", tabColor)
            })
        }
    }

    /**
     * The order of these ids is the tab index, and index i shows entry i of traffic_lessons, so
     * that array needs at least three entries.
     */
    private val tabIds = intArrayOf(R.id.tv_traffic_tab_0, R.id.tv_traffic_tab_1, R.id.tv_traffic_tab_2)

    override fun getLayoutId(): Int = R.layout.activity_traffic_classroom

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.tv_traffic_subtitle).text = intent.getStringExtra("subtitle")
        findViewById<TextView>(R.id.iv_back).clickDelay { finish() }
        tabIds.forEachIndexed { index, id -> findViewById<TextView>(id).setOnClickListener { selectTab(index) } }
        // A requested index out of range is clamped, so 5 opens tab 2 and -1 opens tab 0.
        selectTab(intent.getIntExtra("index", 0).coerceIn(0, tabIds.size - 1))
    }

    private fun selectTab(index: Int) {
        // Without a tabColor extra, the selected tab uses the accent colour.
        val selectedColor = intent.getIntExtra("tabColor", getColor(R.color.tools_accent))
        tabIds.forEachIndexed { i, id ->
            findViewById<TextView>(id).setTextColor(if (i == index) selectedColor else getColor(R.color.tools_text_secondary))
        }
        findViewById<TextView>(R.id.tv_traffic_lesson).text = resources.getStringArray(R.array.traffic_lessons)[index]
    }

    override fun initDataObserver() {
    }
}
