package com.jallenia.base.util

import unnamed.KeyValueStore

/** The base library's name for the app's default key-value store. */
typealias MMKVUtil = KeyValueStore
