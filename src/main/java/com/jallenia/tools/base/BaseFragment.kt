package com.jallenia.tools.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import unnamed.AdCallback
import unnamed.AdLoader
import unnamed.RewardAdController
import unnamed.GenericTypeUtils as ViewModelUtil

abstract class BaseFragment<VM : BaseViewModel<*>> : Fragment(), AdLoader, CoroutineScope {
    private var rootView: View? = null
    protected lateinit var viewModel: VM
    private var isDark = false

    private val adHelper = RewardAdController()

    private val coroutineScope = MainScope()
    override val coroutineContext get() = coroutineScope.coroutineContext

    protected val TAG: String = javaClass.simpleName

    //是否第一次resume
    private var isFirstResume = true

    // Fragment 需要在 onViewCreated 或 onCreateView 中调用
    open fun initAdHelper(activity: FragmentActivity) {
        // Binds ads to the host activity each time the view is created.
        adHelper.bind(activity)
    }

    override fun showAd(
        showLoading: Boolean,
        onShow: () -> Unit,
        onReward: () -> Unit,
        inValid: () -> Unit,
        always: () -> Unit,
        force: Boolean
    ) {
        adHelper.showAd(showLoading, onShow, onReward, inValid, always, force)
    }
    /**
     * 是否使用EventBus
     */
    open fun useEventBus(): Boolean = false

    override fun preload(
        onShow: () -> Unit,
        onClose: () -> Unit,
        onLoaded: () -> Unit
    ) {
        adHelper.preload(onShow, onClose, onLoaded)
    }

    override fun showBanner(
        group: ViewGroup?,
        callback: AdCallback?,
        from: String,
        showClose: Boolean,
        autoRefresh: Boolean
    ) {
        adHelper.showBanner(group, callback, from, showClose, autoRefresh)
    }

    /** Loads a banner ad into container. */
    fun loadAd(container: ViewGroup?) = showBanner(container)

    fun showBannerAd(container: ViewGroup?) = showBanner(container)

    fun loadBanner(container: ViewGroup?) = showBanner(container)

    /**
     * A video ad in front of an action (localCacheEnable: an ad loaded earlier may be shown): onSuccess once it is
     * earned or when no ad shows, then onAdDismissCallback as it closes.
     */
    fun showDialog(
        showLoading: Boolean = true,
        localCacheEnable: Boolean = false,
        onSuccess: () -> Unit = {},
        onAdDismissCallback: () -> Unit = {}
    ) = showAd(showLoading, {}, onSuccess, onSuccess, onAdDismissCallback, false)

    /** A reward ad in front of an action: onSuccess runs once it is earned, or when no ad shows. */
    fun requestAd(onSuccess: () -> Unit) =
        showAd(true, {}, onSuccess, onSuccess, {}, false)

    /**
     * 页面创建预加载初始化
     */
    protected open fun preInit() {}


    protected open fun onLazyLoad() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        initAdHelper(requireActivity())
        isFirstResume = true
        // A non-zero "layoutResID" argument overrides getLayoutId(); a missing argument yields 0
        // and falls back.
        val layoutId = arguments?.getInt("layoutResID", 0)
        isDark = arguments?.getBoolean("isDark", false) ?: false
        rootView = if (layoutId == null || layoutId == 0) {
            // Inflated without a parent, so root layout params from the XML are not applied.
            LayoutInflater.from(requireContext()).inflate(getLayoutId(), null)
        } else {
            LayoutInflater.from(requireContext()).inflate(layoutId, null)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vmClazz = ViewModelUtil.getViewModelClass<VM>(this)
        // Created here, so viewModel must not be read before onViewCreated; initView and initData
        // run later in the first onResume and can use it.
        viewModel = ViewModelProvider(this).get(vmClazz)
    }

    protected abstract fun getLayoutId(): Int

    protected abstract fun initView()

    protected abstract fun initData()


    override fun onDestroy() {
        if (useEventBus()){
            // Unregister is guarded by useEventBus() only; the subclass must return the same value
            // throughout.
            EventBus.getDefault().unregister(this)
        }
        // Cancels the fragment's main scope, stopping coroutines launched through this
        // CoroutineScope.
        cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Initialization runs once per created view, on its first resume, giving lazy loading for
        // pages in pagers; later resumes do nothing here.
        if (isFirstResume) {
            isFirstResume = false
            // Order matters: preInit, then views, then data, then onLazyLoad.
            preInit()
            initView()
            initData()
            onLazyLoad()
            if (useEventBus()){
                // Registration happens after init, so events posted before the first resume are
                // not received.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
            }
        }
    }

    /**
     * Reflects the "isDark" argument, read in onCreateView; false before that.
     */
    val isDarkMode get() = isDark

    companion object
}
