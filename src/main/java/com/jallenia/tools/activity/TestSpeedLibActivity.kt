/*
 * The title comes from the "title" extra, or else from the scene named by the "type" extra. A tap
 * on the start button runs the shared SpeedTestManager instance. Its callback passes a result and
 * an event number, and each handled event fills one text. Events the code does not list change
 * nothing. onDestroy stops the manager so it no longer reports into this screen.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.TestSpeedEnum
import unnamed.AdLoader
import unnamed.SpeedFormatter
import unnamed.SpeedTestManager
import unnamed.clickDelay

/**
 * The speed test of one scene (live streams, search, shopping, news, class, tickets, games, videos): the download
 * and upload speed and the delay that SpeedTestManager measures, under the scene's title. "mode" is the ad the screen
 * starts when it first shows, as on the other tools screens: 1 an interstitial, 2 a reward video.
 */
class TestSpeedLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        fun startActivity(
            context: Context,
            type: TestSpeedEnum,
            @LayoutRes layoutResId: Int? = null,
            adType: Int = 0,
            mode: Int = 0,
            darkID: Boolean = false,
            title: String? = null
        ) {
            val intent = Intent(context, TestSpeedLibActivity::class.java)
            layoutResId?.let { intent.putExtra("layoutResID", it) }
            // The enum is stored by name, and sceneTitle turns it back with valueOf.
            intent.putExtra("type", type.name)
            intent.putExtra("ad_type", adType)
            intent.putExtra("mode", mode)
            intent.putExtra("darkID", darkID)
            // title is put only when non-null, so a missing title makes initView use the scene
            // title.
            title?.let { intent.putExtra("title", it) }
            context.startActivity(intent)
        }
    }

    /**
     * Keeps the ad to the first onResume of this instance.
     */
    private var adLaunched = false

    override fun getLayoutId() = R.layout.activity_test_speed_lib

    override fun initDataObserver() {}

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title") ?: getString(sceneTitle())
        findViewById<View>(R.id.iv_back).clickDelay { finish() }
        findViewById<View>(R.id.btn_start_test).clickDelay { startTest() }
    }

    /**
     * A missing "type" becomes "", and valueOf("") throws. runCatching maps that, like any unknown
     * name, to null, which lands on the video title.
     */
    private fun sceneTitle(): Int = when (runCatching { TestSpeedEnum.valueOf(intent.getStringExtra("type") ?: "") }.getOrNull()) {
        TestSpeedEnum.STREAM -> R.string.netclass_scene_stream
        TestSpeedEnum.SEARCH -> R.string.netclass_search
        TestSpeedEnum.SHOPPING -> R.string.netclass_scene_shopping
        TestSpeedEnum.SECOND_NEWS -> R.string.netclass_news
        TestSpeedEnum.CLASS -> R.string.netclass_class
        TestSpeedEnum.TICKET -> R.string.netclass_ticket
        TestSpeedEnum.GAME -> R.string.netclass_scene_game
        else -> R.string.netclass_scene_video
    }

    private fun startTest() {
        val status = findViewById<TextView>(R.id.tv_status)
        val download = findViewById<TextView>(R.id.tv_download_speed)
        val upload = findViewById<TextView>(R.id.tv_upload_speed)
        status.text = getString(R.string.netclass_speed_testing)
        // The same singleton serves every start, so each tap starts a new test on it with this
        // callback.
        SpeedTestManager.getInstance().startTest { result, event ->
            when (event) {
                // The text shows the newest entry of the speed list. last() throws if the list is
                // empty.
                1 -> download.text = getString(R.string.netclass_download, SpeedFormatter.format(result.listDownloadingSpeed.last(), 2))
                4 -> upload.text = getString(R.string.netclass_upload, SpeedFormatter.format(result.listUploadSpeed.last(), 2))
                8 -> findViewById<TextView>(R.id.tv_delay).text = getString(R.string.netclass_delay, result.netDelay)
                // Both events 3 and 6 show the same failure text.
                3, 6 -> status.text = getString(R.string.netclass_speed_failed)
                9 -> status.text = getString(R.string.netclass_speed_done)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!adLaunched) {
            adLaunched = true
            when (intent.getIntExtra("mode", 0)) {
                1 -> AdLoader.startInterstitialAD(this)
                2 -> AdLoader.startRewardVideoAD(this)
            }
        }
    }

    /**
     * stop runs before super.onDestroy, while the views still exist.
     */
    override fun onDestroy() {
        SpeedTestManager.getInstance().stop()
        super.onDestroy()
    }
}
