/*
 * Builds the data for a festival and solar-term screen as three LiveData lists: the year's solar
 * terms from the lunar calendar library, the public holiday schedule from a server, and upcoming
 * festivals with day counts. Each doGet method launches in viewModelScope, computes on
 * Dispatchers.IO through async, then awaits and sets its LiveData back on the coroutine's own
 * dispatcher, and the matching getter returns that LiveData for observing. Only the holiday path
 * touches the network, and it goes through getYearByHoliday, which keeps one year of results in
 * KvStore under a single key. The three methods share no state, so they can be called in any
 * order.
 */
package com.jallenia.tools.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.HolidaysChildModel
import com.jallenia.tools.model.HolidaysModel
import com.jallenia.tools.model.PublicVacationChildModel
import com.jallenia.tools.model.PublicVacationModel
import com.jallenia.tools.model.SolarTermModel
import com.jallenia.tools.model.SwitchAfterHoliday
import com.jallenia.tools.model.YearByHoliday
import com.jallenia.tools.net.ToolsResult
import com.jallenia.tools.net.execute
import com.jallenia.tools.net.getApiLib
import com.didichuxing.doraemonkit.util.ToastUtils
import com.google.gson.Gson
import com.nlf.calendar.Lunar
import com.nlf.calendar.util.SolarUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.KvStore
import unnamed.Logger
import unnamed.PageState
import unnamed.appendText
import unnamed.textBuilder as appendTextBuilder
import unnamed.parseColorString
import unnamed.spanScope as span

/**
 * Every result list is exposed through a getter that returns the MutableLiveData itself, and each
 * doGet call replaces the whole list value.
 */
class FestivalAndSolarTermViewModel : BaseViewModel<PageState<*>>() {

    private val publicVacationSource = MutableLiveData<List<PublicVacationModel>>()

    private val solarTermSource = MutableLiveData<List<SolarTermModel>>()

    private val holidaysSource = MutableLiveData<List<HolidaysModel>>()

    private val cacheKey = "holiday"

    // Reads the cached holidays, fetching and caching them from the server when absent
    private suspend fun getYearByHoliday(): YearByHoliday {
        // A null result or an entry stored for another year means there is no usable cached entry,
        // and only that case goes to the server below.
        var yearByHoliday: YearByHoliday? =
            Gson().fromJson(KvStore.get(cacheKey, "") as String, YearByHoliday::class.java)
        if (yearByHoliday?.year != Calendar.getInstance()[Calendar.YEAR]) {
            // The request runs on Dispatchers.IO, and the ToolsResult it returns decides whether
            // the cache gets rewritten or the user sees a toast.
            when (val response = withContext(Dispatchers.IO) {
                val params = HashMap<String, String>().apply {
                    this["year"] = Lunar().solar.year.toString()
                }
                execute {
                    getApiLib().getYearHoliday(params)
                }
            }) {
                is ToolsResult.Success -> {
                    val holidayData = response.data
                    yearByHoliday = YearByHoliday().apply {
                        year = Calendar.getInstance()[Calendar.YEAR]
                        val switchAfterHolidays = arrayListOf<SwitchAfterHoliday>()
                        holidayData.list.forEach {
                            val switchAfterHoliday = SwitchAfterHoliday().apply {
                                name = it.name
                                // Each row's dates become epoch milliseconds, taken at local
                                // midnight of the given day, and a null parse result stores 0.
                                startTime = SimpleDateFormat(
                                    "yyyy-MM-dd",
                                    Locale.getDefault()
                                ).parse(it.startDay)?.time ?: 0
                                endTime = SimpleDateFormat(
                                    "yyyy-MM-dd",
                                    Locale.getDefault()
                                ).parse(it.endDay)?.time ?: 0
                                holiday = it.holiday
                                tip = it.tip
                                dayCount = it.dayCount
                                startDayWeek = it.startDayWeek
                            }
                            switchAfterHolidays.add(switchAfterHoliday)
                        }
                        list = switchAfterHolidays
                    }
                    // The cache is written only on Success. After a Failure or Error nothing is
                    // stored, so the next call asks the server again.
                    val stringData = Gson().toJson(yearByHoliday)
                    KvStore.put(cacheKey, stringData)
                }
                is ToolsResult.Failure -> {
                    withContext(Dispatchers.Main) {
                        ToastUtils.showShort(response.errorMsg)
                    }
                }
                is ToolsResult.Error -> {
                    Logger.error("Error", response.t.message ?: "")
                    withContext(Dispatchers.Main) {
                        ToastUtils.showShort("数据出现点问题")
                    }
                }
                else -> {
                    ToastUtils.showShort("数据加载出现未知问题")
                }
            }
        }
        // When fetching failed, this returns whatever was read from the cache, even an entry for
        // another year, or else an empty model stamped with the current year.
        return yearByHoliday ?: YearByHoliday().apply {
            year = Calendar.getInstance()[Calendar.YEAR]
        }
    }

