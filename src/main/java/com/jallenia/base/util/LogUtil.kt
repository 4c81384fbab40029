package com.jallenia.base.util

/** The base library's name for the app's log helper (the ad layer's LogUtil: e(msg), e/d/i/w(tag, msg)). */
typealias LogUtil = com.jallenia.ad.util.LogUtil
