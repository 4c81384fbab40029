/*
 * Shows a constellation fortune page, with ad slots mixed into its content. initView binds the
 * layout's views and fetches the constellation list on an IO coroutine. Back on the main thread,
 * the page shows the remembered constellation, or the first one in the list. The four range tabs
 * (today, week, month, year) and the constellation dialog each refetch one constellation's fortune
 * using the range in currentRange and a name (the one in tvStarName, or the one picked). showStar
 * writes the result into the views, the two list adapters and ConstellationCache, so the next list
 * load picks that constellation again. Four ad slots are each filled once: one right away, three
 * as scrolling brings them near.
 */
package com.jallenia.tools.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.activity.TipsDetailActivity
import com.jallenia.tools.adapter.StarChatAdapter
import com.jallenia.tools.adapter.StarReadAdapter
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.dialog.ConstellationCheckDialog
import com.jallenia.tools.model.StarInfo
import com.jallenia.tools.net.BaseResponse
import com.jallenia.tools.net.getApiLib
import com.jallenia.tools.view.rating.BaseRatingBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ConstellationCache
import unnamed.ConstellationIcons
import unnamed.DimenUtil
import unnamed.clickDelay

class YunShiFragment : BaseFragment<BaseViewModel<*>>() {

    private lateinit var scrollView: NestedScrollView
    private lateinit var tvStarName: TextView
    private lateinit var tvTips: TextView
    private lateinit var tvDate: TextView
    private lateinit var tvManager: TextView
    private lateinit var tvAttr: TextView

    private lateinit var ivConstellation: ImageView
    private lateinit var stvToday: View
    private lateinit var stvWeek: TextView
    private lateinit var stvMonth: TextView
    private lateinit var stvYear: TextView
    private lateinit var rvStarChat: RecyclerView
    private lateinit var rvStarRead: RecyclerView

    private lateinit var stvSwitchConstellation: View
    private lateinit var layoutToday: View
    private lateinit var layoutWeek: View
    private lateinit var layoutMonth: View
    private lateinit var layoutYear: View

    /**
     * Range whose fortune is on show. It starts at today to match the tab marked selected in
     * initView. Each tab click compares against it, so a repeat click on the active tab sends no
     * request.
     */
    private var currentRange: String = "today"

    private lateinit var tvTipMale: View
    private lateinit var tvTipFemale: View
    private lateinit var tvTipTrait: View
    private lateinit var tvTipLove: View
    private lateinit var tvTipMerit: View
    private lateinit var tvTipWork: View

    private lateinit var ivTodayBg: View
    private lateinit var ivWeekBg: View
    private lateinit var ivMonthBg: View
    private lateinit var ivYearBg: View


    private lateinit var ratingSynthetical: BaseRatingBar
    private lateinit var ratingLove: BaseRatingBar
    private lateinit var ratingWork: BaseRatingBar
    private lateinit var ratingWealth: BaseRatingBar

    private lateinit var tvHealth: TextView
    private lateinit var tvConstellation: TextView
    private lateinit var tvLuckColor: TextView
    private lateinit var tvLuckNum: TextView
    private lateinit var tvSummary: TextView

    private lateinit var layoutSynthetical: View
    private lateinit var layoutWork: View
    private lateinit var layoutTreasure: View
    private lateinit var tvSyntheticalDesc: TextView
    private lateinit var tvWorkDesc: TextView
    private lateinit var tvWealthDesc: TextView
    private lateinit var layoutHealth: View

    private lateinit var adviewsummary: FrameLayout
    private lateinit var adViewBlood: FrameLayout
    private lateinit var adLayout: FrameLayout
    private lateinit var adViewReadBelow: FrameLayout
    /**
     * Each flag turns true the first time the scroll listener requests its slot's ad, so later
     * scroll events never request that ad again. The summary slot needs no flag because initView
     * fills it once.
     */
    private var adLayoutShown = false
    private var bloodAdShown = false
    private var readBelowAdShown = false


