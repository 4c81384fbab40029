package com.jallenia.tools.wifi.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.wifi.ui.adapter.SptFHHistoryModel
import unnamed.GsonUtils
import unnamed.JsonTypeToken
import unnamed.KvStore
import unnamed.PageState

/**
 * The speed test history, newest first, kept as JSON in the app's key-value store under [HISTORY_KEY]: [addHistory]
 * stores a test, [refreshHistory] publishes the stored list through [getHistory].
 */
class SpeedTestFragmentViewModel : BaseViewModel<PageState<*>>() {
    companion object {
        const val HISTORY_KEY = "speed_test_history"
    }

    private val history = MutableLiveData<MutableList<SptFHHistoryModel>>()

    fun getHistory(): LiveData<MutableList<SptFHHistoryModel>> = history

    fun addHistory(model: SptFHHistoryModel) {
        val list = stored()
        // Inserting at index 0 keeps the newest test first.
        list.add(0, model)
        // This stores the list but does not update history; refreshHistory has to run before the
        // new test shows.
        KvStore.put(HISTORY_KEY, GsonUtils.toJson(list))
    }

    fun refreshHistory() {
        history.value = stored()
    }

    private fun stored(): MutableList<SptFHHistoryModel> {
        val json = KvStore.get(HISTORY_KEY, "") as String
        // An empty or never-written key means no history.
        if (json.isEmpty()) return mutableListOf()
        // JSON that cannot be read gives an empty list. The next addHistory then stores only the
        // new test over it.
        return runCatching {
            GsonUtils.fromJson<MutableList<SptFHHistoryModel>>(json, object : JsonTypeToken<MutableList<SptFHHistoryModel>>() {}.type)
        }.getOrDefault(mutableListOf())
    }
}
