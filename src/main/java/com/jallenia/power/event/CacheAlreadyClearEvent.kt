/*
 * Carries a cleared flag and a cleared size as a Long, both mutable.
 */
package com.jallenia.power.event

data class CacheAlreadyClearEvent(
    var isCleared: Boolean,
    var clearedSize: Long
)
