package com.jallenia.ad.util

import unnamed.KeyValueStore

/** The ad library's name for the app's default key-value store. */
typealias MMKVUtil = KeyValueStore
