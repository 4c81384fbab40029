/*
 * Shows solar terms in a vertical staggered grid fed by the shared FestivalAndSolarTermViewModel.
 * newInstance stores the column count and an optional layout in the arguments. initView reads that
 * count, builds the grid with a divider decoration and attaches the adapter, and initData forwards
 * each list the view model emits to that adapter. onLazyLoad triggers the view model's solar term
 * fetch.
 */
package com.jallenia.tools.fragment

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jallenia.tools.R
import com.jallenia.tools.adapter.SolarTermAdapter
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.view.GridDividerItemDecoration
import com.jallenia.tools.vm.FestivalAndSolarTermViewModel
import android.os.Bundle
import androidx.annotation.LayoutRes

/**
 * 节气 Tab 页面。
 */
class SolarTermFragment : BaseFragment<FestivalAndSolarTermViewModel>() {

    private val adapter by lazy { SolarTermAdapter() }

    /**
     * Read lazily because resources are only reachable once the fragment is attached; getDimension
     * returns pixels and toInt truncates, e.g. 12.75 becomes 12.
     */
    private val itemSpacing by lazy {
        resources.getDimension(R.dimen.dimenResource4).toInt()
    }

    private val edgeSpacing by lazy {
        resources.getDimension(R.dimen.dimenResource7).toInt()
    }

    override fun initView() {
        recycleView = requireView().findViewById(R.id.must_recycle_view)
        // getInt yields 0 for a missing key rather than null, so the fallback of 3 only applies
        // when no arguments bundle exists at all; newInstance always stores SPAN_COUNT.
        val spanCount = arguments?.getInt("SPAN_COUNT") ?: 3
        val layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        recycleView.layoutManager = layoutManager
        // Passes both spacing values and a colour resolved against the current context's theme.
        recycleView.addItemDecoration(
            GridDividerItemDecoration(
                itemSpacing,
                edgeSpacing,
                ContextCompat.getColor(requireContext(), R.color.colorResource10)
            )
        )
        recycleView.adapter = adapter
    }

    override fun initData() {
        viewModel.getSolarTerms().observe(this) {
            adapter.setList(it)
        }
    }

    override fun onLazyLoad() {
        viewModel.doGetSolarTermData()
    }

    override fun getLayoutId(): Int {
        return R.layout.layoutId2131493140
    }

    companion object {
        /**
         * spanCount defaults to 3 and is always written, unlike the optional layout key.
         */
        fun newInstance(@LayoutRes resId: Int? = null, spanCount: Int = 3): SolarTermFragment {
            val fragment = SolarTermFragment()
            fragment.arguments = Bundle().apply {
                putInt("SPAN_COUNT", spanCount)
                if (resId != null) {
                    putInt("layoutResID", resId)
                }
            }
            return fragment
        }
    }

    private lateinit var recycleView: RecyclerView
}
