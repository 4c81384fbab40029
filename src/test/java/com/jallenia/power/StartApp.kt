package com.jallenia.power

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import com.jallenia.power.receiver.BatteryBroadCastReceiver

/** The README's start command: boots the app under Robolectric and prints what it shows. */
@RunWith(AppTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name} (${app.getString(R.string.app_name)})")
        println("battery: ${BatteryBroadCastReceiver.getBatteryInfo().batteryNow}%, ${BatteryBroadCastReceiver.getBatteryInfo().batteryScale}")
        App.getMessageList().forEach { println("message: ${it.title} / ${it.content} (${it.time} ${it.timeNow})") }
    }
}
