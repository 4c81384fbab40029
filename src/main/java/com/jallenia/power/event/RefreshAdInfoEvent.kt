/*
 * Carries one integer type value, with no range checking on it.
 */
package com.jallenia.power.event

data class RefreshAdInfoEvent(
    val type: Int
)
