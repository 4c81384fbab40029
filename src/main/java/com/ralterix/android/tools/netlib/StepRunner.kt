package com.ralterix.android.tools.netlib

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager

/**
 * The interference step of the diagnosis: each other Wi-Fi network the last scan saw on the connected network's
 * frequency is reported as a failed step (its number, false); then the count of them as the step that succeeds.
 */
object StepRunner {
    @SuppressLint("MissingPermission")
    fun runSteps(context: Context, step: (Int, Boolean) -> Unit) {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val current = wifi.connectionInfo
        // A null connection matches nothing, so there are no others. A different BSSID leaves out
        // the connected access point itself.
        val others = wifi.scanResults.orEmpty().filter { it.frequency == current?.frequency && it.BSSID != current.bssid }
        // With 2 others: step(0, false), step(1, false), then step(2, true).
        others.forEachIndexed { index, _ -> step(index, false) }
        step(others.size, true)
    }
}
