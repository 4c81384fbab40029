/*
 * A base View that records its latest laid-out size and gives subclasses a default paint and a
 * text paint to draw with.
 */
package com.jallenia.base.view

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

open class CustomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    protected var mWidth = 0
    protected var mHeight = 0
    protected var mDeafultPaint: Paint = Paint()
    protected var mDefaultTextPaint: TextPaint = TextPaint()

    /**
     * mWidth and mHeight stay 0 until the first layout pass reports a size, so subclasses that
     * draw earlier see zero dimensions.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
    }
}
