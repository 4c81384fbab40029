package com.jallenia.power.model

import com.jallenia.power.R

/**
 * number defaults to an empty string, and bgIcon defaults to a drawable resource id. Callers name
 * the icon, tips and button text also ic, tips and buttonText.
 */
data class PhoneFunctionModel(
    var icon: Int,
    var title: String,
    var content: String,
    var number: String = "",
    var btnText: String,
    var bgIcon: Int = R.drawable.bg_circle_2BA1FF
) {
    val ic get() = icon
    val tips get() = content
    val buttonText get() = btnText
}
