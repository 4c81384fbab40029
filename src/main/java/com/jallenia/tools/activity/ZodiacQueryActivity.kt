/*
 * Shows the twelve Chinese zodiac signs in a selectable grid and opens ZodiacQueryResultActivity
 * for the chosen sign. The launch intent drives the screen. The boolean stored under key picks the
 * dark variant (6 columns, mipmap icons with selected images) or the light one (4 columns,
 * drawables). GOTO_TYPE picks an ad to start on the first resume. zodiacEntries and adapter are
 * lazy and both read isDark, so they are built on first access from initView, which also wires the
 * adapter into the RecyclerView. The selection lives in the adapter, and the query button reads it
 * back from there.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.adapter.ZodiacAdapter
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.view.NewGridDividerItemDecoration
import com.gyf.immersionbar.ImmersionBar
import unnamed.AdLoader
import unnamed.clickDelay as onSafeClick

/**
 * 生肖查询
 */
class ZodiacQueryActivity : BaseLibActivity<BaseViewModel<*>>() {


    private lateinit var ivBack: View

    private lateinit var rvZodiac: RecyclerView
    private lateinit var zodiacQuery: View
    private lateinit var zodiacReset: View
    /**
     * Set on the first onResume so the GOTO_TYPE ad starts once per activity instance, not again
     * when the user returns from the result screen.
     */
    private var gotoHandled = false
    protected override fun getLayoutId(): Int
        = R.layout.activity_zodiac_query

