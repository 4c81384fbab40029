/*
 * Checks the constellation page against the test server. The page's data is compared with what
 * `apiLib` returns for the same query, called directly with `runBlocking`. A constellation picked
 * in the dialog stays picked on a newly built page. Its article row and its love topic open the
 * matching detail screens. The article page test checks that both rows of a two-article answer are
 * shown. `openPage` waits until the star name has been bound, which means the first request has
 * been answered.
 */
package com.jallenia.tools.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import com.jallenia.tools.activity.TipsDetailActivity
import com.jallenia.tools.activity.ZodiacTextDetailActivity
import com.jallenia.tools.model.StarInfo
import com.jallenia.tools.model.Article
import com.jallenia.tools.net.apiLib
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.jallenia.tools.ToolServerRule
import org.junit.Rule
import com.jallenia.power.waitOnMainLooper

@RunWith(AppTestRunner::class)
class YunShiFragmentTest {
    @get:Rule
    val tools = ToolServerRule()
    private val server get() = tools.server

    /**
     * Uses `waitOnMainLooper`'s defaults for the time limit and the poll step.
     */
    private fun waitFor(condition: () -> Boolean) = waitOnMainLooper(condition = condition)

    /** A host screen showing the constellation page, once its first data has arrived. */
    private fun openPage(): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, YunShiFragment()).commitNow()
        // The name view is empty until the first answer has been bound, so a non-empty name shows
        // the page has its data.
        waitFor { host.findViewById<TextView>(R.id.must_star_name_tv).text.isNotEmpty() }
        return host
    }

    private fun shown(host: AppCompatActivity, id: Int) = host.findViewById<TextView>(id).text.toString()

    @Test
    fun aChosenConstellationShowsItsFortuneStaysChosenAndItsArticlesOpen() {
        val first = openPage()
        assertEquals("白羊座", shown(first, R.id.must_star_name_tv))

        first.findViewById<View>(R.id.must_switch_constellation_any).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = dialog.findViewById<RecyclerView>(R.id.rv_constellation)
        // Position 1 in the dialog's grid is 金牛座, and 白羊座 is the starting choice. The choice only
        // applies once it is confirmed.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { shown(first, R.id.must_star_name_tv) == "金牛座" }

        // Makes the same request the page makes, so the asserts compare with whatever the server
        // returns for 金牛座 rather than with copied values.
        val expected: StarInfo = runBlocking { apiLib.getStarList(hashMapOf("consName" to "金牛座")) }.data[0]
        assertEquals(expected.summary, shown(first, R.id.must_summary_tv))
        assertEquals(expected.match, shown(first, R.id.must_constellation_tv))
        // `RatingBar.rating` is a `Float`, so the `work` score is converted before comparing.
        assertEquals(expected.work.toFloat(), first.findViewById<android.widget.RatingBar>(R.id.must_work_rating).rating)

        // A new page (the app restarted) shows the constellation chosen before.
        val again = openPage()
        // A new activity and a new fragment still show 金牛座, so the choice is stored outside the
        // page instance.
        assertEquals("金牛座", shown(again, R.id.must_star_name_tv))

        val read = again.findViewById<RecyclerView>(R.id.must_star_read_rv)
        // Idles so the article list has laid out its rows before row 0 is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        read.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(ZodiacTextDetailActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        val article = expected.readList[0]
        // The detail title is built from the constellation name, and the subtitle and body come
        // from the first article in `readList`.
        assertEquals("金牛座的明星", shown(detail, R.id.must_title_tv))
        assertEquals(article.title, shown(detail, R.id.must_sub_title_tv))
        assertEquals(article.content, shown(detail, R.id.must_content_tv))

        // A topic opens the chosen constellation's tip.
        again.findViewById<View>(R.id.must_tip_love_any).performClick()
        val tips = Robolectric.buildActivity(TipsDetailActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        assertEquals("金牛座的爱情", shown(tips, R.id.must_title_tv))
        // The tip content is loaded after the screen opens, so the test polls for it.
        waitFor { shown(tips, R.id.must_content_tv) == "金牛座爱情：慢热长情，一旦认定便很专一" }
    }

    @Test
    fun anArticlePageOfTwoArticlesShowsBoth() {
        val expected: List<Article> = runBlocking { apiLib.getArticleList(hashMapOf("type" to "hunlian")) }.data
        // Asserts the server's answer size first, so the row check below really covers two
        // articles.
        assertEquals(2, expected.size)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ArticlePageFragment.newInstance("hunlian")).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.rv_article)
        waitFor { list.childCount > 0 }
        // Scrolled to the end, so that every row the list counts is laid out.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        // Reads only the attached rows. After the scroll this must be every row, in adapter order,
        // to equal the server's titles.
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_article_title).text.toString() }
        assertEquals(expected.map { it.title }, titles)
    }
}
