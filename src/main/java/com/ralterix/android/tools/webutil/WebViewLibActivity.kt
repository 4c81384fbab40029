/*
 * Shows a single web page inside an activity. Callers launch it through the companion's
 * startActivity overloads, which put the page address in the "url" extra and a status bar font
 * flag in "darkID". initView reads those extras, loads the page, wires the close and back buttons
 * and configures the web view. The chrome client passes each page title through updateTitle to
 * showTitle, and onDestroy clears the web view's cache and history before dropping the reference.
 */
package com.ralterix.android.tools.webutil

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.tools.view.FixedWebView
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import unnamed.WebViewEnum

class WebViewLibActivity: BaseLibActivity<BaseViewModel<*>>() {

    private var webView: FixedWebView? = null
    private var closeButton: ImageView? = null
    private var backButton: ImageView? = null
    private var url: String? = null
    private var titleView: TextView? = null

    override fun getViewModelClass(): Class<*> {
        return BaseViewModel::class.java
    }

    override fun initData() {
    }

    override fun initView() {
        //透明状态栏
        ImmersionBar.with(this)
            .HypdhcPwdC(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(intent.getBooleanExtra("darkID", false))
            .init()

        // The layout has to contain these ids (web_view, iv_close, iv_back, tv_title); initView
        // looks each one up once and keeps it in a field.
        webView = findViewById<FixedWebView>(R.id.web_view)

        try {
            url = intent.getStringExtra("url")
        } catch (e: Exception) {

        }

        webView?.loadUrl(url!!)

        val sdkInt = Build.VERSION.SDK_INT
        // Third-party cookies are switched on for this web view only, so pages that load content
        // from other sites can still set cookies there.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        // setSafeBrowsingEnabled exists only from API 26 (O), so older devices skip the call.
        if (sdkInt >= Build.VERSION_CODES.O) {
            webView?.getSettings()?.setSafeBrowsingEnabled(false)
        }


        closeButton = findViewById<ImageView>(R.id.iv_close)
        closeButton?.setOnClickListener {
            onCloseClick(this, it)
        }

        backButton = findViewById<View>(R.id.iv_back) as ImageView
        titleView = findViewById<View>(R.id.tv_title) as TextView

        backButton?.setOnClickListener {
            onBackClick(this, it);
        }


        webView?.let { configureWebView(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_view_lib
    }

    companion object {
        fun startActivity(context: Context, webViewEnum: WebViewEnum,b: Boolean?=null) {
            val intent = Intent(context, WebViewLibActivity::class.java)
            // The when is used as an expression, so the compiler demands a branch for every
            // WebViewEnum case; a new case needs its own address here before this compiles.
            var url: String =
                when (webViewEnum) {
                    WebViewEnum.AIR -> {
                        "https://waptianqi.2345.com/h5/rank/index.html?source=air"
                    }
                    WebViewEnum.TEMPERATURE -> {
                        "https://waptianqi.2345.com/h5/rank/index.html?source=temperature"
                    }
                    WebViewEnum.TYPHOON -> {
                        "http://typhoon.nmc.cn/mobile.html"
                    }
                }
            intent.putExtra("url", url)
            // A null flag is stored as a null extra, and getBooleanExtra in initView then falls
            // back to false, giving light status bar text.
            intent.putExtra("darkID", b)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, url: String,b: Boolean?=null) {
            val intent = Intent(context, WebViewLibActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("darkID", b)
            context.startActivity(intent)
        }

        private fun onCloseClick(activity: WebViewLibActivity, view: View) {
            activity.finish()
        }

        /**
         * The back button steps through the web view's own history first. For example, after
         * opening two links the first tap returns to the previous page, and the activity only
         * finishes once canGoBack is false.
         */
        private fun onBackClick(activity: WebViewLibActivity, view: View) {
            val webView = activity.webView
            if (webView != null) { // 加个非空的判断，进行严谨兼容
                if (webView.canGoBack()) { // 获取当前webView的上一级
                    webView.goBack() // 回到上一级
                } else {
                    activity.finish() // 退出当前的activity
                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()

        // Passing true also deletes the cached files on disk, not only the in-memory cache.
        webView?.clearCache(true)
        webView?.clearHistory()
        webView?.removeAllViews()
        // With the field set to null, a later back click finds no web view and does nothing.
        webView = null
    }
    
    private fun configureWebView(webView: WebView) {
        webView.requestFocusFromTouch()
        val webSettings: WebSettings? = webView.settings
        webSettings?.javaScriptEnabled = true
        webSettings?.setSupportZoom(true) // 支持缩放. 这是前提.
        webSettings?.builtInZoomControls = false // 不显示缩放工具
        // LOAD_NO_CACHE makes every load go to the network and ignore cached copies.
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings?.javaScriptCanOpenWindowsAutomatically = true

        // 设置支持DomStorage.
        webSettings?.domStorageEnabled = true
        // 设置是否允许访问文件数据.
        val cacheDirPath = applicationContext.cacheDir.absolutePath
        webSettings?.allowFileAccess = true
        webSettings?.loadWithOverviewMode = true

        webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        webView.setWebViewClient(object : WebViewClient() {
            // Any certificate error cancels the load, so the page stops rather than continuing
            // over that connection.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel() // 证书错误时中止加载
            }

            // Addresses that start with the payment prefix are handed to another app through an
            // ACTION_VIEW intent. Returning true keeps the web view from loading them itself, and
            // false lets every other address load in place.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url!!.startsWith("weixin://wap/pay?")) {
                    val ent = Intent()
                    ent.action = Intent.ACTION_VIEW
                    val uri2 = Uri.parse(url)
                    ent.data = uri2
                    startActivity(ent)
                    return true
                }
                return false
            }
        })
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            // Each title the page reports goes to showTitle, so the header follows navigation
            // within the web view.
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                updateTitle(this@WebViewLibActivity,title)
            }
        }
    }

    private fun updateTitle(activity: WebViewLibActivity, title: String) {
        activity.showTitle(title)
    }

    private fun showTitle(title: String) {
        if(TextUtils.isEmpty(title) || title.startsWith("http") || title.startsWith("www.")){
            titleView!!.text = ""
        }else{
            titleView!!.text = title
        }
    }

}
