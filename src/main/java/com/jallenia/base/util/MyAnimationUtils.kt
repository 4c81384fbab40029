/*
 * Starts property and view animations on views, mostly endless loops (repeat count -1) built from
 * ObjectAnimator and usually wrapped in an AnimatorSet. Only alphaAnimation, rotate,
 * scaleAnimation, scaleAnimationLuck and scaleAnimationMain record their set in aniMaps.
 * removeAnimation and removeAllAnimation cancel only what is recorded there, so the other loops
 * keep running until stopped some other way.
 */
package com.jallenia.base.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.jallenia.base.R

object MyAnimationUtils {
    /**
     * Keyed by view, this map holds a strong reference to each view until removeAnimation or
     * removeAllAnimation drops it. Registering the same view again replaces the entry without
     * cancelling the set it held.
     */
    private val aniMaps = HashMap<View , AnimatorSet>()
    fun alphaAnimation(view: View){
        val animatorSet = AnimatorSet()
        // View.ALPHA.name is the property name "alpha". The view fades from 0 to 1 in 500 ms, and
        // repeat count -1 loops it forever, restarting at 0 each cycle.
        val objectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA.name, 0f, 1f).apply {
            duration = 500
            repeatCount = -1
        }
        animatorSet.play(objectAnimator)
        animatorSet.start()
        aniMaps[view] = animatorSet
    }



    fun jitter(view:View){
        // Keyframes 0, -50, 0, 50, 0 share 200 ms, so each shift takes 50 ms. Repeat count 2 plays
        // the shake three times, 600 ms in all, and it ends at 0. It is not recorded, so it cannot
        // be removed through the map.
        val animator = ObjectAnimator.ofFloat(view,"translationX",0f,-50f,0f,50f,0f)
        animator.duration = 200
        animator.repeatCount = 2
        animator.interpolator = LinearInterpolator()
        animator.repeatMode = ObjectAnimator.RESTART
        animator.start()
    }


    fun remote(view: View) {
        // Loads a view Animation from resources rather than an Animator. Any failure in loading or
        // starting is swallowed, leaving the view still.
        try {
            val animation1: Animation = AnimationUtils.loadAnimation(view.context, R.anim.rotate_anim)
            animation1.interpolator = LinearInterpolator()
            view.startAnimation(animation1)
        } catch (ex: Exception) {
        }
    }

    fun removeAllAnimation() {
        aniMaps.forEach { (t, u) ->
            u.cancel()
            // clearAnimation stops a view Animation such as the one from remote, which cancelling
            // the set does not touch.
            t.clearAnimation()
        }
        aniMaps.clear()
    }

    fun removeAnimation(view: View) {
        // Does nothing for a view that has no recorded set.
        if (aniMaps[view] != null) {
            aniMaps[view]?.cancel()
            view.clearAnimation()
            aniMaps.remove(view)
        }
    }

    fun rotate(view: View, duration:Long = 3000) {
        val animatorSet = AnimatorSet()
        val animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
            setDuration(duration)
            repeatCount = -1
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Cancelling the set also ends this animator and lands here. The
                    // nonzero-duration check lets the reset run once: duration becomes 0 and
                    // reverse() sends the rotation back toward 0. When that reversed run ends,
                    // duration is 0 and nothing more happens.
                    if (getDuration() != 0.toLong()) {
                        setDuration(0)
                        reverse()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animatorSet.play(animator)
        animatorSet.start()
        aniMaps[view] = animatorSet
    }

    fun scaleAnimation(view: View) {
        val animatorSet = AnimatorSet()
        // Scale goes from 1 to 1.1 and back over 2000 ms, peaking at 1000 ms, on both axes
        // together, forever.
        val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f).apply {
            duration = 2000
            repeatCount = -1
        }
        val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f).apply {
            duration = 2000
            repeatCount = -1
        }
        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.start()
        aniMaps[view] = animatorSet
    }
    /**
     * 一直打开
     */
    fun scaleAnimation1(view: View?){
        // This is the same pulse as scaleAnimation, but it is not recorded in aniMaps, so
        // removeAnimation cannot stop it.
        val animatorSet = AnimatorSet()
        val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f).apply {
            duration = 2000
            repeatCount = -1
        }
        val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f).apply {
            duration = 2000
            repeatCount = -1
        }
        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.start()
    }

    fun scaleAnimationLuck(view: View){
        val animatorSet = AnimatorSet()
        val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f).apply {
            duration = 2000
            repeatCount = -1
        }
        val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f).apply {
            duration = 2000
            repeatCount = -1
        }
        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.start()
        aniMaps[view] = animatorSet
    }

    fun scaleAnimationMain(view: View){
        val animatorSet = AnimatorSet()
        val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f).apply {
            duration = 2000
            repeatCount = -1
        }
        val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f).apply {
            duration = 2000
            repeatCount = -1
        }
        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.start()
        aniMaps[view] = animatorSet
    }

    /**
     * 摇摆动画
     */
    fun smartLot(view:View,startDelay:Int){
        val animatorSet = AnimatorSet()
        // Five keyframes over 1000 ms give 250 ms per swing. The start delay applies before the
        // first cycle only, not between repeats.
        val animator = ObjectAnimator.ofFloat(view,"rotation",-15f,0f,15f,0f,-15f).apply {
            duration = 1000
            setStartDelay(startDelay.toLong())
            repeatCount = -1
        }
        animatorSet.play(animator)
        animatorSet.start()
    }

    fun translationXDownload(view: View?, distance: Float?) {
        val animatorSet = AnimatorSet()
        // A null distance throws here through !!. The view runs from 0 to distance over 2000 ms
        // and, restarting each cycle, snaps back to 0 every time.
        val animator = ObjectAnimator.ofFloat(view, "translationX", 0f, distance!!).apply {
            duration = 2000
            repeatCount = -1
        }
        animatorSet.play(animator)
        animatorSet.start()
    }

    fun translationY(view: View, from: Float = -10f, to: Float = 10f) {
        val animatorSet = AnimatorSet()
        // With the defaults the view moves 0, -10, 0, 10, 0 pixels, 750 ms per step over 3000 ms.
        val animator = ObjectAnimator.ofFloat(view, "translationY", 0f, from, 0f, to, 0f).apply {
            duration = 3000
            repeatCount = -1
        }
        animatorSet.play(animator)
        animatorSet.start()
    }

    fun translationYsuspension(view: View?) {
        val animatorSet = AnimatorSet()
        // A 2-pixel bob, 500 ms per step over 2000 ms.
        val animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -2f, 0f, 2f, 0f).apply {
            duration = 2000
            repeatCount = -1
        }
        animatorSet.play(animator)
        animatorSet.start()
    }
}
