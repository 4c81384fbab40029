/*
 * Supplies five pages, each an ArticlePageFragment for one type key. These are the same keys
 * ZodiacTextDetailActivity turns into labels.
 */
package com.jallenia.tools.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.jallenia.tools.fragment.ArticlePageFragment

class ArticleViewPageAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = 5

    /**
     * An index outside 0 to 4 gets a blank Fragment.
     */
    override fun getItem(i: Int): Fragment {
        return when (i) {
            0 -> ArticlePageFragment.newInstance("hunlian")
            1 -> ArticlePageFragment.newInstance("mingxing")
            2 -> ArticlePageFragment.newInstance("yunshi")
            3 -> ArticlePageFragment.newInstance("shiye")
            4 -> ArticlePageFragment.newInstance("qita")
            else -> Fragment()
        }
    }


}
