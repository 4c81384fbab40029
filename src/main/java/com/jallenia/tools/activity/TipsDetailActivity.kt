/*
 * Shows one named tip: the title joins the cached constellation name with the tip name passed in
 * the launching intent, and the body text is fetched from the network. start builds that intent.
 * initView assigns the views, sets up the status bar and then calls loadTips. loadTips runs the
 * request on the IO dispatcher and switches to Main to set the text, so the views must be assigned
 * before it is called.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.StarTips
import com.jallenia.tools.net.BaseResponse
import com.jallenia.tools.net.getApiLib
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ConstellationCache
import unnamed.clickDelay

class TipsDetailActivity : BaseLibActivity<BaseViewModel<*>>() {
    /**
     * Evaluated on first use and then reused for both the title and the "consName" request
     * parameter.
     */
    private val defaultName: String by lazy {
        ConstellationCache.getInstance().getName()
    }
    /**
     * If the "tipsName" extra is absent, this is an empty string, so the title shows only the
     * constellation name followed by "的".
     */
    private val tipsName: String by lazy {
        intent.getStringExtra("tipsName") ?: ""
    }
    override fun useCustomStatusBar(): Boolean= true

    override fun getViewModelClass(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun getLayoutId(): Int {
        return R.layout.activity_tips_detail;
    }

    override fun initDataObserver() {

    }

    private lateinit var tvTitle: TextView
    private lateinit var ivTitleBack: View
    private lateinit var tvContent: TextView


    override fun initView() {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentStatusBar()
        immersionBar.e8vkuyzO(false)
        immersionBar.statusBarDarkFont(isDarkFont())
        immersionBar.init()
        tvTitle = findViewById(R.id.must_title_tv)
        tvContent = findViewById(R.id.must_content_tv)
        tvTitle.text = "${defaultName}的${tipsName}"
        ivTitleBack = findViewById(R.id.must_title_back_any)
        ivTitleBack.clickDelay { finish() }
        // Called last because the response handler writes to the lateinit tvContent assigned
        // above.
        loadTips()



    }
    private fun loadTips(){
        launch(Dispatchers.IO) {
            val hashMap = HashMap<String, String>()
            hashMap["consName"] = defaultName
            hashMap["name"] = tipsName
            // runCatching turns any exception from the API call into a failed Result, so a network
            // error does not crash the coroutine.
            val result: Result<BaseResponse<StarTips>> = runCatching {
                getApiLib().getStarTips(hashMap)
            }
            // Failed requests are ignored; only a successful response updates the content
            if (result.isSuccess) {
                val tipsOfToday = result.getOrThrow()
                // The view is updated on Main because this coroutine was launched on IO.
                withContext(Dispatchers.Main) {
                    tvContent.text = tipsOfToday.data.text
                }
            }
        }

    }

    companion object{
        fun start(context: Context,tipName: String, isSinglePage : Boolean){
            val intent = Intent(context, TipsDetailActivity::class.java)
            intent.putExtra("tipsName",tipName)
            // This screen never reads "from_type", which is always "tips", or "darkID", which
            // holds isSinglePage.
            intent.putExtra("from_type", "tips")
            intent.putExtra("darkID", isSinglePage)
            context.startActivity(intent)
        }
    }


}
