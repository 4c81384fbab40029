package com.jallenia.power.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Placeholder for the first commit's KillBackgroundAppActivity (pending/com/jallenia/power/ui/activity/KillBackgroundAppActivity.kt), which does
 * not compile yet: an empty screen, so the screens that open it can start it. Its own issue replaces this file with
 * the pending one.
 */
class KillBackgroundAppActivity : AppCompatActivity()