    /**
     * The solar-term list is built without network access, straight from the current year's Lunar
     * term table.
     */
    fun doGetSolarTermData() {
        viewModelScope.launch {
            val resultList = async(Dispatchers.IO) {
                val solarTermList = arrayListOf<SolarTermModel>()
                // Solar terms left out of the list
                val noneSolarTermList = listOf(
                    "DA_XUE",
                    "DONG_ZHI",
                    "XIAO_HAN",
                    "DA_HAN",
                    "LI_CHUN",
                    "YU_SHUI",
                    "JING_ZHE"
                )
                val lunar = Lunar()
                // Each table entry pairs a term name with its solar date, and any name in the
                // exclusion list is skipped.
                lunar.jieQiTable.toList().forEach {
                    if (!noneSolarTermList.contains(it.first)) {
                        // The entry is flagged only when its name equals lunar.jieQi for today. An
                        // empty name or an empty lunar.jieQi leaves it unflagged.
                        val isChoice = if (it.first.isEmpty() || lunar.jieQi.isEmpty()) {
                            false
                        } else {
                            lunar.jieQi == it.first
                        }
                        solarTermList.add(
                            SolarTermModel(
                                it.first,
                                "${it.second.year}年${it.second.month}月${it.second.day}日",
                                isChoice
                            )
                        )
                    }
                }
                solarTermList
            }
            solarTermSource.value = resultList.await()
        }
    }

    /**
     * The holiday list comes from getYearByHoliday, which may hit the server and the cache, and is
     * wrapped as one HolidaysModel headed by its year.
     */
    fun doGetHolidaysData() {
        viewModelScope.launch {
            val resultList = async(Dispatchers.IO) {
                val childModels = arrayListOf<HolidaysChildModel>()
                val yearByHoliday = getYearByHoliday()
                // This one formatter turns the stored millisecond start and end times into
                // month-day text for every row.
                val simpleDateFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())
                yearByHoliday.list.forEach {
                    childModels.add(
                        HolidaysChildModel(
                            it.holiday,
                            it.startDayWeek,
                            it.name,
                            span {
                                appendText("假期：${simpleDateFormat.format(it.startTime)}-${
                                    simpleDateFormat.format(
                                        it.endTime
                                    )
                                }")
                                appendText("\t")
                                // The day count is the only part drawn in the red foreground
                                // color. The other appended pieces keep the default style.
                                appendTextBuilder("共${it.dayCount}天"){
                                    foregroundColor(parseColorString("#F30213"))
                                }
                                appendText("\n")
                                appendText("调休：${it.tip}")
                            }.build())
                    )
                }
                HolidaysModel("${yearByHoliday.year}年", childModels)
            }
            // The screen always gets a list with exactly one year group.
            holidaysSource.value = listOf(resultList.await())
        }
    }

    fun getSolarTerms() = solarTermSource

    fun getHolidays() = holidaysSource

    fun doGetPublicVacationData() {
        viewModelScope.launch {
            val resultList = async(Dispatchers.IO) {
                val lunar = Lunar()
                // Fixed-date festivals are copied first. An OTHER_FESTIVAL key that is already
                // present replaces the first entry with its names joined by commas.
                val soleFestival = LinkedHashMap<String, String>()
                soleFestival.putAll(SolarUtil.FESTIVAL)
                SolarUtil.OTHER_FESTIVAL.toList().forEach {
                    soleFestival[it.first] = it.second.joinToString(",")
                }
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // Festival names keyed by their date in the current year
                val festivalByTime = LinkedHashMap<Long, String>()
                soleFestival.toList().forEach {
                    // Each key is put after the current year and read as yyyy-MM-dd, so it must be
                    // month-day text. A null parse falls back to the present moment.
                    val parse = simpleDateFormat.parse("${lunar.solar.year}-${it.first}") ?: Date()
                    // Two keys that parse to the same date share one map key, so the later name
                    // replaces the earlier one.
                    festivalByTime[parse.time] = it.second
                }
                // Sorting by timestamp puts festivals in calendar order, and toMap keeps that
                // order.
                val sortedFestival = festivalByTime.toList().sortedBy { it.first }.toMap()
                val model = arrayListOf<PublicVacationChildModel>()
                sortedFestival.toList().forEach {
                    val calendar = Calendar.getInstance().apply {
                        timeInMillis = it.first.toLong()
                    }
                    // A Lunar built from the festival's date supplies its lunar date and weekday
                    // for display.
                    val lunarVacation = Lunar(calendar.time)
                    val solarVacation = lunarVacation.solar
                    // The millisecond gap to the start of today is divided by 86400, then by 1000,
                    // to give whole days. For a festival three days ahead, 259,200,000 ms becomes
                    // 3000 and then 3. Integer division drops any part of a day.
                    val dayCount =
                        (calendar.timeInMillis - simpleDateFormat.parse(lunar.solar.toYmd())!!.time) / 86400 / 1000
                    // Counted from the start of today: festivals already past give a negative count
                    // and are left out, one today gives 0 and is kept.
                    if (dayCount >= 0) {
                        model.add(
                            PublicVacationChildModel(
                                "${solarVacation.month}月",
                                "${solarVacation.day}",
                                it.second,
                                "${lunarVacation.year}年${lunarVacation.monthInChinese}月${lunarVacation.dayInChinese}   周${lunarVacation.weekInChinese}",
                                "${dayCount}天"
                            )
                        )
                    }
                }
                // The year label comes from a new Lunar built at this moment, not from the lunar
                // instance used above.
                listOf(
                    PublicVacationModel(
                        "${Lunar().solar.year}年", model
                    )
                )
            }
            publicVacationSource.value = resultList.await()
        }
    }

    /**
     * Observers receive a one-element list holding the year label and the festivals that are today
     * or still ahead.
     */
    fun getPublicVacations() = publicVacationSource
}
