/*
 * Carries one integer that identifies which function type has finished.
 */
package com.jallenia.power.event

data class FunctionFinishedEvent(
    val functionType: Int
)
