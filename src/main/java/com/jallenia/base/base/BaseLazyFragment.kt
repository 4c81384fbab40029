package com.jallenia.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import unnamed.EventDispatcher
import unnamed.GenericTypeUtils
import kotlin.coroutines.CoroutineContext

/**
 * Base of the data-bound tab and page fragments: binds the layout of [getLayoutId2] into [mDataBinding], runs
 * initView, initData and initListener once the view exists, and [onLazyLoad] on the first onResume, that is when the
 * fragment is first shown.
 */
abstract class BaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : Fragment(), CoroutineScope {

    protected lateinit var mViewModel: VM
    protected lateinit var mDataBinding: DB
    private val jobScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = jobScope.coroutineContext
    private var lazyLoaded = false

    protected abstract fun getLayoutId2(): Int

    protected abstract fun initView()

    protected open fun initData() {}

    protected open fun initListener() {}

    /** Runs once, on the first onResume. */
    protected abstract fun onLazyLoad()

    open fun useEventBus(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId2(), container, false)
        // LiveData in the layout follows the view's lifecycle, not the fragment's, so observers
        // stop when the view is destroyed.
        mDataBinding.lifecycleOwner = viewLifecycleOwner
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before initView, initData and initListener run, so all three can use mViewModel.
        mViewModel = ViewModelProvider(this).get(GenericTypeUtils.getViewModelClass(this))
        initView()
        initData()
        initListener()
        // The isRegistered check keeps a recreated view from registering the same fragment twice.
        if (useEventBus() && !EventDispatcher.getDefault().isRegistered(this)) {
            EventDispatcher.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // lazyLoaded is never reset, so a view recreated from the back stack does not load again.
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyLoad()
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated, so events stop reaching a fragment that
        // has no view.
        if (EventDispatcher.getDefault().isRegistered(this)) {
            EventDispatcher.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancels every coroutine in this scope. Any coroutine launched on it afterwards is
        // cancelled at once.
        cancel()
        super.onDestroy()
    }
}
