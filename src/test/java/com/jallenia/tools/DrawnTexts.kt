/*
 * Collects the strings a view passes to Canvas.drawText(String, …) by drawing it onto a bitmap
 * canvas that records them instead of painting; other drawText overloads are not recorded.
 */
package com.jallenia.tools

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/** The texts a view draws. */
fun drawnTexts(view: View): List<String> {
    val texts = mutableListOf<String>()
    // Each size is raised to at least 1 because Bitmap.createBitmap rejects zero, which an
    // unmeasured view has.
    val canvas = object : Canvas(Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)) {
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            texts.add(text)
        }
    }
    view.draw(canvas)
    return texts
}
