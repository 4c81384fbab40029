package com.jallenia.tools.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import unnamed.GenericTypeUtils

/**
 * The base of every tools screen. A screen is started through its companion startActivity(context, …) with these
 * extras: "layoutResID" (a layout that replaces [getLayoutId]) and "darkID" (dark status-bar icons, read by
 * [isDarkFont]). onCreate sets the layout, makes the view model of [getViewModelClass], then runs [initView],
 * [initDataObserver] and [loadData]. The screen is a CoroutineScope on the main thread, cancelled in onDestroy.
 */
abstract class BaseLibActivity<VM : BaseViewModel<*>> : AppCompatActivity(), CoroutineScope {
    protected lateinit var viewModel: VM

    /**
     * MainScope runs on the main thread with a SupervisorJob, so one failing job doesn't cancel
     * the others.
     */
    private val coroutineScope = MainScope()
    override val coroutineContext get() = coroutineScope.coroutineContext

    /**
     * Lazy, so the handler is only made when first used or at onDestroy.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) { handleMessage(it) } }

    protected abstract fun getLayoutId(): Int

    protected abstract fun initView()

    protected abstract fun initDataObserver()

    /** Runs after the views and observers are set up. */
    protected open fun loadData() {}

    /** The view model's class: the type argument the screen gives this class, unless the screen names it. */
    protected open fun getViewModelClass(): Class<VM> = GenericTypeUtils.getViewModelClass(this)

    /** True when the screen sets the status bar up itself, so the base leaves it alone. */
    protected open fun useCustomStatusBar(): Boolean = false

    /** True when the content is laid out behind a transparent status bar. */
    protected open fun isStatusBarTransparent(): Boolean = false

    /** Whether the status-bar icons are dark: the "darkID" extra the screen was started with. */
    fun isDarkFont(): Boolean = intent.getBooleanExtra("darkID", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0 means no replacement layout, so getLayoutId is used.
        val layoutResID = intent.getIntExtra("layoutResID", 0)
        // The layout must be set before initView, which finds views in it.
        setContentView(if (layoutResID != 0) layoutResID else getLayoutId())
        // Through ViewModelProvider, the view model outlives configuration changes such as
        // rotation.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        if (!useCustomStatusBar()) {
            val bar = ImmersionBar.with(this).statusBarDarkFont(isDarkFont())
            if (isStatusBarTransparent()) bar.transparentStatusBar()
            bar.init()
        }
        // The order is views, then observers, then data, so loadData can rely on both.
        initView()
        initDataObserver()
        loadData()
    }

    /** The ads a screen loads itself: a banner into container, an express ad, an interstitial; no ad service answers here, so none shows. */
    fun loadBanner(container: ViewGroup?) {}

    fun loadExpress() {}

    fun loadInterstitial() {}

    /** Loads a banner ad into container; no ad service answers here, so it stays empty. */
    fun loadAd(container: ViewGroup?) {}

    /** A handler on the main thread whose messages go to [handleMessage]. */
    fun getMessageHandler(): Handler = handler

    /** Handles a message sent through [getMessageHandler]; true when it was handled. */
    open fun handleMessage(msg: Message): Boolean = false

    /** A short toast; callable from any thread. */
    fun showToast(text: String?) {
        // A null text shows an empty toast.
        runOnUiThread { Toast.makeText(this, text ?: "", Toast.LENGTH_SHORT).show() }
    }

    override fun onDestroy() {
        // Pending messages are dropped before the scope is cancelled, so nothing runs on a
        // destroyed screen.
        handler.removeCallbacksAndMessages(null)
        // Cancels every coroutine the screen launched, including ones still waiting on a delay.
        cancel()
        super.onDestroy()
    }
}
