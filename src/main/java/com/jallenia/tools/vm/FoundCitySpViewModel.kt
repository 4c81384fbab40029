/*
 * Serves a hard-coded top-eight province speed ranking to a screen through LiveData. Callers set
 * the network and ranking type, then call loadCities, which picks one of four fixed tables from
 * those two strings and posts it to cityList, where observers reach it via getCityList. Changing
 * either setting shows nothing until loadCities runs again.
 */
package com.jallenia.tools.vm

import androidx.lifecycle.MutableLiveData
import com.jallenia.tools.adapter.FoundCitySpModel
import com.jallenia.tools.base.BaseViewModel
import unnamed.PageState

class FoundCitySpViewModel : BaseViewModel<PageState<*>>() {
    /**
     * Holds the last list built by loadCities and stays unset until the first load.
     */
    private val cityList = MutableLiveData<ArrayList<FoundCitySpModel>>()
    /**
     * Starts on the broadband and download values, so a load before any setter call yields the
     * first table.
     */
    private var network = "宽带网络"
    private var rankType = "下载榜"
    
    /**
     * Accepts any string, but only the two values compared in loadCities select data.
     */
    fun setNetwork(net: String) {
        this.network = net
    }

    fun setRankType(dlAndUp: String) {
        this.rankType = dlAndUp
    }

    // Publishes a fixed ranking for the selected network type and direction
    fun loadCities() {
        // Each entry carries rank, province name and a speed figure, all as strings, added in rank
        // order.
        val data = ArrayList<FoundCitySpModel>()
        // Exact string matches: an unmatched network or ranking type falls through and publishes
        // an empty list instead of keeping the previous one.
        if (network == "宽带网络") {
            if (rankType == "下载榜") {
                data.add(FoundCitySpModel("1", "山西", "118.67"))
                data.add(FoundCitySpModel("2", "辽宁", "118.54"))
                data.add(FoundCitySpModel("3", "吉林", "116.97"))
                data.add(FoundCitySpModel("4", "黑龙江", "111.83"))
                data.add(FoundCitySpModel("5", "上海", "106.04"))
                data.add(FoundCitySpModel("6", "福建", "98.12"))
                data.add(FoundCitySpModel("7", "浙江", "96.83"))
                data.add(FoundCitySpModel("8", "湖北", "95.99"))
            } else if (rankType == "上传榜") {
                data.add(FoundCitySpModel("1", "内蒙古", "65.8"))
                data.add(FoundCitySpModel("2", "宁夏", "60.76"))
                data.add(FoundCitySpModel("3", "河北", "57.09"))
                data.add(FoundCitySpModel("4", "河南", "55.76"))
                data.add(FoundCitySpModel("5", "江西", "54.58"))
                data.add(FoundCitySpModel("6", "天津", "53.53"))
                data.add(FoundCitySpModel("7", "广西", "51.71"))
                data.add(FoundCitySpModel("8", "吉林", "49.11"))
            }
        } else if (network == "移动网络") {
            if (rankType == "下载榜") {
                data.add(FoundCitySpModel("1", "浙江", "217.1"))
                data.add(FoundCitySpModel("2", "山西", "108.56"))
                data.add(FoundCitySpModel("3", "江苏", "102.59"))
                data.add(FoundCitySpModel("4", "北京", "95.07"))
                data.add(FoundCitySpModel("5", "福建", "93.8"))
                data.add(FoundCitySpModel("6", "上海", "87.08"))
                data.add(FoundCitySpModel("7", "山东", "79.53"))
                data.add(FoundCitySpModel("8", "安徽", "79.22"))
            } else if (rankType == "上传榜") {
                data.add(FoundCitySpModel("1", "天津", "42.25"))
                data.add(FoundCitySpModel("2", "浙江", "41.47"))
                data.add(FoundCitySpModel("3", "宁夏", "38.34"))
                data.add(FoundCitySpModel("4", "河南", "37.99"))
                data.add(FoundCitySpModel("5", "黑龙江", "37.96"))
                data.add(FoundCitySpModel("6", "山东", "37.45"))
                data.add(FoundCitySpModel("7", "河北", "37.26"))
                data.add(FoundCitySpModel("8", "山西", "37.19"))
            }
        }
        // Setting value directly must happen on the main thread, so loadCities has to be called
        // there.
        cityList.value = data
    }

    /**
     * Returns the same instance on every call, so an observer registered once sees every later
     * load.
     */
    fun getCityList(): MutableLiveData<ArrayList<FoundCitySpModel>> {
        return cityList
    }
}
