/*
 * WebView subclass whose constructors all pass the given Context through getFixedContext before it
 * reaches WebView, so any change to that context is made in one place.
 */
package com.jallenia.tools.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class FixedWebView : WebView {
    constructor(context: Context) : super(getFixedContext(context))
    constructor(context: Context, attrs: AttributeSet) : super(getFixedContext(context), attrs)

    companion object {
        /**
         * 传给 WebView 的 Context，目前原样返回
         */
        private fun getFixedContext(context: Context): Context {
            return context
        }
    }
}
