/*
 * Shows a vertical list of routers loaded by FoundRouterTimeViewModel. initView builds the list
 * and its adapter, then asks the view model to load, and every list emitted by routerList is
 * pushed into the adapter. loadData starts AdLoader before the base-class loading.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.adapter.FoundRouterTimeAdapter
import com.jallenia.tools.base.BaseLibActivity
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.netlib.found.FoundRouterTimeViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import unnamed.AdLoader
import unnamed.DimenUtil
import unnamed.clickDelay as click

class FoundRouterTimeActivity : BaseLibActivity<FoundRouterTimeViewModel>() {

    var adapter: FoundRouterTimeAdapter? = null
        private set

    companion object {
        /**
         * Launches the screen, storing the given flag in the intent under the "darkID" key.
         */
        fun startActivity(context: Context, darkID: Boolean?) {
            val intent = Intent(context, FoundRouterTimeActivity::class.java)
            intent.putExtra("darkID", darkID)
            context.startActivity(intent)
        }
    }

    override fun getViewModelClass(): Class<FoundRouterTimeViewModel> {
        return FoundRouterTimeViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_found_router_time
    }

    override fun initDataObserver() {
        viewModel.routerList.observe(this) {
            // The safe call skips any list emitted while adapter is still null.
            adapter?.setList(it) }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(isDarkFont()).dTyoHSVH(R.id.title_bar).init()
        findViewById<View>(R.id.iv_back).click {
            finish() }


        val layoutWifi = findViewById<RecyclerView>(R.id.recycler_view)
        layoutWifi.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The transparent divider only adds a DimenUtil.dp2px(18) gap between rows, not a visible
        // line.
        layoutWifi.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .size(DimenUtil.dp2px(18))
                .color(Color.TRANSPARENT)
                .build()
        )


        adapter = FoundRouterTimeAdapter()
        layoutWifi.adapter = adapter
        // Loading starts after the adapter is attached, so a result arriving through routerList
        // finds a non-null adapter.
        viewModel.loadRouters()

    }

    override fun loadData() {
        AdLoader.load(this)
        super.loadData()
    }
}
