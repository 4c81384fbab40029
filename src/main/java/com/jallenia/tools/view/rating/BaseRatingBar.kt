package com.jallenia.tools.view.rating

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/** A read-only row of stars showing a rating (the fortune ratings of the constellation page). */
open class BaseRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RatingBar(context, attrs, android.R.attr.ratingBarStyleSmall) {
    init {
        // Indicator mode: the stars show a rating and ignore touches.
        setIsIndicator(true)
    }
}
