/*
 * Pairs a permission name and description with a mutable appList of strings.
 */
package com.jallenia.power.model

data class PermissionModel(
    val permissionName: String,
    val permissionDescribe: String,
    var appList: MutableList<String>
)
