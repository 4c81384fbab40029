/*
 * Base for data-binding screens that is also a coroutine scope and carries an ad bridge. onCreate
 * sets a transparent status bar, inflates the layout, obtains the view model, then runs initVar,
 * initView, initDataObserver and loadData in that order. It then registers with EventDispatcher if
 * needsEventBus and starts an interstitial if isInterstitialEnabled. onDestroy undoes the
 * registration, cancels the scope's coroutines and drops pending main-thread posts. The class also
 * caps the font scale at 1 and refuses a repeat launch of the same target within 500 ms.
 */
package com.jallenia.power.ui.main

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import unnamed.EventDispatcher
import unnamed.GenericTypeUtils
import unnamed.IdGenerator
import unnamed.LoadingDialogs
import unnamed.ToastUtils2
import kotlin.coroutines.CoroutineContext

abstract class AdBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding>(
) : AppCompatActivity(), CoroutineScope {

    /**
     * Previous launch target and its uptime, read and overwritten by startActivitySelfCheck.
     */
    private  var lastComponentName: String? = null
    private  var lastStartTime: Long = 0
    protected lateinit var mViewModel: VM
    protected lateinit var mDataBinding: DB
    /**
     * MainScope runs coroutines on the main dispatcher; onDestroy cancels them through cancel().
     */
    private val jobScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = jobScope.coroutineContext
    val logTag = "tag"
    private val timeoutMs = 30000
    private val actionTimes = HashMap<String, Long>()
    /**
     * Renamed getter so the explicit getAdBridge does not clash with it on the JVM; both return,
     * like adPreloader, the same lazy instance.
     */
    @get:JvmName("adBridgeValue")
    val adBridge: SQAdBridge by lazy { SQAdBridge(this) }
    fun getAdBridge(): SQAdBridge = adBridge
    /**
     * Setter renamed for the same reason, against setStartCheckEnabled.
     */
    @set:JvmName("startCheckEnabledValue")
    protected var startCheckEnabled = true
    fun setStartCheckEnabled(enabled: Boolean) { startCheckEnabled = enabled }
    protected val binding: DB get() = mDataBinding
    protected val viewModel: VM get() = mViewModel
    val adPreloader: SQAdBridge get() = adBridge

    fun toast(text: String) {
        // Posting lets toast be called from any thread; toasts still queued at onDestroy are
        // dropped.
        mainHandler.post { ToastUtils2.show(text) }
    }

    fun showToast(text: String) = toast(text)

    override fun getResources(): Resources {
        val resources = super.getResources()
        val config = resources.configuration
        // Example: a scale of 1.3 gives 0.3, which is reset to 1.0 and applied; 0.85 gives a
        // negative value and is kept.
        if (config.fontScale - 1.0f > 0.00001) {
            config.fontScale = 1.0f
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        return resources
    }

    /**
     * 子 Activity 填充布局（与 [setContentView] 一致）
     */
    protected abstract fun getLayoutId(): Int

    protected open fun initVar() {}

    protected abstract fun initView()

    protected abstract fun initDataObserver()

    protected open fun loadData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).transparentStatusBar().init()
        // Must precede init, since initView reads views from mDataBinding.
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // Lets LiveData used in the layout update the views while this activity is active.
        mDataBinding.lifecycleOwner = this
        mViewModel = ViewModelProvider(this).get(GenericTypeUtils.getViewModelClass(this))

        init()
        initDataObserver()
        loadData()
        // The isRegistered check keeps a second register call from being made.
        if (needsEventBus() && !EventDispatcher.getDefault().isRegistered(this)) {
            EventDispatcher.getDefault().register(this)
        }
        if (isInterstitialEnabled()){
            startInterstitial()
        }
    }

    private var screenId: String = IdGenerator.next()

    /**
     * 在 setContentView 与 [mDataBinding] 就绪之后调用：依次执行 initVar 与 initView。
     */
    protected open fun init() {
        initVar()
        initView()
    }

    override fun onDestroy() {
        if (needsEventBus() && EventDispatcher.getDefault().isRegistered(this)) {
            EventDispatcher.getDefault().unregister(this)
        }
        cancel()
        // A null token removes every pending callback and message on this handler, including
        // queued toasts.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    protected val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun startActivityForResult(
        intent: Intent,
        requestCode: Int,
        options: Bundle?
    ) {
        // Launches routed through this overload are dropped silently when the check refuses them.
        if (startActivitySelfCheck(intent)) {
            super.startActivityForResult(intent, requestCode, options)
        }
    }

    /**
     * 对自身启动 Activity 进行重复点击检查
     * @param intent 要启动的 Intent
     * @return true 表示可以启动，false 表示应该拦截
     */
    protected fun startActivitySelfCheck(intent: Intent): Boolean {
        // The class name is used first, then the action; an intent with neither passes and records
        // nothing.
        val componentName =
            intent.component?.className ?: intent.action ?: return true // If no info, not blocked

        var ret = true // Default to allow
        if (componentName == lastComponentName) {
            // Example: same target last launched at uptime 10,000; a launch at 10,400 gives 10,000
            // >= 9,900 and is blocked, one at 10,600 gives 10,000 >= 10,100 false and passes.
            if (lastStartTime >= SystemClock.uptimeMillis() - 500) {
                ret = false // Intercept if same component within 500ms
            }
        }

        // Always update last used values *after* the check logic
        lastComponentName = componentName
        // Blocked launches also reset the time, so taps every 300 ms on the same target keep being
        // blocked.
        lastStartTime = SystemClock.uptimeMillis()
        return ret
    }

    open fun needsEventBus(): Boolean = false


    val interstitialBridge: SQAdBridge by lazy { SQAdBridge(this) }

    fun startInterstitial(
        showAd: Boolean = true,
        onShow: () -> Unit = {},
        onClose: () -> Unit = {}
    ){
        // Runs on the shared adBridge, forwarding the caller's callbacks unchanged.
        adBridge.startInterstitial(this, onShow = {
            onShow()
          }, onClose = {
            onClose()
        })
    }
    open fun isInterstitialEnabled(): Boolean = false

    fun loadAd(showAd: Boolean) = startInterstitial(showAd)

    /** The screen's interstitial; [onClose] runs once it closed or none could be had. */
    fun showAd(showAd: Boolean = true, onClose: () -> Unit = {}) = startInterstitial(showAd, onClose = onClose)

    /** The page's ad (its interstitial); with [showLoading] the waiting spinner covers the page until it closed. */
    fun loadPageData(showLoading: Boolean = true) {
        // The dialog, if shown, is dismissed from the interstitial's close callback.
        val dialog = if (showLoading) LoadingDialogs.showLoading(this, 0) else null
        startInterstitial(onClose = { dialog?.dismiss() })
    }
}
