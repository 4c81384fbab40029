/*
 * Shows the public vacation (调休) list held by the shared FestivalAndSolarTermViewModel: initView
 * attaches a vertical list to the adapter, initData observes the view model's list and pushes
 * every emission into the adapter, and onLazyLoad asks the view model to load the data.
 */
package com.jallenia.tools.fragment

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.adapter.PublicVacationAdapter
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.vm.FestivalAndSolarTermViewModel

/**
 * 调休 Tab 页面。
 */
class PublicVacationFragment : BaseFragment<FestivalAndSolarTermViewModel>() {

    /**
     * Created on first access, so initView and initData work on the same adapter instance.
     */
    private val adapter by lazy { PublicVacationAdapter() }

    override fun initView() {
        recycleView = requireView().findViewById(R.id.must_recycle_view)
        recycleView.layoutManager = LinearLayoutManager(requireContext())
        recycleView.adapter = adapter
    }

    override fun initData() {
        // The observer is bound to this fragment's lifecycle, and each emitted list replaces the
        // adapter's contents.
        viewModel.getPublicVacations().observe(this) {
            adapter.setList(it)
        }
    }

    override fun onLazyLoad() {
        viewModel.doGetPublicVacationData()
    }

    override fun getLayoutId(): Int {
        return R.layout.layoutId2131493131
    }

    companion object {
        fun newInstance(@LayoutRes resId: Int? = null): PublicVacationFragment {
            val fragment = PublicVacationFragment()
            fragment.arguments = Bundle().apply {
                // The layout key is only written when a resource is given, so a null resId leaves
                // the bundle empty.
                if (resId != null) {
                    putInt("layoutResID", resId)
                }
            }
            return fragment
        }
    }

    /**
     * Must be assigned in initView before any other access, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recycleView: RecyclerView
}
