/*
 * Action that opens PowerDetailActivity from the given MemoryClearActivity when invoked.
 */
package com.jallenia.power.ui.activity

import unnamed.Navigator

internal class PowerDetailLauncher(
    private val activity: MemoryClearActivity,
) : Function0<Unit> {
    override fun invoke() {
        Navigator.startNew(activity, PowerDetailActivity::class.java, "null")
    }
}
