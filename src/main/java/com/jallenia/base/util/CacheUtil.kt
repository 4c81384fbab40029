package com.jallenia.base.util

import android.content.Context
import unnamed.KeyValueStore

/** The base library's cache of strings, flags and numbers under keys: entries of the app's key-value store. */
object CacheUtil {
    /**
     * A missing key reads as "", never null. Each key must keep one type, because reading it
     * through another getter fails the cast.
     */
    fun getSharedPreferences(ctx: Context, key: String): String? = KeyValueStore.get(key, "") as String

    fun updateSharedPreferences(ctx: Context, key: String, value: String) = KeyValueStore.put(key, value)

    fun getSharedPreferencesBoolean(ctx: Context, key: String): Boolean = KeyValueStore.get(key, false) as Boolean

    fun updateSharedPreferencesBoolean(ctx: Context, key: String, value: Boolean) = KeyValueStore.put(key, value)

    fun getSharedPreferencesLong(ctx: Context, key: String): Long = KeyValueStore.get(key, 0L) as Long

    fun updateSharedPreferencesLong(ctx: Context, key: String, value: Long) = KeyValueStore.put(key, value)
}
