/*
 * Keeps a plain list of activities so that finishAll can finish each one and then empty the list.
 * Callers must add and remove activities themselves.
 */
package com.jallenia.base.manager

import android.app.Activity

/**
 *  activity 堆栈管理
 */
object ActivityUtil {
    var list = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        list.add(activity)
    }

    fun finishAll() {
        for (activity in list) {
            activity.finish()
        }
        list.clear()
    }

    fun remove(activity: Activity){
        list.remove(activity)
    }

}
