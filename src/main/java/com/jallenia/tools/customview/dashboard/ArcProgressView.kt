/*
 * Shows a gauge built from an inflated layout with a dial image and an indicator image, and
 * rotates the indicator to stand for a value from 0 to 100. The constructor reads the title, both
 * drawables and a starting value from XML attributes, falling back to bundled drawables when none
 * are set. It then passes that value to setAngle. setAngle maps the value onto a rotation and
 * animates the indicator from the last rotation that currentAngle recorded. It cancels any
 * animation still running first, so rapid calls never stack.
 */
package com.jallenia.tools.customview.dashboard

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import unnamed.Logger

@SuppressLint("SetTextI18n")
class ArcProgressView : FrameLayout {
    private var label = ""
    private var rootView: View? = null

    constructor(
        context: Context, attr: AttributeSet?
    ) : super(context, attr) {
        // The typed array is read fully before recycle at the end of the constructor; reading it
        // after recycle would fail.
        val ta =
            context.obtainStyledAttributes(
                attr, com.jallenia.tools.R.styleable.ArcProgressView
            )
        label =
            ta.getString(com.jallenia.tools.R.styleable.ArcProgressView_arc_title) ?: ""
        val dialBackground =
            ta.getDrawable(com.jallenia.tools.R.styleable.ArcProgressView_arc_background) ?: loadDrawable(
                com.jallenia.tools.R.drawable.icon_test_net_bg
            )
        val pinBackground =
            ta.getDrawable(com.jallenia.tools.R.styleable.ArcProgressView_arc_indicator) ?: loadDrawable(
                com.jallenia.tools.R.drawable.icon_test_net_indicator
            )
        val angle = ta.getFloat(com.jallenia.tools.R.styleable.ArcProgressView_arc_angle,0f)
        // The layout is attached to this view, so rootView is the FrameLayout itself and the
        // lookups below search its inflated children.
        rootView = LayoutInflater.from(context).inflate(
            com.jallenia.tools.R.layout.layout_arc_progress_view,
            this,
            true
        )
        rootView?.findViewById<AppCompatImageView>(com.jallenia.tools.R.id.iv_arc_background)?.let {
            it.background = dialBackground
        }
        rootView?.findViewById<AppCompatImageView>(com.jallenia.tools.R.id.iv_arc_indicator)?.let {
            it.background = pinBackground
        }

        // Runs before the field initialisers matter: currentAngle is already -1 here, so this
        // first rotation is applied with no animation.
        setAngle(angle)

        ta.recycle()

    }

    /**
     * -1 marks that no rotation has been applied yet; afterwards it holds the last rotation the
     * animator produced.
     */
    private var currentAngle = -1f

    /**
     * Kept so the next setAngle call can cancel an unfinished move before starting a new one.
     */
    private var indicatorAnimator: ObjectAnimator? = null

    /**
     * Records every animation frame, so a cancelled animation leaves currentAngle at the
     * indicator's real rotation and the next move starts from there without a jump.
     */
    private fun updateCurrentAngle(view: ArcProgressView, valueAnimator: ValueAnimator) {
        view.currentAngle = valueAnimator.animatedValue as Float
    }

    /**
     * Supplies the bundled fallback drawables when the XML attributes give none.
     */
    private fun loadDrawable(resId: Int): Drawable {
        return context.resources.getDrawable(resId)
    }

    fun setAngle(angle: Float) {
        //0,100
        var endAngle = 0f
        // The 230-degree sweep is cut into ten equal segments of 23 degrees.
        val splitSize = (230 / 10f)

        // Values outside 0..100 are clamped first, so every value lands in one of the branches
        // below.
        val angle = when {
            angle <= 0f -> 0f
            angle >= 100f -> 100f
            else -> angle
        }
        // Each branch stretches an uneven value interval over one 23-degree segment, with
        // breakpoints at 0, 0.2, 0.5, 1, 2, 5, 10, 20, 40, 60 and 100. Small values therefore get
        // more of the dial. For example, 3 falls in 2..5: 23*4 + (3-2)*23/3 ≈ 99.67. A shared
        // boundary such as 0.2 matches the earlier branch and gives 23, the same as the later
        // branch would.
        when (angle) {
            in 0.0..0.2 -> {
                endAngle = splitSize * 0 + (angle - 0f) * splitSize / 0.2f
            }
            in 0.2..0.5 -> {
                endAngle = splitSize * 1 + (angle - 0.2f) * splitSize / 0.3f
            }
            in 0.5..1.0 -> {
                endAngle = splitSize * 2 + (angle - 0.5f) * splitSize / 0.5f
            }
            in 1.0..2.0 -> {
                endAngle = splitSize * 3 + (angle - 1f) * splitSize / 1f
            }
            in 2.0..5.0 -> {
                endAngle = splitSize * 4 + (angle - 2f) * splitSize / 3f
            }
            in 5.0..10.0 -> {
                endAngle = splitSize * 5 + (angle - 5f) * splitSize / 5f
            }
            in 10.0..20.0 -> {
                endAngle = splitSize * 6 + (angle - 10f) * splitSize / 10f
            }
            in 20.0..40.0 -> {
                endAngle = splitSize * 7 + (angle - 20f) * splitSize / 20f
            }
            in 40.0..60.0 -> {
                endAngle = splitSize * 8 + (angle - 40f) * splitSize / 20f
            }
            else -> {
                endAngle = splitSize * 9 + (angle - 60f) * splitSize / 40f
            }
        }
        rootView?.findViewById<View>(com.jallenia.tools.R.id.iv_arc_indicator)?.let { view ->
            view.animation?.cancel() //可以为空 未播放时调用也不会报错
        }
        indicatorAnimator?.cancel()
        val start = currentAngle
        // 235 is the dial's zero position, so the rotation runs from 235 for value 0 to 465 for
        // value 100.
        val end = 235 + endAngle
        Logger.logI("start = $start , end = $end")
        val animator = ObjectAnimator.ofFloat(
            findViewById<View>(com.jallenia.tools.R.id.iv_arc_indicator),
            "rotation", start, end
        )
        // 首次无动画
        animator.duration = if (currentAngle == -1f) 0 else 500
        // Must stay attached, or currentAngle stops tracking the indicator and later animations
        // start from a stale rotation.
        animator.addUpdateListener {
            updateCurrentAngle(this, it)
        }
        indicatorAnimator = animator
        animator.start()
    }

    companion object
}
