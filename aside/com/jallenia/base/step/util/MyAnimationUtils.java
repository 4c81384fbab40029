/*
 * Starts looping animations on views: a fade-in, a small rotation wobble, a pulsing scale, and
 * horizontal or vertical drifts. scaleAnimation, phoneAnimation, scaleAnimationLuck and
 * scaleAnimationMain store their AnimatorSet in the static aniMaps map keyed by view. Only those
 * stored sets can later be stopped through removeAnimation or removeAllAnimation. Every start
 * method catches and ignores any exception, so a failure simply leaves the view unanimated.
 */
package com.jallenia.base.step.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.jallenia.base.R;

import java.util.HashMap;
import java.util.Set;

public class MyAnimationUtils {

    /**
     * Holds one AnimatorSet per view; a second registered start on the same view replaces the
     * entry, and only the latest set is reachable by the removal methods.
     */
    private static final HashMap<View,AnimatorSet> aniMaps = new HashMap<>();

    /**
     * 透明度变化动画
     *
     */
    public static void alphaAnimation(View view) {
        try {
            // Goes from fully transparent to opaque in 500 ms and restarts forever; it is not
            // stored in aniMaps.
            AlphaAnimation logoAnim = new AlphaAnimation(0, 1);
            logoAnim.setRepeatCount(Animation.INFINITE);
            logoAnim.setDuration(500);
            view.startAnimation(logoAnim);
        }catch (Exception exception){

        }
    }

    public static void phoneAnimation(View view) {
        try{
            AnimatorSet animatorSet = new AnimatorSet();
            // Rotation keyframes of -6, 0, 6, 0 and -6 degrees within 300 ms; each cycle ends at
            // its starting angle, so infinite repeats join without a jump.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "rotation", -6, 0, 6, 0,-6);
            scaleX.setDuration(300);
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);
            animatorSet.play(scaleX);
            animatorSet.start();
            aniMaps.put(view, animatorSet);
        }catch (Exception e){

        }
    }

    public static void remote(View view){
        try{
            // Loads the rotate_anim resource; the linear interpolator keeps the speed constant
            // instead of the default easing. Nothing is stored in aniMaps.
            Animation operatingAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate_anim);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            view.startAnimation(operatingAnim);
        }catch (Exception e){

        }
    }

    /**
     * 去除所有动画
     */
    public static void removeAllAnimation() {
        // The map is cleared only after the loop, so entries are not removed while its key set is
        // being iterated.
        Set<View> vw = aniMaps.keySet();
        //移除所有动画
        for (View view : vw) {
            aniMaps.get(view).cancel();
            // Also stops any view-level Animation, such as one started by alphaAnimation, on views
            // that have a stored set.
            view.clearAnimation();
        }
        aniMaps.clear();
    }

    /**
     * 去除单一动画
     *
     * @param view
     */

    public static void removeAnimation(View view) {
        // A view without a stored set is left untouched, even if it is running an unstored
        // animation.
        if (aniMaps.get(view) != null) {
            aniMaps.get(view).cancel();
            view.clearAnimation();
            aniMaps.remove(view);
        }
    }

    /**
     * 放大缩小动画
     *
     */
    public static void scaleAnimation(View view) {
        try {
            AnimatorSet animatorSet = new AnimatorSet();
            // Both axes go 1 → 1.1 → 1 with equal durations, so the view pulses uniformly and
            // returns to normal size at the end of each cycle.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 1.1F, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 1.1F, 1);
            scaleX.setDuration(1000);

            scaleY.setDuration(1000);
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);
            scaleY.setRepeatCount(ObjectAnimator.INFINITE);
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
            aniMaps.put(view, animatorSet);
        }catch (Exception e){

        }
    }

    public static void scaleAnimation1(View view) {
        try {
            AnimatorSet animatorSet = new AnimatorSet();
            // Same pulse as scaleAnimation but slower, at 2000 ms per cycle, and not stored, so
            // the removal methods cannot stop it.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 1.1F, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 1.1F, 1);
            scaleX.setDuration(2000);

            scaleY.setDuration(2000);
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);
            scaleY.setRepeatCount(ObjectAnimator.INFINITE);
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
        }catch (Exception e){

        }
    }

    public static void scaleAnimationLuck(View view){
        try{
            AnimatorSet animatorSet = new AnimatorSet();
            // Same 2000 ms pulse as scaleAnimation1, but stored in aniMaps so it can be cancelled.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 1.1F, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 1.1F, 1);
            scaleX.setDuration(2000);

            scaleY.setDuration(2000);
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);
            scaleY.setRepeatCount(ObjectAnimator.INFINITE);
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
            aniMaps.put(view, animatorSet);
        }catch (Exception e){

        }
    }

    public static void scaleAnimationMain(View view){
        try{
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 1.1F, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 1.1F, 1);
            scaleX.setDuration(2000);

            scaleY.setDuration(2000);
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);
            scaleY.setRepeatCount(ObjectAnimator.INFINITE);
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
            aniMaps.put(view, animatorSet);
        }catch (Exception e){

        }
    }

    /**
     * x轴位移动画
     * @param view
     */
    public static void translationXDownload(View view,Float distance){
        try{
            AnimatorSet animatorSet = new AnimatorSet();
            // A null distance fails on unboxing and is caught, so nothing starts. Otherwise the
            // view moves from 0 to distance pixels in 2000 ms, then jumps back and repeats.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, distance);
            animator.setDuration(2000);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animatorSet.play(animator);
            animatorSet.start();
        }catch (Exception e){

        }
    }


    public static void translationY(View view){
        try{
            AnimatorSet set = new AnimatorSet();
            /*数字0是手机原始位置，就是上下平移动画的中心轴，-10是往上,10是往下*/
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0, -10, 0, 10, 0);
            /*设置2.5秒的平移逻辑*/
            translationY.setDuration(2500);
            /*设置无限循环*/
            translationY.setRepeatCount(ObjectAnimator.INFINITE);
            // Not stored in aniMaps; each of the four steps takes about 625 ms of the 2500 ms
            // cycle.
            set.play(translationY);
            set.start();
        }catch (Exception e){

        }
    }


    public static void translationYsuspension(View view){
        try{
            AnimatorSet set = new AnimatorSet();
            /*数字0是手机原始位置，就是上下平移动画的中心轴，-2是往上,2是往下*/
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0, -2, 0, 2, 0);
            /*设置2秒的平移逻辑*/
            translationY.setDuration(2000);
            /*设置无限循环*/
            translationY.setRepeatCount(ObjectAnimator.INFINITE);
            // Same pattern as translationY, with a smaller ±2 pixel range and a 2000 ms cycle;
            // also not stored.
            set.play(translationY);
            set.start();
        }catch (Exception e){

        }
    }
}
