package com.jallenia.ad.activity

/** The page an ad's H5 link opens: the app's web page screen. */
typealias AdWebViewActivity = com.jallenia.base.view.activity.WebViewActivity
