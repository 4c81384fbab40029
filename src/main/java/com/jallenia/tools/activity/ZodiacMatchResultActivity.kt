/*
 * Shows the two chosen names and fetches a match text for them from apiLib. The companion starter
 * carries both names, an optional layout id and a dark-font flag as Intent extras. The lazy fields
 * read the names back on first use. initView binds the views before it starts the request, because
 * the request's callback writes into matchContentView.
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
import unnamed.clickDelay as singleClick

class ZodiacMatchResultActivity : BaseLibActivity<BaseViewModel<*>>() {
    companion object {
        fun startActivity(
            context: Context,
            @LayoutRes layoutId: Int?,
            isDark: Boolean,
            men: String,
            women: String
        ) {
            val intent = Intent(context, ZodiacMatchResultActivity::class.java)
            layoutId?.let {
                intent.putExtra("layoutResID", it)
            }
            intent.putExtra("menWord", men)
            intent.putExtra("womenWord", women)
            intent.putExtra("darkID", isDark)
            context.startActivity(intent)
        }
    }
    /**
     * A missing extra becomes an empty string, so the text views and the request map never receive
     * null.
     */
    private val menWord:String by lazy {
        intent.getStringExtra("menWord")?:""
    }
    private val womenWord:String by lazy {
        intent.getStringExtra("womenWord")?:""
    }
    private lateinit var backView: View
    private lateinit var matchContentView:TextView
    private lateinit var femaleTextView:TextView
    private lateinit var maleTextView: TextView
    override fun getLayoutId(): Int = R.layout.activity_zodiac_match_result

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(isDarkFont()).init()
        backView = findViewById(R.id.must_title_back_any)
        femaleTextView = findViewById(R.id.must_zodiac_female_tv)
        maleTextView = findViewById(R.id.must_zodiac_male_tv)
        matchContentView = findViewById(R.id.must_match_content_tv)
        femaleTextView.text = womenWord
        maleTextView.text = menWord
        backView.singleClick {
            finish()
        }
        matchZodiac()
    }

    /**
     * 生肖匹配
     */
    private fun matchZodiac(){
        // The network call runs on the IO dispatcher. runCatching turns any thrown error into a
        // failed result, and only success is handled, so after a failure the content view keeps
        // its layout text.
        launch(Dispatchers.IO) {
            kotlin.runCatching {
                // The request map is keyed men and women, carrying the same names shown in the two
                // text views.
                val map = HashMap<String, String>()
                map["men"] = menWord
                map["women"] = womenWord
                apiLib.matchZodiac(map)
            }.onSuccess {
                // The view is updated back on the main thread, since Android views may only be
                // touched there. The shown text is the nested data field of the response.
                withContext(Dispatchers.Main){
                    matchContentView.text = it.data.data
                }
            }
        }
    }

    override fun initDataObserver() {

    }

    override fun getViewModelClass(): Class<BaseViewModel<*>> = BaseViewModel::class.java
}
