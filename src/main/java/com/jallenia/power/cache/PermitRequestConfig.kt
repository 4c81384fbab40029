package com.jallenia.power.cache

import com.didichuxing.doraemonkit.util.i0

/**
 * Only the permit listener is required; both extra listeners default to null.
 */
class PermitRequestConfig(
    val onCachePermitListener: OnCachePermitListener,
    val onExplainListener: i0.c? = null,
    val onRationaleListener: i0.d? = null
)
