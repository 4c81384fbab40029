/*
 * Shows a ranked list from FoundUserSpViewModel that the user filters with two drop-down pickers,
 * one for network type and one for rank type. initView builds the list and adapter, triggers the
 * first loadUserSpData, and then wires up the pickers. Each picker opens a two-option popup,
 * writes the chosen label into its header TextView and into the view model, and reloads. Every
 * list emitted by dataUserSpModel replaces the adapter contents.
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
import com.jallenia.tools.adapter.FoundUserSpAdapter
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.vm.FoundUserSpViewModel
import com.gyf.immersionbar.ImmersionBar
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import unnamed.AdLoader
import unnamed.DimenUtil
import unnamed.clickDelay as click

class FoundUserSpActivity : BaseLibActivity<FoundUserSpViewModel>() {

    /**
     * Set only by initView; the observer skips emissions while it is null.
     */
    var adapter: FoundUserSpAdapter? = null
        private set

    companion object {
        fun startActivity(context: Context, darkID: Boolean?) {
            val intent = Intent(context, FoundUserSpActivity::class.java)
            intent.putExtra("darkID", darkID)
            context.startActivity(intent)
        }
    }

    /**
     * isCell picks which pair of labels to show and which header TextView's current text decides
     * the highlight. onSelected receives the tapped label before the popup closes and the data
     * reloads.
     */
    private fun showPopup(isCell: Boolean, anchorView: View, onSelected: (String) -> Unit) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_popup_up_down, null)
        val popupWindow = PopupWindow(view)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        val tvTop = view.findViewById<TextView>(R.id.tv_top)
        val tvBtm = view.findViewById<TextView>(R.id.tv_btm)

        // Highlight the option that is currently selected
        if (isCell) {
            tvTop.text = "宽带网络"
            tvBtm.text = "移动网络"
            val selectedText = findViewById<TextView>(R.id.tv_network_type).text.toString()
            // A label is highlighted only when the header text equals it exactly; any other text
            // leaves both options in their default color.
            when (selectedText) {
                "宽带网络" -> tvTop.setTextColor(resources.getColor(R.color.colorResource5))
                "移动网络" -> tvBtm.setTextColor(resources.getColor(R.color.colorResource5))
            }
        } else {
            tvTop.text = "下载榜"
            tvBtm.text = "上传榜"
            val selectedText = findViewById<TextView>(R.id.tv_rank_type).text.toString()
            when (selectedText) {
                "下载榜" -> tvTop.setTextColor(resources.getColor(R.color.colorResource5))
                "上传榜" -> tvBtm.setTextColor(resources.getColor(R.color.colorResource5))
            }
        }

        tvTop.click{
            // onSelected runs first, so the view model already holds the new type when
            // loadUserSpData runs. Picking the option already shown still triggers a reload.
            onSelected(tvTop.text.toString())
            popupWindow.dismiss()
            viewModel.loadUserSpData()
        }

        tvBtm.click{
            onSelected(tvBtm.text.toString())
            popupWindow.dismiss()
            viewModel.loadUserSpData()
        }

        val xOffset = DimenUtil.dp2px(10)
        // Drops the popup below the tapped header, shifted right by DimenUtil.dp2px(10) with no
        // vertical offset.
        popupWindow.showAsDropDown(anchorView, xOffset, 0)
    }

    private fun initListener() {
        val cell = findViewById<TextView>(R.id.tv_network_type)
        cell.click{
            // it is the clicked header, used as the popup anchor; the callback updates both the
            // visible label and the view model filter.
            showPopup(true, it) { selectedType ->
                cell.text = selectedType
                viewModel.setNetworkType(selectedType)
            }
        }

        val down = findViewById<TextView>(R.id.tv_rank_type)
        down.click{
            showPopup(false, it) { selectedType ->
                down.text = selectedType
                viewModel.setRankType(selectedType)
            }
        }
    }

    override fun getViewModelClass(): Class<FoundUserSpViewModel> {
        return FoundUserSpViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_found_user_sp
    }

    override fun initDataObserver() {
        viewModel.dataUserSpModel.observe(this) {
            adapter?.setList(it)
        }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(isDarkFont()).dTyoHSVH(R.id.title_bar).init()
        findViewById<View>(R.id.iv_back).click {
            finish() }

        val layoutWifi = findViewById<RecyclerView>(R.id.recycler_view)
        layoutWifi.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        layoutWifi.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .size(DimenUtil.dp2px(15))
                .color(Color.TRANSPARENT)
                .build()
        )
        adapter = FoundUserSpAdapter()
        layoutWifi.adapter = adapter

        // The first load runs before initListener, so it uses whatever network and rank types the
        // view model holds at the start.
        viewModel.loadUserSpData()
        initListener()

    }

    override fun loadData() {
        AdLoader.load(this)
        super.loadData()
    }
}
