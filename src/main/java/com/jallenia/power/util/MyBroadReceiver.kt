package com.jallenia.power.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.jallenia.power.receiver.BatteryBroadCastReceiver

/** Registers the app's broadcast receivers: the battery receiver that fills BatteryBroadCastReceiver's model. */
object MyBroadReceiver {
    fun register(context: Context) {
        context.applicationContext.registerReceiver(BatteryBroadCastReceiver(), IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }
}
