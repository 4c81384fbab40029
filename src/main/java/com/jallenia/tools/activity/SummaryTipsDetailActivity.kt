/*
 * Shows a tips screen with a back button, a title and subtitle from intent extras, and a WebView
 * that loads a remote tips page chosen by a type extra. Callers launch it through the companion
 * startActivity, which writes the extras that initView reads back under the same keys. initView
 * sets the status bar, wires the views, configures the WebView and only then loads the page.
 */
package com.jallenia.tools.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.view.FixedWebView
import com.gyf.immersionbar.ImmersionBar
import unnamed.clickDelay as clickNoRepeat

class SummaryTipsDetailActivity : BaseLibActivity<BaseViewModel<*>>() {

    private var webView: FixedWebView?=null

    override fun getLayoutId(): Int {
        return R.layout.activity_summary_tips_detail
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(isDarkFont()).init()

        val back = findViewById<View>(R.id.must_back_any)
        // clickDelay is imported under the name clickNoRepeat and used here to finish the screen
        // on tap.
        back.clickNoRepeat {
            finish()
        }

        val title: TextView? = findViewById<TextView>(R.id.tv_title)
        val fuTitle: TextView? = findViewById<TextView>(R.id.tv_fu_title)

        // Missing extras fall back to defaults: type becomes "tipJob", and the title and subtitle
        // become empty strings, so the text views are blanked rather than left unset.
        val type = intent.getStringExtra("KEY_TIPS_TYPE") ?: "tipJob"
        val newTitle = intent.getStringExtra("KEY_TIPS_TITLE") ?: ""
        val newFuTitle = intent.getStringExtra("KEY_TIPS_FUTITLE") ?: ""

        // The settings calls and loadUrl below reach webView through safe calls, so a layout
        // without this id turns them into no-ops.
        webView = findViewById(R.id.web_view)
        title?.text = newTitle
        fuTitle?.text = newFuTitle

        // 允许第三方 Cookie
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        // ✅ 关闭 Safe Browsing（Android 8+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView?.settings?.safeBrowsingEnabled = false
        }
        // Settings are applied before loadUrl so that the first load already runs with JavaScript
        // and DOM storage on.
        configureWebView()
        // The type value selects the page through the query string, for example type=tipJob when
        // no extra was passed.
        webView?.loadUrl("https://common-h5.tools.example/netTips?appClient=10003&type=$type&projectId=3")
    }



    /**
     * textZoom 100 keeps page text at its own size whatever the system font scale is, and built-in
     * zoom with hidden controls allows pinch zoom without on-screen buttons.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        webView?.requestFocusFromTouch()
        val webSettings = webView?.settings

        webSettings?.setSupportZoom(true) // 支持缩放，默认为true
        webSettings?.textZoom = 100
        webSettings?.builtInZoomControls = true // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings?.displayZoomControls = false // 隐藏原生的缩放控件
        webSettings?.javaScriptEnabled = true //支持js
        webSettings?.javaScriptCanOpenWindowsAutomatically = true // 支持通过JS打开新窗口
        webSettings?.useWideViewPort = true // 将图片调整到适合WebView的大小
        webSettings?.loadWithOverviewMode = true // 缩放至屏幕的大小
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //支持内容重新布局
        webSettings?.supportMultipleWindows()
        webSettings?.setSupportMultipleWindows(false) // 多窗口
        webSettings?.allowFileAccess = false // 不允许访问本地文件
        webSettings?.setNeedInitialFocus(true) //当webview调用requestFocus时为webview设置节点
        webSettings?.loadsImagesAutomatically = true //支持自动加载图片
        webSettings?.databaseEnabled = true
        webSettings?.domStorageEnabled = true
        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT// 默认缓存模式

        // 不使用独立的图层
        webView?.setLayerType(View.LAYER_TYPE_NONE, null)
        webSettings?.mixedContentMode =WebSettings.MIXED_CONTENT_NEVER_ALLOW// 不允许混合内容（http/https）

    }

    /**
     * No data is observed, so this screen only needs the plain BaseViewModel class returned below.
     */
    override fun initDataObserver() {
    }

    override fun getViewModelClass(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java as Class<BaseViewModel<*>>
    }

    companion object {
        /**
         * layoutResID is stored only when it is non-null, while darkID is always stored and
         * defaults to false.
         */
        fun startActivity(context: Context, @LayoutRes layoutResID: Int? = null, darkID: Boolean? = false, title: String, fuTitle: String, type: String) {
            val intent = Intent(context, SummaryTipsDetailActivity::class.java)
            intent.run {
                if (layoutResID != null) putExtra("layoutResID", layoutResID)
                putExtra("darkID", darkID)
                putExtra("KEY_TIPS_TYPE", type)
                putExtra("KEY_TIPS_TITLE", title)
                putExtra("KEY_TIPS_FUTITLE", fuTitle)
            }
            context.startActivity(intent)
        }
    }
}
