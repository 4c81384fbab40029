/*
 * A WebView subclass whose constructor passes its context through wrapContext, which returns it
 * unchanged.
 */
package com.jallenia.base.view

import android.content.Context
import android.webkit.WebView

class FixedWebView(context: Context) : WebView(context.wrapContext()) {
    companion object {
        private fun Context.wrapContext(): Context {
            return this
        }
    }
}
