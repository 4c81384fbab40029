/*
 * Holds two labels chosen on the screen and turns them into a fixed five-row ranking on request.
 * The setters only store the labels; loadUserSpData reads both, picks one of four built-in lists
 * by exact string match and posts it to dataUserSpModel. Callers must therefore set both labels
 * before loading, because a later set has no effect until the next load.
 */
package com.jallenia.tools.vm

import androidx.lifecycle.MutableLiveData
import com.jallenia.tools.adapter.FoundUserSpModel
import com.jallenia.tools.base.BaseViewModel
import unnamed.PageState

/**
 * The user speed ranking of FoundUserSpActivity for a network type (宽带网络/移动网络) and a direction (下载榜/上传榜).
 * Each combination has a fixed ranking of rank, user, operator and speed (Mbps); an unknown label gives the empty list.
 */
class FoundUserSpViewModel : BaseViewModel<PageState<*>>() {
    /**
     * Each load posts a new list, even an empty one, so observers always replace what they show.
     */
    val dataUserSpModel = MutableLiveData<ArrayList<FoundUserSpModel>>()

    /**
     * Without either setter, a load gives the broadband download ranking.
     */
    private var networkType = "宽带网络"
    private var rankType = "下载榜"

    /** Only stores the choice; [loadUserSpData] publishes its ranking. */
    fun setNetworkType(type: String) {
        networkType = type
    }

    /**
     * Like setNetworkType, this only stores the label and publishes nothing.
     */
    fun setRankType(type: String) {
        rankType = type
    }

    /**
     * Labels are compared exactly, so any other text, such as an English label, yields an empty
     * list that clears the screen. In every ranking, rows are in rank order with falling speeds.
     * Speeds are strings, so sorting them as text would misorder them, for example putting
     * "1024.6" before "881.74" only because '1' comes before '8'.
     */
    fun loadUserSpData() {
        val data = ArrayList<FoundUserSpModel>()
        if (networkType == "宽带网络") {
            if (rankType == "下载榜") {
                data.add(FoundUserSpModel("1", "用户138****2561", "中国电信", "968.35"))
                data.add(FoundUserSpModel("2", "用户186****0937", "中国联通", "941.12"))
                data.add(FoundUserSpModel("3", "用户139****7714", "中国移动", "925.48"))
                data.add(FoundUserSpModel("4", "用户133****4086", "中国电信", "897.06"))
                data.add(FoundUserSpModel("5", "用户155****6629", "中国联通", "873.91"))
            } else if (rankType == "上传榜") {
                data.add(FoundUserSpModel("1", "用户189****3305", "中国电信", "112.64"))
                data.add(FoundUserSpModel("2", "用户131****8850", "中国联通", "108.27"))
                data.add(FoundUserSpModel("3", "用户137****1492", "中国移动", "101.83"))
                data.add(FoundUserSpModel("4", "用户153****6078", "中国电信", "96.55"))
                data.add(FoundUserSpModel("5", "用户185****2217", "中国联通", "93.40"))
            }
        } else if (networkType == "移动网络") {
            if (rankType == "下载榜") {
                data.add(FoundUserSpModel("1", "用户135****4720", "中国移动", "1024.6"))
                data.add(FoundUserSpModel("2", "用户177****3158", "中国电信", "987.25"))
                data.add(FoundUserSpModel("3", "用户156****9043", "中国联通", "952.17"))
                data.add(FoundUserSpModel("4", "用户192****5586", "中国广电", "903.38"))
                data.add(FoundUserSpModel("5", "用户150****1269", "中国移动", "881.74"))
            } else if (rankType == "上传榜") {
                data.add(FoundUserSpModel("1", "用户181****6634", "中国电信", "186.52"))
                data.add(FoundUserSpModel("2", "用户147****2079", "中国移动", "174.09"))
                data.add(FoundUserSpModel("3", "用户166****8315", "中国联通", "165.73"))
                data.add(FoundUserSpModel("4", "用户158****0492", "中国移动", "158.26"))
                data.add(FoundUserSpModel("5", "用户192****7741", "中国广电", "149.88"))
            }
        }
        // Assigning value must happen on the main thread; other threads would need postValue.
        dataUserSpModel.value = data
    }
}
