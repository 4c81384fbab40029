/*
 * Shows the end page of the game optimization flow, with the same title bar setup and back button
 * as the progress page and a banner ad placed into its container in loadData.
 * GameOptimizationActivity opens it when its progress animation ends.
 */
package com.jallenia.tools.wifi.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import unnamed.AdLoader
import unnamed.clickDelay as clickWithDebounce

class GameOptimizationResultActivity : BaseLibActivity<BaseViewModel<*>>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_game_optimization_result
    }

    override fun initView() {
        setupStatusBar()
        setupBackButton()
    }

    override fun loadData() {
        // If the layout lacks this container, no banner is shown, and the base loadData still runs
        // afterwards.
        val adContainer = findViewById<FrameLayout>(R.id.game_result_ad_container)
        if (adContainer != null) {
            AdLoader.showBanner(this, adContainer)
        }
        super.loadData()
    }

    override fun initDataObserver() {
    }

    override fun getViewModelClass(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    /**
     * 初始化沉浸式
     */
    private fun setupStatusBar() {
        // Uses the same title bar id, game_title_bar, as the progress page.
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkFont())
            .titleBar(R.id.game_title_bar)
            .init()
    }


    /**
     * 返回
     */
    private fun setupBackButton() {
        findViewById<View>(R.id.iv_back).clickWithDebounce {
            finish()
        }
    }

    companion object {
        /**
         * Unlike DevicesSafeActivity, takes no ad type; only the status bar font choice is passed.
         */
        fun startActivity(context: Context, isDarkFont: Boolean?) {
            val intent = Intent(context, GameOptimizationResultActivity::class.java).apply {
                putExtra("darkID", isDarkFont)
            }
            context.startActivity(intent)
        }
    }
}
