/*
 * Shows a list of articles of one category, which the fragment loads from the server. newInstance
 * puts the category in the arguments, and type reads it back lazily. initView attaches the adapter
 * to the RecyclerView, and initData fetches on the IO dispatcher, then replaces the shared
 * articles list on the main thread and notifies the adapter. The adapter is handed the fragment
 * itself, and showInterAD lets it fill an ad container.
 */
package com.jallenia.tools.fragment

import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.adapter.ArticleListAdapter
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.Article
import com.jallenia.tools.net.getApiLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** One page of constellation articles of a category ("hunlian", "mingxing", …) from the server, with a feed ad row. */
class ArticlePageFragment : BaseFragment<BaseViewModel<*>>() {

    /**
     * Reads the category from the arguments and falls back to "" when the key or the arguments are
     * missing.
     */
    private val type: String by lazy { arguments?.getString("type") ?: "" }
    private val articles = ArrayList<Article>()
    /**
     * The adapter wraps the same articles list, so changing the list and notifying is enough to
     * refresh it. It is lazy because requireContext throws if the fragment is not attached.
     */
    private val adapter: ArticleListAdapter by lazy { ArticleListAdapter(requireContext(), articles, this) }

    override fun getLayoutId(): Int = R.layout.fragment_article_page

    override fun initView() {
        val list = requireView().findViewById<RecyclerView>(R.id.rv_article)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
    }

    override fun initData() {
        launch(Dispatchers.IO) {
            // runCatching swallows any request failure, so on error the list keeps its current
            // contents and nothing is shown.
            runCatching {
                getApiLib().getArticleList(hashMapOf("type" to type))
            }.onSuccess { response ->
                withContext(Dispatchers.Main) {
                    // Clearing first makes each load a replacement, not an append, and this
                    // happens on Main because the adapter reads the list there.
                    articles.clear()
                    articles.addAll(response.data)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /** Shows a feed ad in the list's ad row. */
    fun showInterAD(container: FrameLayout) {
        adStartFeed(container)
    }

    companion object {
        /**
         * The category travels in the arguments Bundle, not a constructor parameter, so it is
         * available again when the system recreates the fragment.
         */
        fun newInstance(type: String): ArticlePageFragment = ArticlePageFragment().apply {
            arguments = Bundle().apply { putString("type", type) }
        }
    }
}
