/*
 * Loads lunch-reward data from the API returned by getApiLib() and publishes each result to one of
 * four LiveData fields that the UI observes. Each public method launches a coroutine in
 * viewModelScope and wraps its request in runCatching. When the request returns, a code of 200
 * stores its data in the matching LiveData; any other code shows the server's msg as a toast. A
 * thrown failure shows a fixed toast instead. The methods share no state, so they can be called in
 * any order.
 */
package com.jallenia.tools.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.LunchBeans
import com.jallenia.tools.model.LunchRewardBean
import com.jallenia.tools.model.RedPacketCoinData
import com.jallenia.tools.model.RewardBeans
import com.jallenia.tools.net.getApiLib
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.PageState

class LunchTimeViewModel : BaseViewModel<PageState<*>>() {
    /**
     * These fields are written only after a code-200 response and are never cleared on failure, so
     * observers keep the last good value.
     */
    val lunchBeans : MutableLiveData<LunchBeans> = MutableLiveData()
    val rewardBeans : MutableLiveData<RewardBeans> = MutableLiveData()
    val lunchRewardBean : MutableLiveData<LunchRewardBean> = MutableLiveData()
    val redPacketCoinData : MutableLiveData<RedPacketCoinData> = MutableLiveData()

    fun fetchLunchList() {
        viewModelScope.launch {
            runCatching {
                // The map is empty, so the request carries no parameters.
                val hashMap = hashMapOf<String, String>()
                getApiLib().getEatList(hashMap)
            }.onSuccess {
                if (it.code == 200) {
                    lunchBeans.value = it.data
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }.onFailure {
                ToastUtils.showShort("网络请求失败，请重试")
            }
        }
    }

    /**
     * onOk(true) runs only after lunchRewardBean has been set, so the callback can read the new
     * value; a non-200 code or a thrown exception gives onOk(false).
     */
    fun loadLunchRewardTime(onOk: (Boolean) -> Unit) {
        viewModelScope.launch {
            runCatching {
                val hashMap = hashMapOf<String, String>()
                getApiLib().getEatSing(hashMap)
            }.onSuccess {
                if (it.code == 200) {
                    lunchRewardBean.value = it.data
                    onOk(true)
                } else {
                    ToastUtils.showShort(it.msg)
                    onOk(false)
                }
            }.onFailure {
                ToastUtils.showShort("网络请求失败，请重试")
                onOk(false)
            }
        }
    }

    fun fetchDoubleGold(doublePointSecret: String) {
        viewModelScope.launch {
            runCatching {
                // The secret is the request's only parameter.
                val hashMap = hashMapOf("doublePointSecret" to doublePointSecret)
                getApiLib().getDoubleCoin(hashMap)
            }.onSuccess {
                if (it.code == 200) {
                    redPacketCoinData.value = it.data
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }.onFailure {
                ToastUtils.showShort("网络请求失败，请重试")
            }
        }
    }

    fun receiveReward(type :String) {
        // This runs on Dispatchers.IO rather than the main thread, so the result is published with
        // postValue, which delivers it to observers on the main thread later, instead of assigning
        // value.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val hashMap = hashMapOf("type" to type)
                getApiLib().addEatInfo(hashMap)
            }.onSuccess {
                if (it.code == 200) {
                    rewardBeans.postValue(it.data)
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }.onFailure {
                ToastUtils.showShort("网络请求失败，请重试")
            }
        }
    }
}
