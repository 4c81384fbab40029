/*
 * Shows the detail screen for one text entry, which is opened through start() with five string
 * extras. Each extra is read lazily and becomes an empty string when it is absent. initView binds
 * the views, wires the back button, and then fills the title, subtitle, date and body from those
 * extras. No observer is set up, so the screen shows nothing beyond what the intent carries.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel

import unnamed.clickDelay as clickNoRepeat

class ZodiacTextDetailActivity : BaseLibActivity<BaseViewModel<*>>() {
    private lateinit var ivTitleBack: View
    private lateinit var tvTitle: TextView
    private lateinit var tvSubTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvDate: TextView

    companion object {
        /**
         * Keys written here must match the getStringExtra keys below; a mismatch silently yields
         * an empty string.
         */
        fun start(context: Context, type: String, zodiac: String, subTitle:String, date:String, content:String) {
            val intent = Intent(context, ZodiacTextDetailActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("zodiac",zodiac)
            intent.putExtra("subtitle", subTitle)
            intent.putExtra("date",date)
            intent.putExtra("content",content)
            context.startActivity(intent)
        }
    }

    /**
     * Read from the intent on first access, which happens in initView after the activity has its
     * intent.
     */
    private val type: String by lazy {
        intent.getStringExtra("type") ?: ""
    }

    private val zodiac: String by lazy {
        intent.getStringExtra("zodiac") ?: ""
    }

    private val subtitle: String by lazy {
        intent.getStringExtra("subtitle") ?: ""
    }

    private val date: String by lazy {
        intent.getStringExtra("date") ?: ""
    }

    private val content: String by lazy {
        intent.getStringExtra("content") ?: ""
    }



    override fun getLayoutId(): Int {
        return R.layout.activity_zodiac_text_detail
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        ivTitleBack = findViewById(R.id.must_title_back_any)
        tvTitle = findViewById(R.id.must_title_tv)
        tvSubTitle = findViewById(R.id.must_sub_title_tv)
        tvContent = findViewById(R.id.must_content_tv)
        tvDate = findViewById(R.id.must_date_tv)
        ivTitleBack.clickNoRepeat {
            finish()
        }
        // A known type key is mapped to its display label; any other key, including an empty one,
        // is shown as is.
        val text = when(type){
            "hunlian" ->"婚恋"
            "mingxing" ->"明星"
            "yunshi" ->"运势"
            "shiye" ->"事业"
            "qita" ->"其他"
            else -> type
        }
        // With zodiac "Z" and type "shiye", the title is "Z", then "的", then that key's label.
        // ArticleListAdapter passes an empty zodiac, so its entries show only the label.
        if (zodiac.isEmpty()) tvTitle.text = text else tvTitle.text = "$zodiac" +"的" + "$text"
        tvSubTitle.text = subtitle
        tvDate.text = date
        // Every "|" is removed, so "ab|cd" displays as "abcd"; text without a pipe is shown
        // unchanged.
        if (content.contains("|")) tvContent.text = content.replace("|","") else tvContent.text = content
    }

    override fun getViewModelClass(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun isStatusBarTransparent(): Boolean = true

}
