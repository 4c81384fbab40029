package com.jallenia.tools.model

/** One speed-test scene: icon, name and the speed measured. */
data class TestSpeedModel(val icon: Int, val name: String, var speed: String)
