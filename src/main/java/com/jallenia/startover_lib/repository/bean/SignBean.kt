/*
 * Mutable record of a date index and timestamp with sign state, count and award size.
 */
package com.jallenia.startover_lib.repository.bean

import androidx.annotation.Keep

/**
 * Code shrinking must not remove or rename this class.
 */
@Keep
data class SignBean(
    var indexDate: Int,
    var date: Long,
    var isSign: Boolean = false,
    var signCount: Int = 0,
    var awardSize: Double = 0.0
)
