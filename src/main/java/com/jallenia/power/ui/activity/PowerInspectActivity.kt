package com.jallenia.power.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Placeholder for the first commit's PowerInspectActivity (pending/com/jallenia/power/ui/activity/PowerInspectActivity.kt), which does
 * not compile yet: an empty screen, so the screens that open it can start it. Its own issue replaces this file with
 * the pending one.
 */
class PowerInspectActivity : AppCompatActivity()
