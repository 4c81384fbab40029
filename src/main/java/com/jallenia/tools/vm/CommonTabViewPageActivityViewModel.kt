/*
 * Loads the list of classes from the class-list API on each loadData call and publishes them as
 * ClassItem entries in items. A response code other than 200 shows the server message as a toast.
 * A thrown exception shows a generic network-failure toast. In both cases items keeps its previous
 * value.
 */
package com.jallenia.tools.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jallenia.tools.base.BaseViewModel
import com.didichuxing.doraemonkit.util.ToastUtils

import kotlinx.coroutines.launch

import unnamed.ClassItem
import unnamed.ClassListApiProvider
import unnamed.PageState

class CommonTabViewPageActivityViewModel : BaseViewModel<PageState<*>>() {
    val items = MutableLiveData<List<ClassItem>>()

    fun loadData() {

        viewModelScope.launch {
            runCatching {
                val api = ClassListApiProvider.get()
                val params = hashMapOf<String, String?>()
                // Sent with an empty parameter map.
                api.getEmoticonClassList(params)
            }.onSuccess { response ->
                if (response.code == 200) {
                    val responseBean = response.data
                    val list = arrayListOf<ClassItem>()
                    // Each record becomes a ClassItem with its id turned into a string.
                    responseBean.records.forEach { record ->
                        list.add(
                            ClassItem(
                                id = record.id.toString(),
                                name = record.name,
                            )
                        )
                    }
                    items.value = list
                } else {
                    ToastUtils.showShort(response.msg)
                }

            }.onFailure {
                ToastUtils.showShort("网络请求失败，请重试")
            }

        }
    }
}
