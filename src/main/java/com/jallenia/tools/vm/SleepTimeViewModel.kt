/*
 * Loads sleep-earning reward data and requests doubled coin rewards through the API, publishing
 * successful results into LiveData that observers read via the getters. Each request runs in
 * viewModelScope. A response code of 200 updates the matching LiveData, any other code shows the
 * server message as a toast, and a thrown exception shows a fixed network-failure toast.
 */
package com.jallenia.tools.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.RedPacketCoinData
import com.jallenia.tools.model.SleepRewardBean
import com.jallenia.tools.net.getApiLib
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.launch
import unnamed.PageState
import java.util.HashMap

class SleepTimeViewModel : BaseViewModel<PageState<*>>() {

    //睡眠赚钱奖励
    private val sleepReward  = MutableLiveData<SleepRewardBean?>()
    fun getSleepReward() = sleepReward

    //睡眠赚钱奖励加倍
    private val redPacketCoin  = MutableLiveData<RedPacketCoinData?>()
    fun getRedPacketCoin() = redPacketCoin


    fun getDoubleGold(doublePointSecret: String) {
        viewModelScope.launch {
           runCatching {
                val map = HashMap<String, String>()
                map["doublePointSecret"] = doublePointSecret
                // The getDoubleCoin response becomes the runCatching result, so onSuccess receives
                // it only when the call did not throw.
                getApiLib().getDoubleCoin(map)

            }.onSuccess {
                if (it.code == 200) {
                    redPacketCoin.value = it.data
                } else {
                        ToastUtils.showShort(it.msg)

                }
            }.onFailure {
                ToastUtils.showShort("网络请求失败，请重试")

            }
        }

    }

    fun getSleepTime(){
        viewModelScope.launch {
            runCatching {
                val map = HashMap<String, String>()
                // Sends an empty parameter map.
                getApiLib().getSleepSing(map)

                }.onSuccess {
                   if (it.code == 200) {
                            sleepReward.value = it.data

                   } else {
                            ToastUtils.showShort(it.msg)

                   }
            }.onFailure {
                ToastUtils.showShort("网络请求失败，请重试")

            }
        }

    }

}
