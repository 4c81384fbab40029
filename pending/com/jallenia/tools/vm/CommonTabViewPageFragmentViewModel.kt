package com.jallenia.tools.vm

import androidx.lifecycle.MutableLiveData

import com.jallenia.tools.base.BaseViewModel

import unnamed.ImageItem
import unnamed.PageState

class CommonTabViewPageFragmentViewModel : BaseViewModel<PageState<*>>() {
    val items = MutableLiveData<List<ImageItem>>()
     /**
      * Page numbers count from 1, and each page holds 20 items.
      */
     private var currentPage = 1
    private val pageSize = 20

}
