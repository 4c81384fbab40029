/*
 * Shows the result of a zodiac lookup for a keyword passed in the launching Intent. The companion
 * startActivity puts the keyword and a "darkID" flag into the Intent. initView binds the views and
 * reads the keyword back. If the keyword is missing it closes the screen with a toast; otherwise
 * it queries apiLib on the IO dispatcher and writes the returned fields into text views on the
 * main thread.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.net.apiLib
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.clickDelay as clickNoRepeat

class ZodiacQueryResultActivity: BaseLibActivity<BaseViewModel<*>>() {

    override fun initDataObserver() {}

    override fun getLayoutId(): Int {
        return R.layout.layoutId
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(R.id.titleBar).dTyoHSVH(R.id.titleBar).statusBarDarkFont(isDarkFont()).init()
        backIcon = findViewById(R.id.ivBack)
        zodiacNameView = findViewById(R.id.tvZodiacName)
        fwView = findViewById(R.id.tvZodiacFw)
        szView = findViewById(R.id.tvZodiacSz)
        xyhView = findViewById(R.id.tvZodiacXyh)
        scView = findViewById(R.id.tvZodiacSc)
        ysView = findViewById(R.id.tvZodiacYs)
        syView = findViewById(R.id.tvZodiacSy)
        aqView = findViewById(R.id.tvZodiacAq)

        backIcon.clickNoRepeat {
            finish()
        }
        // A null or empty keyword stops here before any request is made, and the activity finishes
        // right after showing the toast.
        val keyword: String? = intent.getStringExtra("keyword")
        if(keyword.isNullOrEmpty()){
            showToast("加载错误")
            finish()
        } else {
            launch(Dispatchers.IO) {
                // runCatching turns any exception from building or sending the request into a
                // failure result. Only onSuccess is handled, so a failed call leaves the views as
                // they were inflated.
                runCatching {
                    val paramsMap = HashMap<String, String>()
                    paramsMap["keyword"] = keyword
                    apiLib.zodiacQuery(paramsMap)
                }.onSuccess { response ->
                    if (response.code == 200) {
                        // Views may only be touched on the main thread, so the result is moved off
                        // the IO dispatcher before any text is set.
                        withContext(Dispatchers.Main) {
                            val data = response.data

                            zodiacNameView.text = data.name
                            // The four labelled fields get a fixed Chinese prefix, while the name
                            // and the ys, sy and aq values are shown as returned.
                            fwView.text = "吉祥方位：${data.fw}"
                            szView.text = "凶吉数字：${data.sz}"
                            xyhView.text = "幸运花：${data.xyh}"
                            scView.text = "吉忌颜色：${data.sc}"
                            ysView.text = data.ys
                            syView.text = data.sy
                            aqView.text = data.aq
                        }
                    }
                }
            }
        }
    }

    /**
     * These lateinit views are assigned in initView, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var backIcon: ImageView

    private lateinit var zodiacNameView: TextView
    private lateinit var fwView: TextView
    private lateinit var szView: TextView
    private lateinit var xyhView: TextView
    private lateinit var scView: TextView
    private lateinit var ysView: TextView
    private lateinit var syView: TextView
    private lateinit var aqView: TextView

    override fun getViewModelClass(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    companion object {
        /**
         * isDark defaults to true and is stored under "darkID". The "keyword" key must match the
         * one initView reads.
         */
        fun startActivity(
            context: Context,
            keyword: String,
            isDark: Boolean = true
        ) {
            // 创建一个 Intent，指定要启动的 ZodiacQueryResultActivity，并传入暗色主题标志和查询关键字
            val intent = Intent(context, ZodiacQueryResultActivity::class.java).apply {
                putExtra("darkID", isDark) // 将暗色主题标志放入 Intent 的 extras 中
                putExtra("keyword", keyword) // 将查询关键字放入 Intent 的 extras 中

            }
            // 使用传入的上下文启动 intent 指定的 Activity
            context.startActivity(intent)
        }
    }

}
