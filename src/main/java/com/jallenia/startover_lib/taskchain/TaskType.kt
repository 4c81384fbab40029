package com.jallenia.startover_lib.taskchain

/** The tasks TaskChain runs in the order it is given: three interstitial ads and the new-user red packet. */
enum class TaskType {
    /**
     * Reordering these entries changes their ordinals and the enum's iteration order.
     */
    INTERSTITIAL_1,
    INTERSTITIAL_2,
    INTERSTITIAL_3,
    RED_PACKET
}