    /**
     * Built on first use, which happens in initView, so requireContext has an attached fragment.
     * It starts empty, and showStar fills it.
     */
    private val chatAdapter: StarChatAdapter by lazy { StarChatAdapter(requireContext(), ArrayList()) }
    private val readAdapter: StarReadAdapter by lazy { createReadAdapter() }

    /**
     * Constellations from the list request, passed to the switch dialog. It stays empty until that
     * request succeeds, and refetches for a range never add to it.
     */
    private val starInfoList: ArrayList<StarInfo> by lazy { ArrayList<StarInfo>() }
    /**
     * Created on the first switch click. Its listener refetches the picked constellation for the
     * current range.
     */
    private val constellationDialog: ConstellationCheckDialog by lazy {
        return@lazy ConstellationCheckDialog(requireContext()).apply {
            listener = createConstellationListener(this@YunShiFragment)
        }
    }

    /**
     * Requests the whole list with no parameters. On success, the items are kept for the dialog
     * and one is shown on the main thread. On failure, nothing changes.
     */
    private fun loadStarData() {
        launch(Dispatchers.IO) {
            runCatching {
                //获取星座列表
                getApiLib().getStarList(hashMapOf())
            }.onSuccess { listResponse ->
                starInfoList.addAll(listResponse.data)
                // Views are touched only after switching back to Main, because this block runs on
                // the IO dispatcher.
                withContext(Dispatchers.Main) {
                    showStarData(listResponse, this@YunShiFragment)
                }
            }
        }
    }


    /**
     * Starts the request off the main thread. fetchStarSummary switches back to Main itself before
     * it touches any view.
     */
    private fun loadStarSummary(starName: String, range: String) {
        launch(Dispatchers.IO) {
            fetchStarSummary(starName, range, this@YunShiFragment)
        }
    }

    /**
     * Follows the same pattern for a tip topic. The fetch reads the shown name on Main before it
     * sends the request.
     */
    private fun loadStarTips(type: String) {
        launch(Dispatchers.IO) {
            fetchStarTips(type, this@YunShiFragment)
        }
    }

    /**
     * Resets all four tabs, then marks the tab for the given range: its background becomes visible
     * and its label and container are selected. A range outside the four names leaves every tab
     * unmarked.
     */
    private fun updateRangeTabs(range: String) {
        // 先隐藏所有背景
        ivTodayBg.visibility = View.INVISIBLE
        ivWeekBg.visibility = View.INVISIBLE
        ivMonthBg.visibility = View.INVISIBLE
        ivYearBg.visibility = View.INVISIBLE

        // 清除所有 selected 状态
        stvToday.isSelected = false
        stvWeek.isSelected = false
        stvMonth.isSelected = false
        stvYear.isSelected = false

        layoutToday.isSelected = false
        layoutWeek.isSelected = false
        layoutMonth.isSelected = false
        layoutYear.isSelected = false

        when (range) {
            "today" -> {
                ivTodayBg.visibility = View.VISIBLE
                stvToday.isSelected = true
                layoutToday.isSelected = true
            }

            "week" -> {
                ivWeekBg.visibility = View.VISIBLE
                stvWeek.isSelected = true
                layoutWeek.isSelected = true
            }

            "month" -> {
                ivMonthBg.visibility = View.VISIBLE
                stvMonth.isSelected = true
                layoutMonth.isSelected = true
            }

            "year" -> {
                ivYearBg.visibility = View.VISIBLE
                stvYear.isSelected = true
                layoutYear.isSelected = true
            }
        }
    }




    override fun getLayoutId(): Int = R.layout.layout_star_page

    companion object {}
    override fun initData() {

    }

