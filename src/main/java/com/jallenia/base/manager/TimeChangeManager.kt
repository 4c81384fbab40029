/*
 * Registers a broadcast receiver for date changes, minute ticks and time changes, and keeps a list
 * of listeners. onDateChange and onTimeTick pass an event to each listener in the order the
 * listeners were registered. init must run before events can arrive, and onDestroy unregisters
 * that same receiver instance from the given context.
 */
package com.jallenia.base.manager

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.jallenia.base.receiver.TimeChangeBroadcastReceiver

object TimeChangeManager {

    private var timeChangeBroadcastReceiver : TimeChangeBroadcastReceiver ?= null

    private var listenerList = arrayListOf<TimeChangeListener>()

    /**
     * 初始化
     */
    fun init(context: Context){
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_DATE_CHANGED)
        filter.addAction(Intent.ACTION_TIME_TICK)
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        // The receiver object is created once and reused, but each call to init registers it
        // again.
        if(timeChangeBroadcastReceiver == null){
            timeChangeBroadcastReceiver = TimeChangeBroadcastReceiver()
        }
        context.registerReceiver(timeChangeBroadcastReceiver,filter)
    }

    /**
     * 发出日期改变通知
     */
    fun onDateChange(){
        listenerList.forEach {
            it.onDateChanged()
        }
    }

    /**
     * 发出时间改变通知
     */
    fun onTimeTick(){
        listenerList.forEach {
            it.onTimeTick()
        }
    }

    fun onDestroy(context: Context){
        timeChangeBroadcastReceiver?.let {
            context.unregisterReceiver(it)
        }
    }

    /**
     * 注册监听
     */
    fun registTimeChangeListener(listener:TimeChangeListener){
        // Duplicates are allowed, so a listener added twice gets every event twice. remove takes
        // out only the first matching entry.
        listenerList.add(listener)
    }

    /**
     * 取消注册
     */
    fun unregistTimeChangeListener(listener: TimeChangeListener){
        listenerList.remove(listener)
    }

    interface TimeChangeListener{
        /**
         * Both callbacks have empty defaults, so a listener overrides only the event it cares
         * about.
         */
        fun onDateChanged(){}
        fun onTimeTick(){}
    }
}
