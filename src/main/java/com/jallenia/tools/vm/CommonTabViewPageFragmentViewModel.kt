/*
 * Pages through a class's pictures. refresh requests page 1 and replaces items; loadMore requests
 * the page after the last one that loaded and appends to items. currentPage advances only when a
 * page arrives with code 200, so a failed loadMore asks for the same page next time.
 */
package com.jallenia.tools.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jallenia.tools.base.BaseViewModel
import com.didichuxing.doraemonkit.util.ToastUtils

import kotlinx.coroutines.launch

import unnamed.ClassListApiProvider
import unnamed.ImageItem
import unnamed.PageState

class CommonTabViewPageFragmentViewModel : BaseViewModel<PageState<*>>() {
    val items = MutableLiveData<List<ImageItem>>()
     /**
      * Number of the last page that loaded successfully; starts at 1.
      */
     private var currentPage = 1
    /**
     * Sent as pageSize with every request.
     */
    private val pageSize = 20

    /** The pictures loaded so far: the first page after [refresh], more after each [loadMore]. */
    fun getImageList(): LiveData<List<ImageItem>> = items

    fun refresh(classId: Int) = load(classId, 1)

    fun loadMore(classId: Int) = load(classId, currentPage + 1)

    /** Fetches one page of the class's pictures; a failure keeps the list and still answers, so the refresh ends. */
    private fun load(classId: Int, page: Int) {
        viewModelScope.launch {
            runCatching {
                ClassListApiProvider.get().getEmoticonList(
                    hashMapOf("classId" to classId.toString(), "page" to page.toString(), "pageSize" to pageSize.toString())
                )
            }.onSuccess { response ->
                if (response.code == 200) {
                    val loaded = response.data.list.map { ImageItem(it.id.toString(), it.url, it.title) }
                    currentPage = page
                    // For example, after pages 1 and 2 of 20 items each, a page 3 reply grows the
                    // list to 60, while a new refresh cuts it back to the page 1 result.
                    items.value = if (page == 1) loaded else items.value.orEmpty() + loaded
                } else {
                    ToastUtils.showShort(response.msg)
                    // Reassigning the unchanged list still notifies observers.
                    items.value = items.value.orEmpty()
                }
            }.onFailure {
                ToastUtils.showShort("网络请求失败，请重试")
                items.value = items.value.orEmpty()
            }
        }
    }
}