    /**
     * Every lookup uses requireView, so this must run after the view exists. The lookups come
     * first because the adapters, listeners, list load and scroll listener below all read these
     * fields.
     */
    override fun initView() {
        scrollView = requireView().findViewById(R.id.must_scrollView_nsv)
        tvStarName = requireView().findViewById(R.id.must_star_name_tv)
        tvTips = requireView().findViewById(R.id.must_star_tips_tv)
        tvDate = requireView().findViewById(R.id.must_star_date_tv)
        tvManager = requireView().findViewById(R.id.must_star_manager_tv)
        tvAttr = requireView().findViewById(R.id.must_star_attr_tv)
        ivConstellation = requireView().findViewById(R.id.must_constellation_icon_iv)
        stvToday = requireView().findViewById(R.id.must_today_any)
        stvWeek = requireView().findViewById(R.id.must_week_any)
        stvMonth = requireView().findViewById(R.id.must_month_any)
        stvYear = requireView().findViewById(R.id.must_year_any)
        rvStarChat = requireView().findViewById(R.id.must_star_chat_rv)
        rvStarRead = requireView().findViewById(R.id.must_star_read_rv)
        stvSwitchConstellation = requireView().findViewById(R.id.must_switch_constellation_any)
        layoutToday = requireView().findViewById(R.id.must_layout_today_any)
        layoutWeek = requireView().findViewById(R.id.must_layout_week_any)
        layoutMonth = requireView().findViewById(R.id.must_layout_month_any)
        layoutYear = requireView().findViewById(R.id.must_layout_year_any)
        tvTipMale = requireView().findViewById(R.id.must_tip_male_any)
        tvTipFemale = requireView().findViewById(R.id.must_tip_female_any)
        tvTipTrait = requireView().findViewById(R.id.must_tip_trait_any)
        tvTipLove = requireView().findViewById(R.id.must_tip_love_any)
        tvTipMerit = requireView().findViewById(R.id.must_tip_merit_any)
        tvTipWork = requireView().findViewById(R.id.must_tip_work_any)
        ivTodayBg = requireView().findViewById(R.id.must_today_bg_any)
        ivWeekBg = requireView().findViewById(R.id.must_week_bg_iv)
        ivMonthBg = requireView().findViewById(R.id.must_month_bg_any)
        ivYearBg = requireView().findViewById(R.id.must_year_bg_any)
        ratingSynthetical = requireView().findViewById(R.id.must_synthetical_rating)
        ratingLove = requireView().findViewById(R.id.must_love_rating)
        ratingWork = requireView().findViewById(R.id.must_work_rating)
        ratingWealth = requireView().findViewById(R.id.must_wealth_rating)
        tvHealth = requireView().findViewById(R.id.must_health_tv)
        tvConstellation = requireView().findViewById(R.id.must_constellation_tv)
        tvLuckColor = requireView().findViewById(R.id.must_luck_color_tv)
        tvLuckNum = requireView().findViewById(R.id.must_luck_num_tv)
        tvSummary = requireView().findViewById(R.id.must_summary_tv)
        layoutSynthetical = requireView().findViewById(R.id.must_layout_synthetical_any)
        layoutWork = requireView().findViewById(R.id.must_layout_work_any)
        layoutTreasure = requireView().findViewById(R.id.layout_treasure)
        tvSyntheticalDesc = requireView().findViewById(R.id.must_synthetical_desc_tv)
        tvWorkDesc = requireView().findViewById(R.id.must_work_desc_tv)
        tvWealthDesc = requireView().findViewById(R.id.must_wealth_desc_tv)
        layoutHealth = requireView().findViewById(R.id.must_layout_health_any)
        adviewsummary = requireView().findViewById(R.id.must_ad_view_summary_fl)
        adViewBlood = requireView().findViewById(R.id.must_ad_view_blood_fl)
        adLayout = requireView().findViewById(R.id.must_ad_view_read_top_fl)
        adViewReadBelow = requireView().findViewById(R.id.must_ad_view_read_below_fl)

        // Marks today to agree with the initial currentRange. No fortune request is made here; the
        // first data comes from loadStarData below.
        stvToday.isSelected = true
        layoutToday.isSelected = true

        // RecyclerView 初始化（聊天）
        rvStarChat.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rvStarChat.adapter = chatAdapter

        rvStarRead.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rvStarRead.adapter = readAdapter

        // 点击事件
        initClickListeners()

        // 加载数据
        loadStarData()

        // 显示广告位
        adviewsummary.visibility = View.VISIBLE
        // These slots are made visible before their ads load. A GONE view takes no layout space,
        // so its top would not reflect where it would sit.
        adViewBlood.visibility = View.VISIBLE
        adLayout.visibility = View.VISIBLE
        adViewReadBelow.visibility = View.VISIBLE


        // 广告
        show(adviewsummary)




        // 滚动监听（广告懒加载）
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val top300: Int = DimenUtil.dp2px(300.0f)
            // top minus scrollY gives the slot's offset from the visible top when its parent is
            // the scrolled content. For example, with top 2000 and a threshold of 900, the ad
            // loads once scrollY reaches 1100, and never again after that.
            if (!bloodAdShown && adViewBlood.top - scrollY <= top300) {
                bloodAdShown = true
                show(adViewBlood)
            }
            // Applies the same test to the slot above the read list.
            if (!adLayoutShown && adLayout.top - scrollY <= top300) {
                adLayoutShown = true
                show(adLayout)
            }
            if (!readBelowAdShown) {
                val childAt = scrollView.getChildAt(0)
                // Content height minus the bottom edge of the viewport is the distance still left
                // to scroll. For example, with content 5000, viewport 1800 and threshold 900, the
                // ad loads once scrollY reaches 2300.
                val measuredHeight = childAt.measuredHeight - (scrollY + scrollView.height)
                if (measuredHeight <= top300) {
                    readBelowAdShown = true
                    show(adViewReadBelow)
                }
            }
        })


    }

    /**
     * Every handler goes through clickDelay. Each range tab acts only when it is not already
     * current. It sets currentRange before the request, so the dialog and the other tabs read the
     * new range. It reuses the name shown in tvStarName, which is whatever text that view holds at
     * click time.
     */
    fun initClickListeners() {
        // Passes the list loaded so far, which is empty until the list request has succeeded.
        stvSwitchConstellation.clickDelay {
            // 切换星座
            constellationDialog.show(starInfoList)
        }

        layoutToday.clickDelay {
            if (currentRange != "today") {
                currentRange = "today"
                updateRangeTabs("today")
                loadStarSummary(tvStarName.text.toString(), currentRange)
            }
        }

        layoutWeek.clickDelay {
            if (currentRange != "week") {
                currentRange = "week"
                updateRangeTabs("week")
                loadStarSummary(tvStarName.text.toString(), currentRange)
            }
        }

        layoutMonth.clickDelay {
            if (currentRange != "month") {
                currentRange = "month"
                updateRangeTabs("month")
                loadStarSummary(tvStarName.text.toString(), currentRange)
            }
        }

        layoutYear.clickDelay {
            if (currentRange != "year") {
                currentRange = "year"
                updateRangeTabs("year")
                loadStarSummary(tvStarName.text.toString(), currentRange)
            }
        }


        // Opens the detail page for one topic with the darkID flag from the fragment arguments.
        // The flag is false when there are no arguments.
        tvTipMale.clickDelay {
            TipsDetailActivity.start(requireContext(),"男生",arguments?.getBoolean("darkID") ?: false)

        }
        tvTipFemale.clickDelay {
            TipsDetailActivity.start(requireContext(),"女生",arguments?.getBoolean("darkID") ?: false)

        }
        tvTipLove.clickDelay {
            TipsDetailActivity.start(requireContext(),"爱情",arguments?.getBoolean("darkID") ?: false)

        }

        tvTipMerit.clickDelay {
            TipsDetailActivity.start(requireContext(),"优缺点",arguments?.getBoolean("darkID") ?: false)

        }

        tvTipWork.clickDelay {
            TipsDetailActivity.start(requireContext(),"事业",arguments?.getBoolean("darkID") ?: false)

        }

    }


    /**
     * Starts with an empty list; showStar supplies the articles.
     */
    private fun createReadAdapter(): StarReadAdapter = StarReadAdapter(ArrayList())

    /** A constellation picked in the dialog: its fortune for the range on show is loaded and shown. */
    private fun createConstellationListener(fragment: YunShiFragment) =
        object : ConstellationCheckDialog.OnStarSelectedListener {
            override fun onStarSelected(star: StarInfo) {
                // Reads currentRange when the pick happens, so choosing a constellation keeps the
                // tab the user is on.
                fragment.loadStarSummary(star.name, fragment.currentRange)
            }
        }

    /** Shows the remembered constellation of the list, or the first one while none is remembered. */
    private fun showStarData(response: BaseResponse<MutableList<StarInfo>>, fragment: YunShiFragment) {
        // This is the name saved by the last showStar call. When nothing is saved, or the name
        // matches no item, the first item is used. An empty list returns without touching the
        // page.
        val name = ConstellationCache.getInstance().getName()
        val star = response.data.firstOrNull { it.name == name } ?: response.data.firstOrNull() ?: return
        fragment.showStar(star)
    }

    /** Loads one constellation's fortune for a range ("today", "week", "month" or "year") and shows it. */
    private suspend fun fetchStarSummary(starName: String, range: String, fragment: YunShiFragment) {
        runCatching {
            // Calls the same list endpoint, narrowed by name and range; only its first item is
            // used.
            getApiLib().getStarList(hashMapOf("consName" to starName, "type" to range))
        }.onSuccess { response ->
            val star = if (response.code == 200) response.data.firstOrNull() else null
            if (star != null) withContext(Dispatchers.Main) { fragment.showStar(star) }
        }
    }

    /** Loads the shown constellation's tip on a topic ("男生", "爱情", …) into the tips line. */
    private suspend fun fetchStarTips(type: String, fragment: YunShiFragment) {
        // Reads the name on Main, since this function runs on the IO dispatcher and views belong
        // to the main thread.
        val name = withContext(Dispatchers.Main) { fragment.tvStarName.text.toString() }
        // A failed request, or a code other than 200, leaves the tips line unchanged.
        runCatching {
            getApiLib().getStarTips(hashMapOf("consName" to name, "name" to type))
        }.onSuccess { response ->
            if (response.code == 200) withContext(Dispatchers.Main) { fragment.tvTips.text = response.data.text }
        }
    }

    /** Shows a constellation's fortune and articles, and remembers it as the chosen one. */
    private fun showStar(star: StarInfo) {
        // The cache is written first, so a later showStarData call reselects this constellation.
        ConstellationCache.getInstance().apply {
            setName(star.name)
            setDate(star.date)
            setAttr(star.attr)
            setManager(star.manager)
        }
        tvStarName.text = star.name
        tvDate.text = star.date
        tvAttr.text = star.attr
        tvManager.text = star.manager
        // The icon is set only when the map has an entry for the name; otherwise the previous
        // image stays.
        ConstellationIcons.iconMap()[star.name]?.let { ivConstellation.setImageResource(it) }
        // The four scores are converted to Float for the rating bars.
        ratingSynthetical.rating = star.all.toFloat()
        ratingLove.rating = star.love.toFloat()
        ratingWork.rating = star.work.toFloat()
        ratingWealth.rating = star.money.toFloat()
        tvHealth.text = star.health
        tvConstellation.text = star.match
        tvLuckColor.text = star.color
        tvLuckNum.text = star.number
        tvSummary.text = star.summary
        tvSyntheticalDesc.text = star.allDesc
        tvWorkDesc.text = star.workDesc
        tvWealthDesc.text = star.moneyDesc
        // Both adapters receive the constellation name along with their lists.
        chatAdapter.updateData(star.chatList, star.name)
        readAdapter.updateData(star.readList, star.name)
    }

    /** Shows a feed ad in an ad slot of the page. */
    private fun show(adView: FrameLayout) {
        // Every slot goes through this call, whether it is filled right away in initView or from
        // the scroll listener.
        adStartFeed(adView)
    }
}
