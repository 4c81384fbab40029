package com.jallenia.power.view.weight

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import kotlin.math.min

/**
 * A round check box that draws its tick with a short animation. The listener hears each change at once
 * (onCheckedChanged) and again when the tick has been drawn (onCheckFinished). A tap toggles it.
 */
class SmoothCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), Checkable {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(checkBox: SmoothCheckBox?, isChecked: Boolean)

        fun onCheckFinished()
    }

    private var checked = false
    private var progress = 0f
    private var animator: ValueAnimator? = null
    private var listener: OnCheckedChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f }
    private val tick = Path()

    init {
        setOnClickListener { toggle() }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) = setChecked(checked, false)

    override fun toggle() = setChecked(!checked, true)

    fun setChecked(checked: Boolean, animate: Boolean) {
        this.checked = checked
        listener?.onCheckedChanged(this, checked)
        animator?.cancel()
        val target = if (checked) 1f else 0f
        if (!animate) {
            progress = target
            invalidate()
            listener?.onCheckFinished()
            return
        }
        animator = ValueAnimator.ofFloat(progress, target).setDuration(ANIM_DURATION).apply {
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    listener?.onCheckFinished()
                }
            })
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val radius = min(width, height) / 2f - paint.strokeWidth
        val cx = width / 2f
        val cy = height / 2f
        paint.style = Paint.Style.FILL
        paint.color = if (checked) CHECKED_COLOR else Color.WHITE
        canvas.drawCircle(cx, cy, radius, paint)
        paint.style = Paint.Style.STROKE
        paint.color = if (checked) CHECKED_COLOR else Color.GRAY
        canvas.drawCircle(cx, cy, radius, paint)
        if (progress > 0f) {
            paint.color = Color.WHITE
            tick.reset()
            tick.moveTo(cx - radius / 2, cy)
            tick.lineTo(cx - radius / 8, cy + radius * progress / 3)
            tick.lineTo(cx + radius / 2 * progress, cy - radius / 3 * progress)
            canvas.drawPath(tick, paint)
        }
    }

    private companion object {
        const val ANIM_DURATION = 300L
        val CHECKED_COLOR = Color.parseColor("#00C158")
    }
}