    protected override fun initView() {
        ImmersionBar.with(this).dTyoHSVH(R.id.must_title_bar).statusBarDarkFont(isDarkFont())
            .init()
        ivBack = findViewById(R.id.must_back_any)
        rvZodiac = findViewById(R.id.must_zodiac_rv)
        zodiacQuery = findViewById(R.id.must_zodiac_query_any)
        zodiacReset = findViewById(R.id.must_zodiac_reset_any)

        ivBack.onSafeClick {
            finish()
        }
        // Span count is 6 in dark mode and 4 otherwise, so twelve entries fill 2 or 3 complete
        // rows. The item decoration below receives the same count so its spacing lines up with the
        // columns.
        rvZodiac.layoutManager = GridLayoutManager(this, if (isDark) 6 else 4)
        rvZodiac.addItemDecoration(
            if (isDark) {
                NewGridDividerItemDecoration(
                    6,
                    rvZodiac.resources
                        .getDimension(R.dimen.zodiac_dark_column_spacing)
                        .toInt(),
                    rvZodiac.resources.getDimension(R.dimen.zodiac_dark_row_spacing)
                        .toInt()
                )
            } else {
                NewGridDividerItemDecoration(
                    4,
                    rvZodiac.resources.getDimension(R.dimen.zodiac_column_spacing)
                        .toInt(),
                    rvZodiac.resources.getDimension(R.dimen.zodiac_row_spacing)
                        .toInt()
                )
            }
        )
        // Reading the lazy property here builds the adapter, and through it zodiacEntries, exactly
        // once. The click lambdas below capture this local.
        val adapter = adapter
        rvZodiac.adapter = adapter
        zodiacQuery.onSafeClick {
            // A null or empty name means nothing is selected, so the handler shows a toast and
            // returns without navigating.
            val zodiacName = adapter.getSelectedName()
            if (zodiacName.isNullOrEmpty()) {
                showToast("请先选择生肖")
                return@onSafeClick
            }
            ZodiacQueryResultActivity.startActivity(this, zodiacName)
        }
        zodiacReset.onSafeClick {
            // -1 lies outside the 0..11 item range.
            adapter.setSelectedPosition(-1)
        }
        // Tapping an item stores its position in the adapter, and the query button later reads
        // that back through getSelectedName.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelectedPosition(position)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!gotoHandled) {
            gotoHandled = true
            // A missing extra defaults to 0, which matches no branch, so no ad is started.
            when (intent.getIntExtra("GOTO_TYPE", 0)) {
                1 -> AdLoader.startInterstitialAD(this)
                2 -> AdLoader.startRewardVideoAD(this)
            }
        }
    }

    protected override fun getViewModelClass(): Class<BaseViewModel<*>>
        = BaseViewModel::class.java

    protected override fun initDataObserver() {
    }

    /**
     * Dark entries carry a separate selected icon, while light entries leave selectedRes at its
     * default of 0. Both lists keep the same twelve names in the same order.
     */
    private val zodiacEntries: ArrayList<ZodiacEntry> by lazy {
        if (isDark) {
            arrayListOf(
                ZodiacEntry("鼠", R.mipmap.ic_zodiac_rat, R.mipmap.ic_zodiac_rat_selected),
                ZodiacEntry("牛", R.mipmap.ic_zodiac_ox, R.mipmap.ic_zodiac_ox_selected),
                ZodiacEntry("虎", R.mipmap.ic_zodiac_tiger, R.mipmap.ic_zodiac_tiger_selected),
                ZodiacEntry("兔", R.mipmap.ic_zodiac_rabbit, R.mipmap.ic_zodiac_rabbit_selected),
                ZodiacEntry("龙", R.mipmap.ic_zodiac_dragon, R.mipmap.ic_zodiac_dragon_selected),
                ZodiacEntry("蛇", R.mipmap.ic_zodiac_snake, R.mipmap.ic_zodiac_snake_selected),
                ZodiacEntry("马", R.mipmap.ic_zodiac_horse, R.mipmap.ic_zodiac_horse_selected),
                ZodiacEntry("羊", R.mipmap.ic_zodiac_goat, R.mipmap.ic_zodiac_goat_selected),
                ZodiacEntry("猴", R.mipmap.ic_zodiac_monkey, R.mipmap.ic_zodiac_monkey_selected),
                ZodiacEntry("鸡", R.mipmap.ic_zodiac_rooster, R.mipmap.ic_zodiac_rooster_selected),
                ZodiacEntry("狗", R.mipmap.ic_zodiac_dog, R.mipmap.ic_zodiac_dog_selected),
                ZodiacEntry("猪", R.mipmap.ic_zodiac_pig, R.mipmap.ic_zodiac_pig_selected),
            )
        } else {
            arrayListOf(
                ZodiacEntry("鼠", R.drawable.zodiac_rat),
                ZodiacEntry("牛", R.drawable.zodiac_ox),
                ZodiacEntry("虎", R.drawable.zodiac_tiger),
                ZodiacEntry("兔", R.drawable.zodiac_rabbit),
                ZodiacEntry("龙", R.drawable.zodiac_dragon),
                ZodiacEntry("蛇", R.drawable.zodiac_snake),
                ZodiacEntry("马", R.drawable.zodiac_horse),
                ZodiacEntry("羊", R.drawable.zodiac_goat),
                ZodiacEntry("猴", R.drawable.zodiac_monkey),
                ZodiacEntry("鸡", R.drawable.zodiac_rooster),
                ZodiacEntry("狗", R.drawable.zodiac_dog),
                ZodiacEntry("猪", R.drawable.zodiac_pig),
            )
        }
    }

    private val adapter: ZodiacAdapter by lazy {
        ZodiacAdapter(
            isDark,
            zodiacEntries
        )
    }

    /**
     * Read from the extra stored under key, which startActivity fills from its goto argument
     * rather than from darkID. It defaults to false when the extra is absent.
     */
    private val isDark: Boolean by lazy { intent.getBooleanExtra(key, false) }

    companion object {
        private const val TEXTVIEW_KEY = "textview"

        /**
         * Exposes the private constant so callers can use the same extra name.
         */
        val key: String
            get() = TEXTVIEW_KEY

        /**
         * layoutResID is only put into the intent when layoutId is non-null.
         */
        fun startActivity(context: Context, @LayoutRes layoutId: Int?, gotoType: Int, darkID: Boolean, goto: Boolean) {
            val intent = Intent(context, ZodiacQueryActivity::class.java)
            layoutId?.let { intent.putExtra("layoutResID", it) }
            intent.putExtra("GOTO_TYPE", gotoType)
            intent.putExtra(key, goto)
            intent.putExtra("darkID", darkID)
            context.startActivity(intent)
        }
    }

    /**
     * selectedRes defaults to 0 when no selected image is supplied.
     */
    class ZodiacEntry(val name: String, val iconRes: Int, val selectedRes: Int? = 0)
}
