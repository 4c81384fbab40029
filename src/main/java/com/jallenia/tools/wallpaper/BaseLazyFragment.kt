/*
 * Runs lazyLoad only on the fragment instance's first onResume and never again for that instance,
 * while tracking whether the page is currently resumed.
 */
package com.jallenia.tools.wallpaper

import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel

/**
 * Fragment懒加载的基类：在第一次调用 Fragment 的 onResume() 方法的时候再加载数据，
 * 而以后每次调用 onResume() 方法就不再加载数据
 */
abstract class BaseLazyFragment<VM : BaseViewModel<*>> : BaseFragment<VM>() {

    /**
     * 是否第一次加载数据
     */
    private var firstLoad = true

    /**
     * 页面当前是否处于 resumed 状态
     */
    private var resumed = false

    abstract fun lazyLoad()

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true

        if (firstLoad) {
            // Cleared before calling lazyLoad, so later resumes after returning to the page skip
            // loading.
            firstLoad = false
            lazyLoad()
        }
    }
}
