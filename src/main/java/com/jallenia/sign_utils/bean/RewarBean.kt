/*
 * An immutable value holder for three Double award figures, compared by value.
 */
package com.jallenia.sign_utils.bean

data class RewarBean(
    val atAwardSize: Double,
    val atAwardCount: Double,
    val atAwardDiffer: Double
)
