package com.jallenia.tools.vm

import androidx.lifecycle.MutableLiveData
import com.jallenia.tools.adapter.FoundUserSpModel
import com.jallenia.tools.base.BaseViewModel
import unnamed.PageState

/**
 * The user speed ranking of FoundUserSpActivity for a network type (宽带网络/移动网络) and a direction (下载榜/上传榜).
 * The first commit holds no user speed figures and no server call for them, so every ranking is empty.
 */
class FoundUserSpViewModel : BaseViewModel<PageState<*>>() {
    val dataUserSpModel = MutableLiveData<ArrayList<FoundUserSpModel>>()

    private var networkType = "宽带网络"
    private var rankType = "下载榜"

    /** Only stores the choice; [loadUserSpData] publishes its ranking. */
    fun setNetworkType(type: String) {
        networkType = type
    }

    fun setRankType(type: String) {
        rankType = type
    }

    fun loadUserSpData() {
        dataUserSpModel.value = ArrayList()
    }
}
