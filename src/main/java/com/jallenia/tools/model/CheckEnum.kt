package com.jallenia.tools.model

/** What a network check is run for. */
enum class CheckEnum {
    /**
     * PHONE is the only value, so a when over CheckEnum needs just one branch.
     */
    PHONE,
}
