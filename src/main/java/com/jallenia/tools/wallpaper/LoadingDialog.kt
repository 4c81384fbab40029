/*
 * Shows a loading dialog that cannot be cancelled, with a looping Lottie animation and text whose
 * trailing dots bounce. The views exist only after the first show(), because Dialog runs onCreate
 * then. showWithMessage() shows custom text and closes the dialog itself after 3 seconds, using a
 * main-thread coroutine.
 */
package com.jallenia.tools.wallpaper

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.jallenia.tools.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.frakbot.jumpingbeans.JumpingBeans

class LoadingDialog(
    context: Context
    ): Dialog(context, R.style.loadingDialogStyle) {

    /**
     * Null until onCreate has run; the !! in show() and showWithMessage() relies on super.show()
     * being called first.
     */
    private var textView: TextView? = null

    /** 加载动画 */
    private var lottieView: LottieAnimationView? = null
    private var imageView :ImageView? = null

    //加载动画
    private var textAnimator: JumpingBeans? = null

    //协程管理
    private var loadingJob : Job? = null

    override fun dismiss() {
        super.dismiss()
        loadingJob?.cancel()
        textAnimator?.stopJumping()
        lottieView?.cancelAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 加载布局
        val view = LayoutInflater.from(context).inflate(R.layout.loading_dialog_layout, null)
        setContentView(view)
        // The back key and outside taps cannot close it; only dismiss() or the 3-second timer
        // does.
        setCancelable(false)
        // Alpha 102 out of 255 makes the card black at about 40% opacity.
        view.findViewById<CardView>(R.id.loading_card).setCardBackgroundColor(Color.argb(102, 0, 0, 0))
        textView = view.findViewById(R.id.loading_text)
        lottieView = view.findViewById<LottieAnimationView>(R.id.loading_lottie)
        imageView = view.findViewById(R.id.loading_image)
        //多次循环
        lottieView?.repeatCount = LottieDrawable.INFINITE
        //设置动画资源
        lottieView?.setAnimation("loading.json")
    }

    /**
     * Same cleanup as dismiss(), for a window that is removed without dismiss().
     */
    override fun onDetachedFromWindow() {
        textAnimator?.stopJumping()
        lottieView?.cancelAnimation()
        loadingJob?.cancel()
        super.onDetachedFromWindow()
    }

    override fun show() {
        // Must run first: the first Dialog.show() triggers onCreate, which fills in the view
        // fields used below.
        super.show()
        showLoadingState(isLoading = true)
        textView?.text = context?.getText(R.string.dialog_loading_text)
        lottieView?.playAnimation()
        // 设置省略号动画
        textAnimator = JumpingBeans.with(textView!!)
            .appendJumpingDots()
            .setLoopDuration(500)
            .build()
    }

    fun showWithMessage(body : String) {
        // Calls Dialog.show() directly, skipping the override above, so the default text and a
        // second dot animation are not set up.
        super.show()
        showLoadingState(isLoading = true)
        textView?.text = body
        lottieView?.playAnimation()
        // 设置省略号动画
        textAnimator = JumpingBeans.with(textView!!)
            .appendJumpingDots()
            .setLoopDuration(500)
            .build()
        // The scope has no lifecycle of its own; keeping the job lets dismiss() or detaching
        // cancel it before the 3000 ms pass.
        loadingJob = CoroutineScope(Dispatchers.Main).launch {
            delay(3000)  // 等待3秒
            dismiss()  // 关闭Loading View
        }
    }

    /**
     * true shows the animation and hides the static image, false the reverse; each visibility is
     * written only when it differs.
     */
    private fun showLoadingState(isLoading: Boolean) {
        if (isLoading) {
            if (lottieView?.visibility != View.VISIBLE) {
                lottieView?.visibility = View.VISIBLE
            }
            if (imageView?.visibility != View.GONE) {
                imageView?.visibility = View.GONE
            }
        } else {
            if (lottieView?.visibility != View.GONE) {
                lottieView?.visibility = View.GONE
            }
            if (imageView?.visibility != View.VISIBLE) {
                imageView?.visibility = View.VISIBLE
            }
        }
    }
}
