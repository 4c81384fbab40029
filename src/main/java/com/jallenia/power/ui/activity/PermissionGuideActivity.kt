/*
 * Shows a guide screen that tells the user to find this app's name and tap to enable it, plays a
 * looping animation, and closes when the close icon is tapped.
 */
package com.jallenia.power.ui.activity

import com.airbnb.lottie.LottieDrawable
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.databinding.ActivityPermissionGuideBinding

class PermissionGuideActivity : BaseActivity<BaseViewModel<*>, ActivityPermissionGuideBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_permission_guide
    }

    override fun initView() {
        binding.tvDescTips.text = "找到${getText(R.string.app_name)},点击开启"

        binding.lottieView.run {
            setAnimation("lottie_permission_guide_null.json")
            // With INFINITE the animation keeps repeating for as long as the screen is shown.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }

        binding.ivClose.setOnClickListener {
            finish()
        }
    }

    override fun initDataObserver() {

    }
}
