/*
 * Fetches this year's holidays and turns each entry into a SwitchAfterHoliday with parsed start
 * and end times. It then stores the whole year as JSON in KvStore and publishes the list.
 * loadFinished is set to true after every response, successful or not, so observers can stop
 * waiting; holidayList changes only on success.
 */
package com.jallenia.tools.vm

import androidx.lifecycle.MutableLiveData

import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.SwitchAfterHoliday
import com.jallenia.tools.model.YearByHoliday
import com.jallenia.tools.net.ToolsResult
import com.jallenia.tools.net.apiLib
import com.jallenia.tools.net.execute
import com.google.gson.Gson

import java.util.Calendar

import unnamed.DateParser
import unnamed.KvStore
import unnamed.PageState

class CalendarFragmentViewModel : BaseViewModel<PageState<*>>() {
    val loadFinished = MutableLiveData<Boolean>()
    val holidayList = MutableLiveData<MutableList<SwitchAfterHoliday>>()

    /**
     *  获取当年的节假日，缓存到本地并更新列表
     */
    fun getYearHoliday() {
        // The first block performs the request, and its ToolsResult is handed to the second block.
        launch({
            val paramMap = HashMap<String, String>()
            // The year comes from the device clock at call time.
            paramMap["year"] = Calendar.getInstance().get(Calendar.YEAR).toString()
            execute {
                apiLib.getYearHoliday(paramMap)
            }
        }, {
            when (it) {
                is ToolsResult.Success -> {
                    val listLocal = arrayListOf<SwitchAfterHoliday>()
                    it.data.list.forEach {
                        listLocal.add(SwitchAfterHoliday().apply {
                            name = it.name
                            // Dates must be in yyyy-MM-dd form. The stored times come from parsing
                            // startDay and endDay, while startDay is also kept as the raw string.
                            startTime = DateParser.parse(it.startDay, "yyyy-MM-dd").time
                            endTime = DateParser.parse(it.endDay, "yyyy-MM-dd").time
                            holiday = it.holiday
                            tip = it.tip
                            dayCount = it.dayCount
                            startDayWeek = it.startDayWeek
                            startDay = it.startDay
                        })
                    }
                    val yearHoliday = YearByHoliday().apply {
                        year = Calendar.getInstance().get(Calendar.YEAR)
                        list = listLocal
                    }
                    val stringData = Gson().toJson(yearHoliday)
                    // Each successful load overwrites the cache under the key holiday.
                    KvStore.put("holiday", stringData)
                    holidayList.value = listLocal
                    loadFinished.value = true
                }
                else -> {
                    // Failure and Error leave holidayList as it was.
                    loadFinished.value = true
                }
            }
        })
    }


}
