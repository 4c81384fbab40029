/*
 * Forwards system time broadcasts to TimeChangeManager, and the intent's action chooses which
 * manager call runs. Only actions that actually reach this receiver get dispatched.
 */
package com.jallenia.base.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jallenia.base.manager.TimeChangeManager

/**
 * 时间变化广播接收器
 *
 * 监听时间事件并通过 [TimeChangeManager] 分发：
 * - [Intent.ACTION_TIME_TICK]   每分钟触发一次
 * - [Intent.ACTION_DATE_CHANGED] 系统日期发生变化时触发
 */
class TimeChangeBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, a null action or any other action matches no branch, so nothing happens.
        when (intent?.action) {
            Intent.ACTION_TIME_TICK -> {
                TimeChangeManager.onTimeTick()
            }
            Intent.ACTION_DATE_CHANGED -> {
                TimeChangeManager.onDateChange()
            }
        }
    }
}
