/*
 * Shows a splash screen with a looping progress bar, then hands off to MainActivity. initView
 * starts the loop and calls AdManager.preload with this activity, which implements StateListener,
 * and the listener callbacks drive what follows. onConnected asks for agreement and starts the SDK
 * on grant, while onReset runs the splash ad and moves to MainActivity when it finishes.
 */
package com.jallenia.power.ui.activity

import android.animation.ObjectAnimator
import android.content.Intent
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.databinding.ActivityPowerSplashBinding
import com.jallenia.power.dialog.AgreementDialog
import com.jallenia.power.ui.main.MainActivity
import com.jallenia.power.util.ApkFileRepository
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AgreementState
import unnamed.AdManager
import unnamed.StateListener

class PowerSplashActivity : BaseActivity<BaseViewModel<*>, ActivityPowerSplashBinding>(),StateListener {

    private var progressAnimator: ObjectAnimator? = null
    /**
     * Loops the bar through 1 to 100 and back: at 100 it resets to 0 and then increments, so 99
     * goes to 100 and then to 1. Each step waits 100 ms, about 10 s per cycle, and the loop runs
     * until its coroutine scope is cancelled.
     */
    private fun showProgressLoading() {
        launch {
            while (true) {
                var progress = mDataBinding.progressBar.progress
                if (progress >= 100) {
                    progress = 0
                }
                progress++
                mDataBinding.progressBar.progress = progress
                withContext(Dispatchers.Main) {
                    delay(100)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_power_splash

    override fun initView() {
        // 防止重复启动：非根实例但带 LAUNCHER MAIN，直接关闭
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action == Intent.ACTION_MAIN) {
            finish()
            return
        }

        ImmersionBar.with(this)
            .Xz0uIF()
            .init()
        showProgressLoading()

        AdManager.preload(application, this)
    }


    override fun initDataObserver() {
    }

    override fun initVar() {
    }

    override fun onDestroy() {
        // 取消动画
        progressAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        AdManager.release()
        super.onDestroy()
    }

    override fun onReset() {
        // Does nothing when adBridge is null; otherwise the splash ad fills splashAdContainer, and
        // once it ends MainActivity starts and this activity finishes, so Back does not return
        // here.
        adBridge?.let {
            it.startColdLaunchSplash(
                activity = this,
                container = mDataBinding.splashAdContainer,
                onSplashFinished = {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            )
        }
    }

    override fun onConnected() {
        val dialog = AgreementDialog(this,true)
        dialog.setOnGranted {
            // Observing starts only when agreement was not already recorded, but
            // AdManager.startSdk runs on every grant.
            if (!AgreementState.isAgreed()) {
                ApkFileRepository.instance.startObserving(this)
            }
            AdManager.startSdk(application,this)
        }
        dialog.show(supportFragmentManager,"agreement")
    }

    override fun onDisconnected() {
    }

    override fun onError() {
    }
}
