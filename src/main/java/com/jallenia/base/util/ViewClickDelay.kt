/*
 * Throttles clicks through one hash and time shared by every view using clickDelay: a click on a
 * different view runs at once, while a repeat on the same view waits over delayTime.
 */
package com.jallenia.base.util

import android.view.View

/**
 * 一个View，在一定的时间内，只能点击一次
 */
private object ViewClickDelay {
    var hash = 0
    var lastClickTime: Long = 0
}

fun View.clickDelay(delayTime: Long = 2000, clickAction: (View) -> Unit) {
    this.setOnClickListener {
        // Alternating between two views therefore never throttles, since each switch resets the
        // shared record.
        if (this.hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = this.hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            clickAction(it)
        } else if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > delayTime) {
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            clickAction(it)
        }
    }
}
