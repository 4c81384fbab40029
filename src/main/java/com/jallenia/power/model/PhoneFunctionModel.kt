package com.jallenia.power.model

import com.jallenia.power.R

/**
 * number defaults to an empty string, and buttonStyle defaults to a drawable resource id.
 */
data class PhoneFunctionModel(
    var ic: Int,
    var title: String,
    var tips: String,
    var number: String = "",
    var buttonText: String,
    var buttonStyle: Int = R.drawable.bg_circle_2BA1FF
)
