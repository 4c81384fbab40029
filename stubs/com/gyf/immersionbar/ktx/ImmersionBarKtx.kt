/*
 * Stand-in for ImmersionBar's Kotlin extension (com.gyf.immersionbar.ktx), under its own name immersionBar: the real
 * one works on the real ImmersionBar, which this build replaces by the stand-in beside this file. Written in
 * Kotlin because callers use it as an extension on their activity with an ImmersionBar receiver block
 * (`immersionBar { statusBarDarkFont(true) }`), which Java cannot declare. The block configures the chain and the
 * result is applied to the activity's window.
 */
package com.gyf.immersionbar.ktx

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

fun Activity.immersionBar(block: ImmersionBar.() -> Unit) {
    ImmersionBar.with(this).apply(block).init()
}
