/*
 * Holds one app's icon, label, cache size and package name, plus a selection flag.
 */
package com.jallenia.power.model

import android.graphics.drawable.Drawable

/**
 * Only isSelect is a var, so selection can be toggled on an existing instance while the other
 * fields stay fixed.
 */
data class AppCacheModel(
    val icon: Drawable,
    val label: String,
    val cacheSize: Long,
    val packageName: String,
    var isSelect: Boolean
)
