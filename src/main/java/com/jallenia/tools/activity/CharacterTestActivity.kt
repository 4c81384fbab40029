/*
 * Runs a paged questionnaire whose questions come from apiLib and fill a horizontal RecyclerView
 * that settles one page at a time. currentIndex tracks the page the Next button has reached and is
 * compared with the adapter's selected position, so the user can advance only after answering that
 * page. Each advance appends the selection. On the last page the collected option text goes to
 * CharacterTestResultActivity and this screen finishes. onResume shows a dialog once per instance.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.adapter.CharacterTestAdapter
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.CharacterQuestion
import com.jallenia.tools.net.apiLib
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DialogHelper
import unnamed.ToastUtils2
import unnamed.clickDelay as clickWithDebounce
import java.util.HashMap

class CharacterTestActivity : BaseLibActivity<BaseViewModel<*>>() {
    override fun getViewModelClass() = BaseViewModel::class.java
    override fun getLayoutId(): Int = R.layout.activity_character_test

    /**
     * Starts empty; loadsData replaces the list once the request returns.
     */
    private val adapter by lazy {
        CharacterTestAdapter(questions = arrayListOf<CharacterQuestion>())
    }

    /**
     * Changes only in onNextClick, which pre-increments it as it scrolls forward.
     */
    private var currentIndex = 0


    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(R.id.title_bar)
            .dTyoHSVH(R.id.title_bar)
            .statusBarDarkFont(isDarkFont())
            .init()

        val rv = findViewById<RecyclerView>(R.id.rv_character_test)
        findViewById<View>(R.id.must_title_back_any).clickWithDebounce { finish() }
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rv.layoutManager = manager
        // The snap helper makes each question settle as a whole page instead of scrolling freely.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(rv)
        rv.adapter = adapter
        findViewById<View>(R.id.tv_next).setOnClickListener {
            onNextClick(rv, it)
        }
        loadsData()
    }

    override fun initDataObserver() {}

    // On the last question opens the result page, otherwise pages to the next question
    private fun onNextClick(rv: RecyclerView, view: View) {
        // With 12 questions, index 11 gives 11 + 1 == 12 and takes the result branch; every
        // earlier index takes the else branch.
        if (currentIndex + 1 == adapter.data.size) {
            // An answer is required: the adapter's selected position must equal the current page.
            if (currentIndex != adapter.getSelectedPosition()) {
                ToastUtils2.showToast("请选择答案")
                return
            }
            adapter.appendSelectedOption()
            CharacterTestResultActivity.start(
                this@CharacterTestActivity,
                adapter.getOptionsText(),
                isDarkFont()
            )
            finish()
        } else {
            if (currentIndex != adapter.getSelectedPosition()) {
                ToastUtils2.showToast("请选择答案")
                return
            }
            // The pre-increment makes the scroll target the next page, and the same new index is
            // used for the last-page check below. For example, moving from index 10 to 11 of 12
            // relabels the button.
            rv.smoothScrollToPosition(++currentIndex)
            adapter.appendSelectedOption()
            if (currentIndex + 1 == adapter.data.size) {
                (view as TextView).text = "点击查询"
            }
        }
    }

    /**
     * Guards onResume so the dialog appears only on the first resume of this instance.
     */
    private var isShowPop = false
    override fun onResume() {
        super.onResume()
        if (!isShowPop) {
            isShowPop = true
            DialogHelper.show(this)
        }
    }

    private fun loadsData() {
        launch(Dispatchers.IO) {
            val param = HashMap<String, String>()
            param["level"] = "12"
            // A failed request is absorbed, so the list stays empty and no error is shown.
            val result = runCatching { apiLib.getCharacter(param) }
            result.getOrNull()?.let { result ->
                withContext(Dispatchers.Main) {
                    // The list is replaced on the main thread because the adapter drives the
                    // visible RecyclerView.
                    adapter.setList(result.data)
                }
            }
        }
    }


    companion object {
        /**
         * "layoutResID" is added only when layoutId is non-null; "darkID" is always added.
         */
        fun startActivity(context: Context, @LayoutRes layoutId: Int?, darkId: Boolean) {
            val intent = Intent(context, CharacterTestActivity::class.java)
            layoutId?.let { intent.putExtra("layoutResID", it) }
            intent.putExtra("darkID", darkId)
            context.startActivity(intent)
        }
    }
}
