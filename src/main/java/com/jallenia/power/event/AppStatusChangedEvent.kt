/*
 * Carries one flag that tells whether the app is now in the background.
 */
package com.jallenia.power.event

data class AppStatusChangedEvent(
    val isOnBackground: Boolean
)
