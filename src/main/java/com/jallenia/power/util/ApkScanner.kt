package com.jallenia.power.util

import com.jallenia.power.model.FileBean
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AppContextHolder
import unnamed.AppIconCache

/** Lists the installed third-party apps (AppIconCache.loadInstalledApps), keeping their icons in the folder given. */
class ApkScanner private constructor() {
    fun scanThirdApps(iconDir: String): List<FileBean> =
        CopyOnWriteArrayList<FileBean>().also { AppIconCache.loadInstalledApps(AppContextHolder.context, iconDir, it) }

    companion object {
        val instance: ApkScanner by lazy { ApkScanner() }
    }
}
