/*
 * Registers a broadcast receiver for date changes, minute ticks and system time changes, and fans
 * date or time notifications out to registered listeners. Listeners are kept in a plain list with
 * no removal and no locking. Each dispatch calls them in registration order.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.jallenia.base.receiver.TimeChangeBroadcastReceiver

/**
 * 时间变化管理器
 */
object TimeChangeManager {
    /** Listeners added by [registTimeChangeListener]; both dispatches reach each of them. */
    private val listeners = mutableListOf<TimeChangeListener>()

    /**
     * Duplicates are not checked, so a listener added twice is called twice per dispatch.
     */
    fun registTimeChangeListener(listener: TimeChangeListener) {
        listeners.add(listener)
    }

    interface TimeChangeListener {
        /** 日期变化监听 */
        fun onDateChanged()

        /** 时间变化监听（分钟级别） */
        fun onTimeChanged()
    }

    /** 监听广播用于实时监听时间变化 */
    private var timeChangeBroadcastReceiver: TimeChangeBroadcastReceiver? = null

    /**
     * 注册时间变化广播
     */
    fun register(context: Context) {
        // 注册时间分钟变化广播
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_DATE_CHANGED) // 日期变化
            addAction(Intent.ACTION_TIME_TICK)   // 每分钟变化
            addAction(Intent.ACTION_TIME_CHANGED) // 系统时间变化
        }
        // The receiver is created once and reused, so calling register again registers that same
        // object again.
        if (null == timeChangeBroadcastReceiver) {
            timeChangeBroadcastReceiver = TimeChangeBroadcastReceiver()
        }
        context.registerReceiver(timeChangeBroadcastReceiver, intentFilter)
    }

    /** 通知日期变化 */
    fun dispatchDateChanged() {
        listeners.forEach { it.onDateChanged() }
    }

    /** 通知时间变化 */
    fun dispatchTimeChanged() {
        listeners.forEach { it.onTimeChanged() }
    }
}
