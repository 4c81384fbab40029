/*
 * Fetches "today in history" events for the device's current month and day and shows them as one
 * dated group in a list. initView starts the request on the IO dispatcher. Only a response whose
 * code is 200 reaches the main thread, where the adapter is built with an item layout chosen from
 * the arguments.
 */
package com.jallenia.tools.fragment

import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.adapter.TodayInHistoryAdapter
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.TodayInHistoryData
import com.jallenia.tools.net.apiLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * 历史上的今天卡片。
 */
class TodayHistoryFragment : BaseFragment<BaseViewModel<*>>() {

    override fun initView() {
        fetchHistory()
    }

    override fun initData() {}

    override fun getLayoutId(): Int {
        return R.layout.layoutId2131493143
    }

    private fun fetchHistory() {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1; on March 5 this gives "3" and "5", without
        // zero padding.
        val month = (calendar.get(Calendar.MONTH) + 1).toString()
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        launch(Dispatchers.IO) {
            // Any exception from the request becomes null, and the code check below then drops it,
            // leaving the list unfilled.
            val result = runCatching {
                apiLib.todayInHistory(HashMap<String, String>().apply {
                    put("month", month)
                    put("day", day)
                })
            }.getOrNull()
            if (result?.code != 200) return@launch
            withContext(Dispatchers.Main) {
                // The fragment's view may be gone by the time the response arrives, in which case
                // nothing is shown.
                val recyclerView = view?.findViewById<RecyclerView>(R.id.today_history_recycler) ?: return@withContext
                // The group title is built as month plus 月 and day plus 日, e.g. "3月5日".
                recyclerView.adapter = TodayInHistoryAdapter(
                    mutableListOf(TodayInHistoryData("${month}月${day}日", result.data)),
                    itemLayoutRes()
                )
            }
        }
    }

    private fun itemLayoutRes(): Int {
        // getInt returns 0 for a missing key, so 0 means no explicit item layout; then STYLE 2
        // picks one layout, and any other value, including a missing one, picks the other.
        var layoutRes = arguments?.getInt("ITEM_RES_ID") ?: 0
        if (layoutRes == 0) {
            layoutRes = if ((arguments?.getInt("STYLE") ?: 0) == 2) {
                R.layout.layoutId2131493179
            } else {
                R.layout.layoutId2131493178
            }
        }
        return layoutRes
    }

    companion object {}
}
