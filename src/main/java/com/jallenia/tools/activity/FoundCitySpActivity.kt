/*
 * Shows a vertical list of cities from FoundCitySpViewModel and lets the user change two filters
 * through small dropdown popups. initView builds the list and adapter, starts loadCities and wires
 * the two filter labels. The observer registered in initDataObserver pushes every emitted list
 * into the adapter. Each pick in a popup updates its label, passes the same text to the ViewModel
 * and then reloads the cities. loadData shows a dialog before the base loading runs.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.adapter.FoundCitySpAdapter
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.vm.FoundCitySpViewModel
import com.gyf.immersionbar.ImmersionBar
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import unnamed.DialogHelper
import unnamed.DimenUtil
import unnamed.clickDelay as clickWithDelay

class FoundCitySpActivity : BaseLibActivity<FoundCitySpViewModel>() {

    /**
     * Null until initView creates it. The observer uses a safe call, so a list emitted while this
     * is still null is not shown.
     */
    var adapter: FoundCitySpAdapter? = null
        private set

    override fun getLayoutId(): Int {
        return R.layout.activity_found_city_sp
    }

    override fun getViewModelClass(): Class<FoundCitySpViewModel> {
        return FoundCitySpViewModel::class.java
    }

    override fun initDataObserver() {

        // Each emission replaces the adapter's whole contents with the new list, and the
        // observation is tied to this activity's lifecycle.
        viewModel.getCityList().observe(this) { list ->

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
        // A transparent 15dp divider, which acts only as vertical spacing between rows.
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .size(DimenUtil.dp(15))
                .color(Color.TRANSPARENT)
                .build()
        )

        adapter = FoundCitySpAdapter()
        recyclerView.adapter = adapter

        // The adapter is assigned before loading starts, so the first result has somewhere to go.
        viewModel.loadCities()
        initListener()
    }

    /**
     * Both labels share one popup builder. Each label's own text is the current selection, and the
     * popup reads it back to decide what to highlight.
     */
    private fun initListener() {
        val tvNetworkType = findViewById<TextView>(R.id.tv_network_type)
        tvNetworkType.clickWithDelay {
            // Passing true gives the network options. The callback writes the chosen text back to
            // the label and hands the same string to setNetwork.
            showSpeedPopup(true, it) { selectedSpeed ->
                tvNetworkType.text = selectedSpeed
                viewModel.setNetwork(selectedSpeed)
            }
        }
        val tvRankType = findViewById<TextView>(R.id.tv_rank_type)
        tvRankType.clickWithDelay {
            // Passing false gives the ranking options, and the choice goes to setRankType.
            showSpeedPopup(false, it) { selectedSpeed ->
                tvRankType.text = selectedSpeed
                viewModel.setRankType(selectedSpeed)
            }
        }
    }

    // Two-option dropdown under the anchor; the option matching the current selection is highlighted.
    private fun showSpeedPopup(isForDownload: Boolean, anchorView: View, onItemClick: (String) -> Unit) {

        // Inflated without a parent, so the popup takes its size only from the WRAP_CONTENT values
        // set below.
        val inflate = LayoutInflater.from(this).inflate(R.layout.popup_found_city_sp, null)

        val popupWindow = PopupWindow(inflate)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Being focusable and outside-touchable lets a tap outside the popup close it.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true

        val tvBtm = inflate.findViewById<TextView>(R.id.tv_btm)
        val tvTop = inflate.findViewById<TextView>(R.id.tv_top)
        if (isForDownload) {
            tvBtm.text = "移动网络"
            tvTop.text = "宽带网络"

            // The highlight comes from comparing this label's text with the two option strings. If
            // it matches neither, for example a starting text from the layout, no option is
            // highlighted.
            val selectedNetwork = findViewById<TextView>(R.id.tv_network_type).text.toString()

            when (selectedNetwork) {
                "宽带网络" ->
                {
                    tvTop.setTextColor(this.resources.getColor(R.color.text_selected))
                }
                "移动网络" -> {
                    tvBtm.setTextColor(this.resources.getColor(R.color.text_selected))
                }
            }
        } else {
            tvBtm.text = "上传榜"
            tvTop.text = "下载榜"
            val selectedType = findViewById<TextView>(R.id.tv_rank_type).text.toString()

            when (selectedType) {
                "下载榜" -> { tvTop.setTextColor(
                    this.resources.getColor(R.color.text_selected)
                ) }
                "上传榜" -> { tvBtm.setTextColor(
                    this.resources.getColor(R.color.text_selected)
                ) }
            }
        }

        // The callback runs first, so the ViewModel has the new selection before loadCities is
        // called. Picking the option that is already selected still triggers a reload.
        tvTop.clickWithDelay {
            onItemClick.invoke(tvTop.text.toString())
            popupWindow.dismiss()

            viewModel.loadCities()
        }
        tvBtm.clickWithDelay {
            onItemClick.invoke(tvBtm.text.toString())
            popupWindow.dismiss()

            viewModel.loadCities()
        }

        // Drops down below the anchor, shifted 10dp to the right.
        popupWindow.showAsDropDown(anchorView, DimenUtil.dp(10), 0)
    }

    override fun loadData() {

        // The dialog is shown before the base class loading starts.
        DialogHelper.show(this)
        super.loadData()
    }

    companion object CitySpLauncher {
        /**
         * isDark goes into the intent under the "darkID" key, and a null value is passed through
         * unchanged.
         */
        fun startActivity(context: Context, isDark: Boolean?) {
            context.startActivity(
                Intent(context, FoundCitySpActivity::class.java)
                    .apply {
                        putExtra("darkID", isDark)
                    }
            )
        }
    }
}
