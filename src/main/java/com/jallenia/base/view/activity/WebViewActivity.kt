/*
 * Shows one web page in a full-screen web view: startActivity puts the address in the "url" extra,
 * onCreate loads it, back steps through the page history first, and onDestroy frees the view.
 */
package com.jallenia.base.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows the web page whose address the caller passes as the extra "url" (the agreement and policy pages). */
class WebViewActivity : AppCompatActivity() {
    private lateinit var webView: FixedWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = FixedWebView(this)
        // A plain WebViewClient keeps pages that links open inside this view instead of handing
        // them to an outside browser.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        fun startActivity(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity::class.java).putExtra("url", url)
            // A context that is not an Activity has no task to join, so the screen needs its own
            // new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
