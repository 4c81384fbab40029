/*
 * Shows a static page of internet-speed knowledge and, on its first resume only, may show an ad
 * picked by the GOTO_TYPE extra that startActivity writes. initView styles the status bar, sets
 * the title and wires the back button to finish.
 */
package com.jallenia.tools.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import unnamed.AdLoader
import unnamed.clickDelay

class InternetSpeedKnowledgeActivity : BaseLibActivity<BaseViewModel<*>>() {

    private var resumed = false

    companion object {
        fun startActivity(
            context: Context,
            @LayoutRes layoutResId: Int?,
            gotoType: Int,
            darkId: Boolean
        ) {
            val intent = Intent(context, InternetSpeedKnowledgeActivity::class.java)
            // The layout id extra is written only when one is given, so it is absent otherwise.
            layoutResId?.let {
                intent.putExtra("layoutResID", it)
            }
            intent.putExtra("GOTO_TYPE", gotoType)
            intent.putExtra("darkID", darkId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_speed_knowledge

    override fun initDataObserver() {}

    @SuppressLint("SetTextI18n")
    override fun initView() {
        ImmersionBar.with(this)
            .Fmnrsl(true)
            .statusBarDarkFont(isDarkFont())
            .init()

        findViewById<TextView>(R.id.top_title).text = "网速知识"
        findViewById<View>(R.id.iv_back).clickDelay {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // The flag limits the ad to the first resume, so returning from the ad or another screen
        // shows none.
        if (!resumed) {
            resumed = true

            // GOTO_TYPE 1 shows an interstitial and 2 a reward video; an absent extra reads as 0,
            // and 0 or any other value shows no ad.
            if (intent.getIntExtra("GOTO_TYPE", 0) == 1) {//插屏
                AdLoader.startInterstitialAD(this)
            } else if (intent.getIntExtra("GOTO_TYPE", 0) == 2) {//激励
                AdLoader.startRewardVideoAD(this)
            }
        }
    }

    override fun getViewModelClass(): Class<BaseViewModel<*>> = BaseViewModel::class.java
}
