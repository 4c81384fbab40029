package com.jallenia.base.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Shows the web page of the "url" extra (agreements, policies, links) full screen. */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = FixedWebView(this)
        setContentView(webView)
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
