package com.ralterix.android.tools.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import unnamed.GenericTypeUtils

/**
 * The base of the ralterix tool pages (Java and Kotlin). Arguments: "layoutResID" (a layout that replaces
 * [getLayoutId]) and "darkID" (dark status-bar icons, read by [isDarkFont]). The view model is the type argument the
 * page gives this class. On the first resume: [setupStatusBar], [initView], [initData], then [onLazyLoad].
 */
abstract class BaseFragment<VM : BaseViewModel<*>> : Fragment() {
    /**
     * Set in onViewCreated, so it cannot be used in onCreateView.
     */
    protected lateinit var viewModel: VM

    /**
     * It is reset on each new view, so a recreated view runs the whole init chain again on its
     * next resume.
     */
    private var isFirstResume = true

    protected abstract fun getLayoutId(): Int

    protected abstract fun initView()

    protected open fun initData() {}

    /** Runs once, after [initData], when the page is first shown. */
    protected open fun onLazyLoad() {}

    /** Sets the status bar up for the page: by default its icons follow [isDarkFont]. */
    protected open fun setupStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(isDarkFont()).init()
    }

    /** Whether the status-bar icons are dark: the "darkID" argument. */
    fun isDarkFont(): Boolean = arguments?.getBoolean("darkID", false) ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutResID = arguments?.getInt("layoutResID", 0) ?: 0
        // 0 means the argument does not replace the layout.
        return inflater.inflate(if (layoutResID != 0) layoutResID else getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model class is taken from the type argument the subclass gives.
        viewModel = ViewModelProvider(this).get(GenericTypeUtils.getViewModelClass<VM>(this))
        isFirstResume = true
    }

    override fun onResume() {
        super.onResume()
        // Setup waits for the first resume, so a page created but never shown does no work.
        // viewModel exists by then.
        if (isFirstResume) {
            isFirstResume = false
            setupStatusBar()
            initView()
            initData()
            onLazyLoad()
        }
    }
}
