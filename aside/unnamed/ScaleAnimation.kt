/*
 * Supplies a pair of 300 ms decelerating animators that grow a view's scaleX and scaleY from the
 * given start value to full size, and the caller decides how to play them.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 缩放动画类，实现从 scale 到 1 的缩放动画
 * @param scale 缩放的起始值，默认为 0.5
 */
class ScaleAnimation(private val scale: Float = 0.5f) : AnimatorProvider {

    /**
     * 创建缩放动画
     * @param view 需要添加动画的视图
     * @return 包含两个动画对象的动画数组(X轴和Y轴缩放)
     */
    override fun createAnimators(view: View): Array<Animator> {
        // 创建X轴缩放动画
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale, 1f).apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
        }
        
        // 创建Y轴缩放动画
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale, 1f).apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
        }
        
        // Both animators are unstarted and target the same view, so playing them together scales
        // it evenly.
        return arrayOf(scaleXAnimator, scaleYAnimator)
    }
    
    companion object{

    }
}
