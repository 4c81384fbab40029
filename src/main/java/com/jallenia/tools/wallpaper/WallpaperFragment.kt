/*
 * Shows wallpaper categories as tabs above a ViewPager2, with one WallpaperVideoFragment page per
 * category id. On each resume, loadTabText fetches the category list on the IO dispatcher unless
 * items already has entries. It then switches to Main to append to items, add one tab per
 * category, wire pager and tabs together, and hide the empty view. A non-200 code shows a toast
 * and the empty view, while a thrown error shows only the empty view. The adapter reads items, so
 * the list must be filled before setupPagerAndTabs attaches it.
 */
package com.jallenia.tools.wallpaper

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.net.BaseResponse
import com.didichuxing.doraemonkit.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.NetworkUtils2
import unnamed.RetrofitClient
import unnamed.WallpaperClass

class WallpaperFragment : BaseLazyFragment<BaseViewModel<*>>() {

    /**
     * Stays -1 unless the fragment arguments carry "TYPE_KEY".
     */
    private var type: Int = -1
    private var isBlack = 0;
    /**
     * Backs both the tabs and the adapter, so list index, tab index and page index all match.
     */
    private val items = ArrayList<WallpaperClass>()
    override fun useEventBus() = false

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_wallpaper
    }

    override fun initView() {

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(view?.findViewById(R.id.title_bar))
            .init()

        if (arguments != null) {
            type = requireArguments().getInt("TYPE_KEY", -1)
            isBlack = requireArguments().getInt("IS_BALCK", 0)
        }
    }

    override fun initData() {

    }

    override fun lazyLoad() {

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; if a fetch left items empty, the next resume tries again.
        loadTabText()
    }

    private fun setupPagerAndTabs() {
        // Attached only after items is filled, because getItemCount and createFragment read it
        // directly.
        view?.findViewById<ViewPager2>(R.id.view_pager)?.adapter = ViewPager2Adapter()
        view?.findViewById<ViewPager2>(R.id.view_pager)?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Swiping a page selects the tab at the same index, keeping the strip in step with the
            // pager.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                view?.findViewById<TabLayout>(R.id.tab_layout)
                    ?.selectTab(view?.findViewById<TabLayout>(R.id.tab_layout)?.getTabAt(position), true)
            }
        })

        view?.findViewById<TabLayout>(R.id.tab_layout)?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tapping a tab moves the pager to that tab's index, mirroring the page callback
                // above.
                view?.findViewById<ViewPager2>(R.id.view_pager)?.currentItem =
                    view?.findViewById<TabLayout>(R.id.tab_layout)?.selectedTabPosition!!

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    inner class ViewPager2Adapter : FragmentStateAdapter(this@WallpaperFragment) {

        override fun createFragment(position: Int): Fragment {
            return WallpaperVideoFragment.newInstance(items[position].id, false, 2)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Shows the empty view when isEmpty is true, with a no-data or a no-network image and text
     * chosen by the current connection; otherwise hides it. Visibility is only written when it
     * differs from the wanted state.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            if (view?.findViewById<View>(R.id.empty_view)?.visibility != View.VISIBLE)
                view?.findViewById<View>(R.id.empty_view)?.visibility = View.VISIBLE
            if (NetworkUtils2.isNetworkConnected(requireContext())) {
                view?.findViewById<View>(R.id.empty_view)?.findViewById<ImageView>(R.id.iv_empty)
                    ?.setImageResource(R.mipmap.ic_empty_no_data)
                view?.findViewById<View>(R.id.empty_view)?.findViewById<TextView>(R.id.tv_empty)?.text =
                    view?.findViewById<View>(R.id.empty_view)?.context?.getText(R.string.empty_no_data)
            } else {
                view?.findViewById<View>(R.id.empty_view)?.findViewById<TextView>(R.id.tv_empty)?.text =
                    view?.findViewById<View>(R.id.empty_view)?.context?.getText(R.string.empty_no_network)
                view?.findViewById<View>(R.id.empty_view)?.findViewById<ImageView>(R.id.iv_empty)
                    ?.setImageResource(R.mipmap.ic_empty_no_network)
            }
        } else {
            if (view?.findViewById<View>(R.id.empty_view)?.visibility != View.GONE)
                view?.findViewById<View>(R.id.empty_view)?.visibility = View.GONE
        }
    }

    private fun loadTabText(){
        // Tabs are only fetched while none have been loaded yet
        if (items.size != 0){
            return
        }
        // The request runs off the main thread, and all view and list changes are applied inside
        // the withContext(Dispatchers.Main) blocks below.
        launch(Dispatchers.IO) {
            kotlin.runCatching {
                RetrofitClient.classListApi.getWallpaperClassList(HashMap())
            }.onSuccess {
                  withContext(Dispatchers.Main){
                      // For example, a 200 reply with three categories gives three entries in
                      // items, three tabs and three pages.
                      if (it.code == 200) {
                          for (item in it.data.list) {
                              items.add(WallpaperClass(item.id,item.name,item.cover,item.count))
                              val tab = view?.findViewById<TabLayout>(R.id.tab_layout)?.newTab()?.setText(item.name)
                              if (tab != null) {
                                  view?.findViewById<TabLayout>(R.id.tab_layout)?.addTab(tab)
                              }
                          }
                          setupPagerAndTabs()
                          updateEmptyState(false)
                      } else {
                          // Uses the server message when present; otherwise the toast shows a
                          // fixed text with the response code appended.
                          if (!TextUtils.isEmpty(it.msg)){
                              ToastUtils.showShort(it.msg)
                          }else{
                              ToastUtils.showShort("请求服务失败！${it.code}")
                          }
                          updateEmptyState(true)
                      }
                  }
            }.onFailure {
                // Any exception from the request lands here, and updateEmptyState picks the
                // no-network or no-data variant from the live connection check.
                withContext(Dispatchers.Main){
                    updateEmptyState(true)
                }
            }
        }
    }

    companion object {

    }

}
