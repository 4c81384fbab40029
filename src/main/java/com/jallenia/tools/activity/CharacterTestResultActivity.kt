/*
 * Shows the result of a character test. `start` passes the answer string, and `initView` sends it
 * in a map to `characterAnalysis` on a background dispatcher. It then switches to the main thread
 * to fill the type title, the summary, the description and a characteristic list. A failed request
 * leaves the views as the layout defines them.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.adapter.CharacterTestResultAdapter
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.net.getApiLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.clickDelay as setOnSingleClickListener
import kotlinx.coroutines.withContext

/**
 * @FileName CharacterTestResultActivity
 * @Description: 性格测试结果
 */
class CharacterTestResultActivity : BaseLibActivity<BaseViewModel<*>>() {


    companion object {

        /**
         * Stores `name` under the "answers" key that the `answers` property reads back, so both
         * keys must stay the same.
         */
        fun start(context: Context, name: String, darkID: Boolean?) {
            val intent = Intent(context, CharacterTestResultActivity::class.java)
            intent.putExtra("answers", name)
            intent.putExtra("darkID", darkID)
            context.startActivity(intent)
        }

    }

    /**
     * Nothing is observed here; all of the result data arrives through the coroutine started in
     * `initView`.
     */
    override fun initDataObserver() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_character_test_result
    }

    /**
     * Reads the extra once, on first use. If it is missing, an empty string is still sent as
     * "answers".
     */
    private val answers: String by lazy {
        intent.getStringExtra("answers") ?: ""
    }

    override fun initView() {
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(isDarkFont()).init()
        val tvSummarize = findViewById<TextView>(R.id.tv_summarize)
        val tvDesc = findViewById<TextView>(R.id.tv_desc)

        findViewById<View>(R.id.must_title_back_any).setOnSingleClickListener {
            finish()
        }

        // `runCatching` wraps the request and has only an `onSuccess` branch, so any thrown error
        // is dropped without a message.
        launch(Dispatchers.IO) {
            val map = hashMapOf<String, String>()
            map["answers"] = answers
            runCatching {
                getApiLib().characterAnalysis(map)
            }.onSuccess {

                // Views can only be changed on the main thread, so every view update below runs
                // inside this block.
                withContext(Dispatchers.Main) {
                    val data = it.data
                    findViewById<TextView>(R.id.tv_type).text = data.occupation + data.alphabet
                    data.summarize.let {
                        if (!it.isNullOrEmpty()) {
                            // Inside the non-empty check, `<= 1` means exactly one item, which is
                            // shown with no separators.
                            if (it.size <= 1) {
                                tvSummarize.text = it[0].toString()
                            } else {
                                // Each item is followed by two newlines, so ["A","B"] becomes
                                // "A\n\nB\n\n", ending with a blank line.
                                val buffer = StringBuffer()
                                for (item in it) {
                                    buffer.append(item)
                                    buffer.append("\n")
                                    buffer.append("\n")
                                }
                                tvSummarize.text = buffer.toString()
                            }
                        }
                    }
                    data.desc.let {
                        if (!it.isNullOrEmpty()) {

                            if (it.size <= 1) {
                                tvDesc.text = it[0].toString()
                            } else {
                                val buffer = StringBuffer()
                                for (item in it) {
                                    buffer.append(item)
                                    buffer.append("\n")
                                    buffer.append("\n")
                                }
                                tvDesc.text = buffer.toString()
                            }

                        }
                    }
                    // Fills each item's `content` in place before the list reaches the adapter
                    // below, so this loop must run first. An empty `desc` leaves `content` as "".
                    data.characteristic?.let {
                        for (item in it) {
                            if (item.desc.size == 1) {
                                item.content = item.desc[0]
                            } else {
                                val buffer = StringBuffer()
                                for (bean in item.desc) {
                                    buffer.append(bean)
                                    buffer.append("\n")
                                    buffer.append("\n")
                                }
                                item.content = buffer.toString()
                            }
                        }
                    }

                    // The adapter is set only when characteristic is present.
                    data.characteristic?.let { list ->
                        findViewById<RecyclerView>(R.id.rv_characteristic).adapter =
                            CharacterTestResultAdapter(list)
                    }
                }
            }
        }

    }

    /**
     * Casts the raw class to the generic `BaseViewModel<*>` type, which needs an unchecked cast.
     */
    override fun getViewModelClass(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java as Class<BaseViewModel<*>>
    }
}
