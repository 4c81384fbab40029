/*
 * Immutable row of five strings for the loan list, kept by @Keep.
 */
package com.jallenia.tools.adapter

import androidx.annotation.Keep

@Keep
data class LoanModel(
    val str1: String,
    val str2: String,
    val str3: String,
    val str4: String,
    val str5: String,
)
