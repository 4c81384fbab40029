/*
 * Lets the user pick one name from each of two twelve-name grids, then opens
 * ZodiacMatchResultActivity with the chosen pair. The companion starter puts optional layout ids,
 * a goto type and a dark-font flag into the Intent. initView wires up both grids, and each grid's
 * adapter keeps its own selected position. The query button reads both selections at click time.
 * On the first resume, the goto type picks which AdLoader call runs, and the result layout id
 * received here is passed on to the result screen.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.adapter.ZodiacMatchAdapter
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import unnamed.AdLoader
import unnamed.clickDelay as singleClick

class ZodiacMatchActivity : BaseLibActivity<BaseViewModel<*>>() {
    companion object {
        fun startActivity(
            context: Context,
            @LayoutRes layoutId: Int?,
            @LayoutRes resultLayoutId: Int?,
            gotoType: Int,
            isDark: Boolean
        ) {
            val intent = Intent(context, ZodiacMatchActivity::class.java)
            layoutId?.let {
                intent.putExtra("layoutResID", it)
            }
            // A null result layout adds no extra, so the query click later reads the default 0 and
            // turns it back into null.
            resultLayoutId?.let {
                intent.putExtra("resultLayoutResID", it)
            }
            intent.putExtra("GOTO_TYPE", gotoType)
            intent.putExtra("darkID", isDark)
            context.startActivity(intent)
        }
    }

    private lateinit var backView: View
    private lateinit var femaleZodiacRv:RecyclerView
    private lateinit var queryView: View
    /**
     * Makes the goto-type action in onResume run once per activity instance, not each time the
     * screen returns to the foreground.
     */
    private  var gotoHandled = false
    private lateinit var maleZodiacRv: RecyclerView
    /**
     * Both adapters share this one list, so a selected position maps to the same name in either
     * grid.
     */
    private val zodiacNames = arrayListOf(
        "鼠",
        "牛",
        "虎",
        "兔",
        "龙",
        "蛇",
        "马",
        "羊",
        "猴",
        "鸡",
        "狗",
        "猪"
    )
    private val femaleAdapter by lazy {
        ZodiacMatchAdapter(zodiacNames, true)
    }
    private val maleAdapter by lazy {
        ZodiacMatchAdapter(zodiacNames,false)
    }

    override fun getLayoutId(): Int = R.layout.activity_zodiac_match

    override fun initView() {

        ImmersionBar.with(this).statusBarDarkFont(isDarkFont()).init()

        backView = findViewById(R.id.must_title_back_any)
        femaleZodiacRv = findViewById(R.id.must_female_zodiac_rv)
        maleZodiacRv = findViewById(R.id.must_male_zodiac_rv)
        queryView = findViewById(R.id.must_query_zodiac_any)
        // Six columns lay the twelve names out as two rows of six.
        femaleZodiacRv.layoutManager = GridLayoutManager(this,6)
        femaleZodiacRv.adapter = femaleAdapter
        maleZodiacRv.layoutManager = GridLayoutManager(this,6)
        maleZodiacRv.adapter = maleAdapter
        backView.singleClick {
            finish()
        }
        // Selection is tracked inside each adapter, and the clicked position simply replaces the
        // previous one.
        femaleAdapter.setOnItemClickListener { adapter, view, position ->
            femaleAdapter.setSelectedPosition(position)
        }
        maleAdapter.setOnItemClickListener { adapter, view, position ->
            maleAdapter.setSelectedPosition(position)
        }
        // Both selections are read when the button is clicked, so the latest choice on each side
        // is the one sent.
        queryView.singleClick {
            ZodiacMatchResultActivity.startActivity(
                context = this,
                layoutId = intent.getIntExtra("resultLayoutResID",0).takeIf { it != 0 },
                isDark = isDarkFont(),
                men = maleAdapter.getSelectedItem(),
                women = femaleAdapter.getSelectedItem()
            )
        }
    }

    override fun initDataObserver() {

    }

    override fun onResume() {
        super.onResume()
        if (!gotoHandled){
            gotoHandled = true
            // Type 1 shows an interstitial and type 2 a reward video. 0, which is the default when
            // the extra is missing, and any other value show nothing.
            val gotoType = intent.getIntExtra("GOTO_TYPE", 0)
            when(gotoType){
                1 -> {
                    AdLoader.startInterstitialAD(this)
                }
                2 -> {
                    AdLoader.startRewardVideoAD(this)
                }
            }
        }
    }

    override fun getViewModelClass(): Class<BaseViewModel<*>> = BaseViewModel::class.java
}
