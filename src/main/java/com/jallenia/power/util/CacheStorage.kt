package com.jallenia.power.util

/** The app's default key-value store under the name the cache tips dialog uses. */
typealias CacheStorage = unnamed.CacheStore
