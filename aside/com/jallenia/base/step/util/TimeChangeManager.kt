/*
 * Registers one shared broadcast receiver for date-change, time-tick and time-set broadcasts, and
 * fans onTimeTick and onDateChange calls out to listeners kept in a process-wide list. Call init
 * before events are expected and onDestroy with the same context to unregister.
 */
package com.jallenia.base.step.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.jallenia.base.receiver.TimeChangeBroadcastReceiver

object TimeChangeManager {

    /**
     * Listeners are called in registration order. A listener added twice is called twice, and
     * removal drops only its first entry.
     */
    private var listenerList = ArrayList<TimeChangeListener?>()
    private var mInfoReceiver: TimeChangeBroadcastReceiver? = null

    fun init(context: Context) {
        val mIntentFilter = IntentFilter()
        mIntentFilter.addAction(Intent.ACTION_DATE_CHANGED)
        mIntentFilter.addAction(Intent.ACTION_TIME_TICK)
        mIntentFilter.addAction(Intent.ACTION_TIME_CHANGED)
        // The receiver instance is reused across init calls, but each call registers it again.
        if (mInfoReceiver == null) {
            mInfoReceiver = TimeChangeBroadcastReceiver()
        }
        context.registerReceiver(mInfoReceiver, mIntentFilter)
    }

    fun onTimeTick() {
        listenerList?.forEach {
            it?.onTimeTick()
        }
    }

    fun onDateChange() {
        listenerList?.forEach {
            it?.onDateChange()
        }
    }

    fun onDestroy(context: Context) {
        // Any exception from unregistering is swallowed. The receiver reference is kept, so a
        // later init reuses it.
        try {
            if (mInfoReceiver != null)
                context.unregisterReceiver(mInfoReceiver)
        } catch (e: Exception) {
        }
    }

    fun registTimeChangeListener(listener: TimeChangeListener) {
        listenerList.add(listener)
    }

    fun unRegistTimeChangeListener(listener: TimeChangeListener) {
        listenerList.remove(listener)
    }

    interface TimeChangeListener {
        fun onTimeTick()
        fun onDateChange()
    }

}
