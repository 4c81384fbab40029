package com.jallenia.ad.config

/** The ad kinds whose own-server loop-play patterns LocalAdConfig keeps. */
enum class LocalAdType {
    /**
     * Declaration order fixes each ordinal, so add new kinds at the end.
     */
    FEED,
    VIDEO,
    SPLASH,
    INSERT
}
