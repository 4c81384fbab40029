/*
 * A module-internal WebView subclass; wrapContext hands the given context back unchanged to the
 * WebView constructor.
 */
package com.jallenia.base.view.activity

import android.content.Context
import android.webkit.WebView

internal class FixedWebView(context: Context) : WebView(context.wrapContext()) {
    companion object {
        private fun Context.wrapContext(): Context {
            return this
        }
    }
}
