/*
 * Immutable holder of four string fields, kept by @Keep.
 */
package com.jallenia.tools.adapter

import androidx.annotation.Keep

@Keep
data class FoundUserSpModel(
    val str1: String,
    val str2: String,
    val str3: String,
    val str4: String,
)
