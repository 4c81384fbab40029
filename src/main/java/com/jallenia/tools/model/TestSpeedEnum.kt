package com.jallenia.tools.model

/** The scene a speed test is run for. */
enum class TestSpeedEnum {
    /**
     * Declaration order sets the ordinals; reordering changes any ordinal stored or compared.
     */
    STREAM, SEARCH, SHOPPING, SECOND_NEWS, CLASS, TICKET, GAME, VIDEO,
}
