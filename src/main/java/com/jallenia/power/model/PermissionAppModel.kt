/*
 * Wraps one package name; data-class equality compares only that name.
 */
package com.jallenia.power.model

data class PermissionAppModel(val packageName: String)
