package com.ralterix.android.tools.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/**
 * The base of the ralterix tool screens (Java and Kotlin). A screen is started with the extras "layoutResID" (a layout
 * that replaces [getLayoutId]) and "darkID" (dark status-bar icons, read by [isDarkFont]). onCreate sets the layout,
 * makes the view model of [getViewModelClass], then runs [initView] and [initData].
 */
abstract class BaseLibActivity<VM : BaseViewModel<*>> : AppCompatActivity() {
    protected lateinit var viewModel: VM

    protected abstract fun getLayoutId(): Int

    protected abstract fun getViewModelClass(): Class<*>

    protected abstract fun initView()

    /** Runs after [initView]. */
    protected open fun initData() {}

    /** Whether the status-bar icons are dark: the "darkID" extra the screen was started with. */
    fun isDarkFont(): Boolean = intent.getBooleanExtra("darkID", false)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0 means no extra, so getLayoutId is used.
        val layoutResID = intent.getIntExtra("layoutResID", 0)
        setContentView(if (layoutResID != 0) layoutResID else getLayoutId())
        // The cast is unchecked: getViewModelClass must return VM's class, or the mismatch only
        // fails where viewModel is used as VM.
        viewModel = ViewModelProvider(this).get(getViewModelClass() as Class<VM>)
        // viewModel is made before initView, so initView may use it.
        initView()
        initData()
    }
}
