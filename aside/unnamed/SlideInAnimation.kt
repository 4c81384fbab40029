/*
 * Builds one ObjectAnimator that moves a view's translationY from its measured height to zero over
 * 400 ms with deceleration.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Animate a View with a slide-in from below transition.
 */
class SlideInAnimation : AnimatorProvider {

    override fun createAnimators(view: View): Array<Animator?> {
        // Starts one measured height below the resting place; measuredHeight is 0 before
        // measurement, and then the view does not move.
        val animator = ObjectAnimator.ofFloat(view, "translationY",
            view.measuredHeight.toFloat(), 0f)
        animator.duration = 400
        animator.interpolator = DecelerateInterpolator(1.3f)
        return arrayOf(animator)
    }
}
