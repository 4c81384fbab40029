/*
 * Shows the compatibility text for a female and a male blood type passed in as intent extras. The
 * companion's startActivity stores the two types under "type_male" and "type_female". onCreate
 * reads them through the lazy fields, fills the title and type labels, then calls matchBlood.
 * matchBlood sends the request on the IO dispatcher and writes the returned content into the page
 * on the main thread.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.net.apiLib
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.clickDelay as clickWithDebounce
import java.util.HashMap

class BloodMatchResultActivity : BaseLibActivity<BaseViewModel<*>>() {
    override fun getViewModelClass() = BaseViewModel::class.java

    /**
     * A missing extra becomes an empty string, so the labels and the request still run with a
     * blank type.
     */
    private val maleType by lazy { intent.getStringExtra("type_male") ?: "" }
    private val femaleType by lazy { intent.getStringExtra("type_female") ?: "" }
    override fun getLayoutId(): Int = R.layout.activity_blood_match_result

    override fun initView() {}

    override fun initDataObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            e8vkuyzO(false)
            statusBarDarkFont(false)
            init()
        }

        // The female type comes first in the title: female "A" and male "B" give "A型女", then the
        // title string, then "和B型男".
        findViewById<TextView>(R.id.tv_match_title).text = "${femaleType}型女${getString(R.string.blood_match_title_text)}和${maleType}型男"
        findViewById<TextView>(R.id.tv_female_type).text = "${femaleType}"
        findViewById<TextView>(R.id.tv_male_type).text = "${maleType}"


        findViewById<View>(R.id.must_title_back_any).clickWithDebounce {
            finish()
        }
        matchBlood()
    }

    private fun matchBlood() {
        launch(Dispatchers.IO) {
            // "me" carries the female blood type, "he" the male one
            val param = HashMap<String, String>()
            param["me"] = femaleType
            param["he"] = maleType
            // runCatching absorbs any request failure. On failure the content view keeps its
            // layout text and nothing is shown to the user.
            val result = runCatching { apiLib.matchBlood(param) }
            result.getOrNull()?.let {
                withContext(Dispatchers.Main) {
                    // Views may only be changed on the main thread, hence the switch back from IO.
                    findViewById<TextView>(R.id.tv_match_content).text = it.data.content
                }
            }
        }
    }

    companion object {
        fun startActivity(context: Context, male: String, female: String) {
            val intent = Intent(context, BloodMatchResultActivity::class.java)
            intent.putExtra("type_male", male)
            intent.putExtra("type_female", female)
            context.startActivity(intent)
        }
    }
}
