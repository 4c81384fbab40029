/*
 * Shows one category of images in a grid, with pull-to-refresh and load-more, and opens a
 * full-screen browser when an item is tapped. newInstance packs classId, spanCount and wxShare
 * into the arguments, and initView reads them back to set up the grid, the adapter and the refresh
 * listeners. lazyLoad then calls autoRefresh, whose onRefresh asks the view model to refresh for
 * classId. Refresh and load-more results both arrive through the single list observed in initData.
 * That observer fills the adapter and finishes the indicator on the stored refreshLayout.
 */
package com.jallenia.tools.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.tools.R
import com.jallenia.tools.activity.HeadImageBrowseActivity
import com.jallenia.tools.adapter.CommonTabViewPageAdapter
import com.jallenia.tools.view.MySmartRecyclerView
import com.jallenia.tools.view.NewGridDividerItemDecoration
import com.jallenia.tools.vm.CommonTabViewPageFragmentViewModel
import com.jallenia.tools.wallpaper.BaseLazyFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.DimenUtil
import unnamed.ImageItem

class CommonTabViewPageFragment :
    BaseLazyFragment<CommonTabViewPageFragmentViewModel>(),
    OnRefreshListener,
    OnLoadMoreListener {
    /**
     * Category id, passed unchanged to every refresh and loadMore call on the view model.
     */
    private var classId = 0
    /**
     * Column count, shared by the GridLayoutManager and the divider decoration so the spacing
     * matches the columns.
     */
    private var spanCount = 0
    /**
     * Stays null when the recycler view is not found, which turns the later adapter calls into
     * no-ops.
     */
    private var adapter: CommonTabViewPageAdapter? = null
    /**
     * Used only when the image browser is opened on item click.
     */
    private var wxShare = false
    /**
     * Holds the layout from the latest onRefresh or onLoadMore; it is null until one of those
     * runs, so an earlier emission finishes nothing.
     */
    var refreshLayout: RefreshLayout? = null
        private set

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_tab_view_page
    }

    override fun initView() {
        // The defaults apply only when there are no arguments at all; a Bundle that lacks a key
        // gives 0 or false from getInt and getBoolean instead.
        classId = arguments?.getInt("classId") ?: 0
        spanCount = arguments?.getInt("spanCount") ?: 2
        wxShare = arguments?.getBoolean("wxShare") ?: false

        val recyclerView = (view?.findViewById(R.id.recycler_view) as MySmartRecyclerView?)
        if (recyclerView != null) {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
            recyclerView.addItemDecoration(
                NewGridDividerItemDecoration(
                    spanCount,
                    DimenUtil.dpToPx(10),
                    DimenUtil.dpToPx(10)
                )
            )
            adapter = CommonTabViewPageAdapter()
            recyclerView.adapter = adapter
        }
        // Passes the clicked position on to onItemClick, which ignores the adapter and view
        // arguments.
        adapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            onItemClick(
                adapter,
                view,
                i
            )
        }
        (view?.findViewById(R.id.refresh_layout) as SmartRefreshLayout?)?.setEnableLoadMore(true)
        (view?.findViewById(R.id.refresh_layout) as SmartRefreshLayout?)?.setOnRefreshListener(this)
        (view?.findViewById(R.id.refresh_layout) as SmartRefreshLayout?)?.setOnLoadMoreListener(this)
    }

    override fun initData() {
        viewModel.getImageList()
            .observe(this) { imageItems ->
                val size = imageItems.size
                // An empty result shows the empty view and skips setList, so the adapter keeps
                // whatever items it already held.
                if (size == 0) {
                    //空视图
                    (view?.findViewById(R.id.empty_view) as View?)?.visibility = View.VISIBLE
                } else {
                    (view?.findViewById(R.id.empty_view) as View?)?.visibility = View.GONE
                    // setList replaces the adapter's items instead of appending, so after a
                    // load-more the earlier pages stay visible only if the emitted list still
                    // contains them.
                    adapter?.setList(imageItems)
                }

                // refreshLayout is the layout that asked for this page (onRefresh / onLoadMore).
                refreshLayout?.finishRefresh()
                // Both finish calls run on every emission, because the observer cannot tell
                // whether a refresh or a load-more asked for it.
                refreshLayout?.finishLoadMore()
            }
    }

    /**
     * The first load goes through autoRefresh, so it takes the same onRefresh path as a user's
     * pull.
     */
    override fun lazyLoad() {
        (view?.findViewById(R.id.refresh_layout) as SmartRefreshLayout?)?.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        viewModel.refresh(classId)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        viewModel.loadMore(classId)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val data = this.adapter?.data
        // Builds parallel arrays of URLs and titles over the whole adapter list, so the browser
        // can page through every item starting at the tapped index i; each item must be an
        // ImageItem, or the cast throws.
        val imgs = Array(data!!.size) {
            (data!![it] as ImageItem).getImageUrl()
        }
        val titles = Array(data.size) {
            (data[it] as ImageItem).getTitle()
        }
        HeadImageBrowseActivity.start(
            requireActivity(),
            imgs,
            titles,
            i,
            false,
            wxShare
        )
    }

    companion object {
        /**
         * The keys written here must match the ones initView reads.
         */
        fun newInstance(
            classId: Int,
            spanCount: Int,
            wxShare: Boolean
        ): CommonTabViewPageFragment {
            val fragment = CommonTabViewPageFragment()
            val bundle = Bundle()
            bundle.putInt("classId", classId)
            bundle.putInt("spanCount", spanCount)
            bundle.putBoolean("wxShare", wxShare)
            fragment.arguments = bundle
            return fragment
        }
    }
}
