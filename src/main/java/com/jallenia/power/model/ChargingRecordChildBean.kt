/*
 * Pairs day, month and year numbers with a midnightTime value held as a Long.
 */
package com.jallenia.power.model

data class ChargingRecordChildBean(val day: Int, val month: Int, val year: Int, val midnightTime: Long)
