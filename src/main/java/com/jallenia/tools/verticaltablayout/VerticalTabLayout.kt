/*
 * Keeps a column of TextView tabs in step with a ViewPager and its adapter. setupWithViewPager
 * hooks the pager's page and adapter changes; watch moves a DataSetObserver to the current
 * adapter; populate rebuilds every tab from the adapter's titles; select highlights one index. A
 * tab click changes the pager's item, and the pager's page-selected callback drives the highlight.
 */
package com.jallenia.tools.verticaltablayout

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/** A vertical strip of tabs, one per page of a ViewPager (titled by its adapter), that pages the pager and follows it. */
class VerticalTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    /**
     * A ScrollView takes a single child, so every tab goes into this one column.
     */
    private val tabs = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var pager: ViewPager? = null
    private var adapter: PagerAdapter? = null
    /**
     * Rebuilds the whole strip whenever the adapter calls notifyDataSetChanged.
     */
    private val observer = object : DataSetObserver() {
        override fun onChanged() = populate()
    }

    init {
        addView(tabs)
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        pager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
        viewPager.addOnAdapterChangeListener { _, _, newAdapter -> watch(newAdapter) }
        watch(viewPager.adapter)
    }

    /**
     * The old adapter is unregistered first so that its later changes no longer rebuild this
     * strip.
     */
    private fun watch(newAdapter: PagerAdapter?) {
        adapter?.unregisterDataSetObserver(observer)
        adapter = newAdapter
        newAdapter?.registerDataSetObserver(observer)
        populate()
    }

    /**
     * With no adapter, the strip is left empty.
     */
    private fun populate() {
        tabs.removeAllViews()
        val current = adapter ?: return
        for (i in 0 until current.count) {
            tabs.addView(TextView(context).apply {
                text = current.getPageTitle(i)
                gravity = Gravity.CENTER
                setPadding(24, 32, 24, 32)
                setOnClickListener { pager?.currentItem = i }
            })
        }
        // New tabs start unselected, so the pager's current page is highlighted again after each
        // rebuild.
        select(pager?.currentItem ?: 0)
    }

    /**
     * An index outside the tabs leaves every tab unhighlighted.
     */
    private fun select(position: Int) {
        for (i in 0 until tabs.childCount) {
            (tabs.getChildAt(i) as TextView).apply {
                isSelected = i == position
                setTextColor(if (i == position) Color.parseColor("#2BA1FF") else Color.parseColor("#666666"))
                setBackgroundColor(if (i == position) Color.WHITE else Color.TRANSPARENT)
            }
        }
    }
}
