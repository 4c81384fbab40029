/*
 * Shows a vertical list of routers from FoundRouterViewModel, with no filters. initView sets up
 * the list and adapter and then starts loadRouters. The observer registered in initDataObserver
 * replaces the adapter's contents on each emission, and loadData shows a dialog before the base
 * loading.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.adapter.FoundRouterAdapter
import com.jallenia.tools.base.BaseLibActivity
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.netlib.found.FoundRouterViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import unnamed.DialogHelper
import unnamed.DimenUtil
import unnamed.clickDelay as clickWithDelay

class FoundRouterActivity : BaseLibActivity<FoundRouterViewModel>() {

    /**
     * Null until initView creates it. Lists that arrive earlier are dropped by the safe call in
     * the observer.
     */
    var adapter: FoundRouterAdapter? = null
        private set

    override fun getLayoutId(): Int {
        return R.layout.activity_found_router
    }

    override fun getViewModelClass(): Class<FoundRouterViewModel> {
        return FoundRouterViewModel::class.java
    }

    override fun initDataObserver() {

        // Each emitted list fully replaces the adapter's data while this activity's lifecycle
        // allows observation.
        viewModel.routerList.observe(this) { list ->

            adapter?.setList(list)
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkFont())
            .dTyoHSVH(R.id.title_bar)
            .init()

        findViewById<View>(R.id.iv_back).clickWithDelay {
            finish()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.rv_list)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // A transparent 18dp divider, used only as spacing between router rows.
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .size(DimenUtil.dp(18))
                .color(Color.TRANSPARENT)
                .build()
        )

        adapter = FoundRouterAdapter()
        recyclerView.adapter = adapter

        // Called after the adapter is attached, so the first result can be displayed.
        viewModel.loadRouters()
    }

    override fun loadData() {

        // The dialog appears before the base class loading begins.
        DialogHelper.show(this)
        super.loadData()
    }

    companion object RouterLauncher {
        /**
         * Stores the nullable isDark flag under the "darkID" extra before launching this activity.
         */
        fun startActivity(context: Context, isDark: Boolean?) {
            context.startActivity(
                Intent(context, FoundRouterActivity::class.java)
                    .apply {
                        putExtra("darkID", isDark)
                    }
            )
        }
    }
}
