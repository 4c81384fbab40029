/*
 * Bundles the required result listener with optional explain and rationale listeners for one
 * permission request.
 */
package com.jallenia.power.cache

import com.didichuxing.doraemonkit.util.PermissionUtils

class PermitRequestConfig(
    val onCachePermitListener: OnCachePermitListener,
    val onExplainListener: PermissionUtils.OnExplainListener? = null,
    val onRationaleListener: PermissionUtils.OnRationaleListener? = null
)
