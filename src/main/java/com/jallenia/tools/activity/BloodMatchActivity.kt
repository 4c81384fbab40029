/*
 * Lets the user pick one of four blood types for a female and for a male, marks each pick with a
 * result view, and opens BloodMatchResultActivity with both picks. Each type button stores its
 * string in a field, hides all four result views on its side, and then shows the view for the new
 * pick, so these handlers leave one result visible per side. Reset returns both sides to "A". The
 * companion starter adds a goto code that onResume reads once to show an ad.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import unnamed.AdLoader
import unnamed.clickDelay as onSingleClick

class BloodMatchActivity : BaseLibActivity<BaseViewModel<*>>() {

    override fun getViewModelClass() = BaseViewModel::class.java
    override fun getLayoutId() = R.layout.activity_blood_match

    override fun initView() {
        setupClickListeners()
    }


    /**
     * Values are "A", "B", "AB" or "O". They are passed unchanged to the result screen.
     */
    private var femaleBloodType = "A"  // 默认女生血型：A型
    private var maleBloodType = "A"    // 默认男生血型：A型

    /**
     * Not saved in the Bundle, so a recreated instance handles the goto code again.
     */
    private var gotoHandled = false

    companion object {
        /**
         * The layoutResID extra is added only when the argument is non-null. GOTO_TYPE and darkID
         * are always added.
         */
        fun startActivity(context: Context, @LayoutRes layoutResID: Int?, goto: Int, darkID: Boolean) {
            val intent = Intent(context, BloodMatchActivity::class.java).apply {
                layoutResID?.let {
                    putExtra("layoutResID", it)
                }
                putExtra("GOTO_TYPE", goto)
                putExtra("darkID", darkID)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 沉浸式状态栏
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            e8vkuyzO(false)
            statusBarDarkFont(isDarkFont())
            init()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is set before the dispatch, so returning from the result screen or from an ad
        // does not show another ad.
        if (gotoHandled) return
        gotoHandled = true

        // A missing extra gives 0 and matches no branch. 1 shows a native ad, 2 shows an
        // interstitial, and any other value shows nothing.
        when(intent.getIntExtra("GOTO_TYPE", 0)){
            1 -> {
                AdLoader.showNativeAd(this)
            }
            2 ->{
                AdLoader.startInterstitialAD(this)
            }
        }
    }

    /**
     * 统一管理所有点击事件
     */
    private fun setupClickListeners() {
        // 返回按钮
        findViewById<View>(R.id.must_title_back_any).onSingleClick { finish() }

        // 查询按钮
        findViewById<View>(R.id.must_blood_query_any).onSingleClick {
            // The argument order is male first, then female. For example, male "B" and female "O"
            // are passed as ("B", "O").
            BloodMatchResultActivity.startActivity(this, maleBloodType, femaleBloodType)
        }

        // 重置按钮
        findViewById<View>(R.id.must_reset_any).onSingleClick {
            // 重置逻辑：男女血型恢复A型，隐藏所有结果，再显示男女A型结果
            femaleBloodType = "A"
            maleBloodType = "A"
            // 隐藏所有女生血型结果
            hideFemaleResults()
            // 隐藏所有男生血型结果
            hideMaleResults()
            // 显示A型结果
            findViewById<View>(R.id.female_a_result).visibility = View.VISIBLE
            // Both sides are hidden first, so after reset only the two A result views are visible.
            findViewById<View>(R.id.male_a_result).visibility = View.VISIBLE
        }

        // 女生血型按钮组
        findViewById<View>(R.id.must_female_a_any).onSingleClick {
            // The order is store, hide all, then show one. Showing before hiding would be undone
            // by hideFemaleResults.
            femaleBloodType = "A"
            hideFemaleResults()
            findViewById<View>(R.id.female_a_result).visibility = View.VISIBLE
        }

        findViewById<View>(R.id.must_female_b_any).onSingleClick {
            femaleBloodType = "B"
            hideFemaleResults()
            findViewById<View>(R.id.female_b_result).visibility = View.VISIBLE
        }

        findViewById<View>(R.id.must_female_ab_any).onSingleClick {
            femaleBloodType = "AB"
            hideFemaleResults()
            findViewById<View>(R.id.female_ab_result).visibility = View.VISIBLE

        }

        findViewById<View>(R.id.must_female_o_any).onSingleClick {
            femaleBloodType = "O"
            hideFemaleResults()
            findViewById<View>(R.id.female_o_result).visibility = View.VISIBLE
        }

        // 男生血型按钮组
        findViewById<View>(R.id.must_male_a_any).onSingleClick {
            maleBloodType = "A"
            hideMaleResults()
            findViewById<View>(R.id.male_a_result).visibility = View.VISIBLE
        }

        findViewById<View>(R.id.must_male_b_any).onSingleClick {
            maleBloodType = "B"
            hideMaleResults()
            findViewById<View>(R.id.male_b_result).visibility = View.VISIBLE

        }

        findViewById<View>(R.id.must_male_ab_any).onSingleClick {
            maleBloodType = "AB"
            hideMaleResults()
            findViewById<View>(R.id.male_ab_result).visibility = View.VISIBLE
        }

        findViewById<View>(R.id.must_male_o_any).onSingleClick {
            maleBloodType = "O"
            hideMaleResults()
            findViewById<View>(R.id.male_o_result).visibility = View.VISIBLE
        }
    }

    // 辅助方法：隐藏所有女生血型结果
    private fun hideFemaleResults() {
        // INVISIBLE keeps each view's layout space, unlike GONE, so switching picks does not move
        // the surrounding views.
        findViewById<View>(R.id.female_a_result).visibility = View.INVISIBLE
        findViewById<View>(R.id.female_b_result).visibility = View.INVISIBLE
        findViewById<View>(R.id.female_ab_result).visibility = View.INVISIBLE
        findViewById<View>(R.id.female_o_result).visibility = View.INVISIBLE
    }

    // 辅助方法：隐藏所有男生血型结果
    private fun hideMaleResults() {
        findViewById<View>(R.id.male_a_result).visibility = View.INVISIBLE
        findViewById<View>(R.id.male_b_result).visibility = View.INVISIBLE
        findViewById<View>(R.id.male_ab_result).visibility = View.INVISIBLE
        findViewById<View>(R.id.male_o_result).visibility = View.INVISIBLE
    }

    /**
     * Nothing is observed. The override only satisfies the base class.
     */
    override fun initDataObserver() {

    }
}
