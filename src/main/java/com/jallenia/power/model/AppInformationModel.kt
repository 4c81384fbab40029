/*
 * Holds an app's icon path, name, size and package name, all read-only.
 */
package com.jallenia.power.model

data class AppInformationModel(
    val iconPath: String,
    val appName: String,
    val appSize: Long,
    val appPackageName: String
)
