/*
 * Checks the found page's ranking screens against the data they list, by opening each one as a
 * user would. openRanking hosts the found fragment in a bare activity, taps an entry and builds
 * the screen that the tap started. rows reads the items straight from a list's adapter. The tests
 * compare those items, the first bound row's views, the rank fills after scrolling, and the list
 * after a filter is picked from a popup.
 */
package com.jallenia.tools.fragment

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.power.AppTestRunner
import com.jallenia.tools.R
import com.jallenia.tools.activity.FoundCitySpActivity
import com.jallenia.tools.activity.FoundRouterActivity
import com.jallenia.tools.activity.FoundUserSpActivity
import com.jallenia.tools.adapter.FoundCitySpModel
import com.jallenia.tools.adapter.FoundRouterSpModel
import com.jallenia.tools.adapter.FoundUserSpModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class FoundFragmentTest {

    /** The found page in a host screen, as a tab shows it, and the ranking screen its entry opens. */
    private fun <T : Activity> openRanking(entry: Int, type: Class<T>): T {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, FoundFragment()).commitNow()
        // Runs any work the fragment posted to the main thread before the entry is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        host.findViewById<View>(entry).performClick()
        // Robolectric only records the started intent, so building the activity from it gives the
        // ranking screen the extras that the tap put in.
        return Robolectric.buildActivity(type, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * Type erasure means M is not checked here; a wrong M fails only where an item is used as one.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <M> rows(activity: Activity, list: Int): List<M> =
        (activity.findViewById<RecyclerView>(list).adapter as BaseQuickAdapter<M, *>).data

    @Test
    fun theRouterRankingListsTheTenBrandsInOrder() {
        val ranking = openRanking(R.id.found_router, FoundRouterActivity::class.java)
        assertEquals(listOf("鲲鹏无限", "小米", "华硕", "捷稀", "水星", "腾达", "斐讯", "迅捷", "中兴", "蜂联"),
            rows<FoundRouterSpModel>(ranking, R.id.rv_list).map { it.name })
        val first = ranking.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0)
        assertEquals("1", first.findViewById<TextView>(R.id.tv_rank).text.toString())
        assertEquals("8.75分", first.findViewById<TextView>(R.id.tv_point).text.toString())
    }

    @Test
    fun scrolledToTheEndOnlyTheTopThreeRouterRanksAreFilledBlue() {
        val list = openRanking(R.id.found_router, FoundRouterActivity::class.java).findViewById<RecyclerView>(R.id.rv_list)
        repeat(60) { list.scrollBy(0, 40) } // row by row, as a finger does, so that rows that left the top come back below
        shadowOf(Looper.getMainLooper()).idle()
        val blue = Color.parseColor("#1B74FF")
        // Only rows laid out after the scroll are children, so the check covers rows that were
        // recycled on the way down.
        for (i in 0 until list.childCount) {
            val rank = list.getChildAt(i).findViewById<TextView>(R.id.tv_rank)
            // A background that is not a GradientDrawable gives null, which counts as not blue.
            val fill = (rank.background as? GradientDrawable)?.color?.defaultColor
            assertEquals("rank ${rank.text}", rank.text.toString().toInt() <= 3, fill == blue)
        }
    }

    @Test
    fun aProvinceFilterChangesTheProvinceList() {
        val ranking = openRanking(R.id.found_city_sp, FoundCitySpActivity::class.java)
        assertEquals("山西", rows<FoundCitySpModel>(ranking, R.id.rv_list)[0].str2)

        ranking.findViewById<View>(R.id.tv_network_type).performClick()
        // Tapping the type label opens a popup, and picking its bottom choice switches the label
        // to 移动网络 and changes the province list.
        shadowOf(ranking.application).latestPopupWindow.contentView.findViewById<View>(R.id.tv_btm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("移动网络", ranking.findViewById<TextView>(R.id.tv_network_type).text.toString())
        assertEquals(listOf("浙江", "山西", "江苏", "北京", "福建", "上海", "山东", "安徽"),
            rows<FoundCitySpModel>(ranking, R.id.rv_list).map { it.str2 })
    }

    @Test
    fun theUserRankingShowsItsFirstRowForBroadbandDownloads() {
        val ranking = openRanking(R.id.found_user_sp, FoundUserSpActivity::class.java)
        assertEquals(FoundUserSpModel("1", "用户138****2561", "中国电信", "968.35"),
            rows<FoundUserSpModel>(ranking, R.id.recycler_view)[0])
        val first = ranking.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
        assertEquals("用户138****2561", first.findViewById<TextView>(R.id.tv_column2).text.toString())
    }
}
