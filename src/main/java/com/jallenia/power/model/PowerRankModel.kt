/*
 * Holds a nullable icon, a label, time text and a Long rank.
 */
package com.jallenia.power.model

import android.graphics.drawable.Drawable

data class PowerRankModel(
    val icon: Drawable?,
    val label: String,
    val time: String,
    val rank: Long
)
