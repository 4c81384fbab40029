/*
 * Wraps a single Drawable icon in an immutable data class with value equality.
 */
package com.jallenia.power.model

import android.graphics.drawable.Drawable

data class KillAppAnimatorModel(val icon: Drawable)
