/*
 * A full-screen dialog built on CustomDialogStyle that sets its window up inside show(), just
 * before it is displayed.
 */
package com.jallenia.base.view

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import com.jallenia.base.R

class CustomDialog (context: Context) : Dialog(context, R.style.CustomDialogStyle){

    //透明状态栏
    private var translucentFlag: Boolean = true
    //dialog的背景阴影
    private var dimAmount: Float = 0.5f

    /**
     * 显示之前设置一些属性
     */
    override fun show() {
        // 设置宽高为全屏
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (translucentFlag) {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            // The dim amount ranges from 0 (no dimming) to 1 (fully dark), so 0.5 darkens the
            // content behind the dialog by half.
            setDimAmount(dimAmount)
        }
        // The window attributes are applied before super.show(), so the dialog first appears
        // already full screen and dimmed.
        super.show()
    }
}
