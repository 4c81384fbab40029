/*
 * Wraps a SecureFragment as a no-argument function whose call starts AppUninstallActivity from
 * that fragment.
 */
package com.jallenia.power.ui.fragment

import android.content.Intent
import com.jallenia.power.ui.activity.AppUninstallActivity

class UninstallLauncher(private val fragment: SecureFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(fragment.requireContext(), AppUninstallActivity::class.java))
    }

}
