/*
 * Shows the text for the month and day passed in the intent. initView sets up the title bar and
 * the back button, then calls loadDatas. loadDatas sends the month and day to the API on the IO
 * dispatcher. On success it switches to Main to fill the title and content views. On failure
 * nothing is shown, and an ad load runs on the first resume.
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
import com.jallenia.tools.net.apiLib
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdLoader
import unnamed.clickDelay as onDebouncedClick

class BirthdayPersonResultActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        fun startActivity(context: Context, @LayoutRes layoutId:Int?,month:Int, day: Int,isDarkID:Boolean?) {
            val intent = Intent(context, BirthdayPersonResultActivity::class.java)
            if(layoutId!=null) intent.putExtra("layoutResID", layoutId)
            intent.putExtra("month",month)
            intent.putExtra("day", day)
            intent.putExtra("darkID", isDarkID)
            context.startActivity(intent)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_birthday_person_result
    }

    override fun getViewModelClass(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    private var adShown = false

    /**
     * Read from the intent once, on first use. A missing extra defaults to 0 and is sent to the
     * API as "0".
     */
    private val monthLazy by lazy {
        intent.getIntExtra("month",0)
    }

    private val dayLazy by lazy {
        intent.getIntExtra("day",0)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(R.id.result_title_bar)
            .dTyoHSVH(R.id.result_title_bar)
            .statusBarDarkFont(isDarkFont())
            .init()

        findViewById<View>(R.id.must_title_back_any).onDebouncedClick {
            finish()
        }

        // 查询
        loadDatas()
    }

    private fun loadDatas(){
        // The IO dispatcher keeps the network request off the main thread.
        launch(Dispatchers.IO) {
            val params = hashMapOf<String, String>()
            params["m"] = monthLazy.toString()
            params["d"] = dayLazy.toString()
            // runCatching catches any exception from the request. Only onSuccess is handled, so a
            // failure leaves the views blank.
            val result = runCatching { apiLib.queryBirthPersonal(params) }
            result.onSuccess { response->
                withContext(Dispatchers.Main) {
                    val data = response.data
                    // Month 3, day 7 and title "T" produce "3月7日  T", with two spaces before the
                    // title.
                    findViewById<TextView>(R.id.result_title_tv).text = "${monthLazy}月${dayLazy}日  ${data.title}"
                    findViewById<TextView>(R.id.result_content_tv).text = data.content
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!adShown) {
            // Marked before loading, so each instance loads the ad once.
            adShown = true
            AdLoader.loadAd(this)
        }
    }

    override fun initDataObserver() {
    }

}
