package com.jallenia.base.util

import android.app.Activity
import android.widget.Toast

/** App-wide helpers for the screens of the base library. */
object AppUtil {
    /** Shown when a reward video starts playing: tells the user the reward comes after the whole video. */
    val getSettingsTipView: (Activity) -> Unit = { activity ->
        Toast.makeText(activity, "看完视频即可领取奖励", Toast.LENGTH_SHORT).show()
    }
}
