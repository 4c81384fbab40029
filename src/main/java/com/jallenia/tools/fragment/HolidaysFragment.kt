/*
 * Lists holidays in a vertical RecyclerView backed by FestivalAndSolarTermViewModel. initView
 * builds the list, and initData subscribes to the view model's holidays data. onLazyLoad asks the
 * view model to fetch, and the result reaches the adapter only through the observer set in
 * initData.
 */
package com.jallenia.tools.fragment

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.adapter.HolidaysAdapter
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.vm.FestivalAndSolarTermViewModel

class HolidaysFragment : BaseFragment<FestivalAndSolarTermViewModel>() {
    companion object {
        /**
         * A null layoutResID leaves the bundle empty, and any other value is stored under
         * "layoutResID".
         */
        fun newInstance(@LayoutRes layoutResID: Int? = null) = HolidaysFragment().apply {
            arguments = Bundle().apply {
                layoutResID?.let {
                    putInt("layoutResID", it)
                }
            }
        }
    }
    /**
     * Created on first use, which happens in initView when it is attached to the list.
     */
    private val adapter: HolidaysAdapter by lazy { HolidaysAdapter() }
    private lateinit var recycleView: RecyclerView

    override fun getLayoutId(): Int = R.layout.fragment_holidays

    override fun initView() {
        // requireView throws IllegalStateException if it is called before the view exists.
        recycleView = requireView().findViewById<RecyclerView>(R.id.must_recycle_view)
        recycleView.layoutManager = LinearLayoutManager(requireContext())
        recycleView.adapter = adapter
    }

    override fun initData() {
        // Observing with this fragment as owner detaches the observer when the fragment is
        // destroyed. Each emission replaces the adapter's whole list.
        viewModel.getHolidays().observe(this) {
            adapter.setList(it)
        }
    }

    override fun onLazyLoad() {
        viewModel.doGetHolidaysData()
    }

}
