/*
 * Shows a swipeable full-screen pager of head images and saves the current one on request. The
 * URLs, ids and start index arrive as intent extras written by start. initView reads them, builds
 * one fragment per URL into the pager, and reports each page selection to the base class's message
 * handler after a delay. The save button first runs a reward video ad; its download callback
 * derives a file name from the current URL, starts a download through the shared download manager,
 * then toasts and opens a preview once the file is in the wallpaper directory.
 */
package com.jallenia.tools.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.tools.R
import com.jallenia.tools.adapter.FragmentAdapter
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.fragment.HeadBrowseFragment
import com.jallenia.tools.wallpaper.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdInitializer
import unnamed.AdLoader
import unnamed.AriaDownloadManager
import unnamed.DownloadCallback
import unnamed.ImagePreviewer
import unnamed.NullProvider
import unnamed.PermissionHelper
import unnamed.clickDelay
import unnamed.WallpaperHelper
import java.io.File
import java.net.URL

class HeadImageBrowseActivity :
    BaseLibActivity<BaseViewModel<*>>(){
        companion object {
            /**
             * Packs the arguments under the same keys initView reads back and starts the screen
             * for a result with request code 10100. The index should lie within urlList, and
             * urlIdList should run parallel to urlList, since both are read at the same pager
             * position.
             */
            fun start(
                activity: Activity,
                urlList: Array<String>,
                urlIdList: Array<String>,
                index: Int,
                isAd: Boolean,
                wxShare: Boolean
            ) {
                val intent = Intent(activity, HeadImageBrowseActivity::class.java).apply {
                    putExtra("GOTO_HEAD_INDEX_KEY", index)
                    putExtra("GOTO_HEAD_LIST_KEY", urlList)
                    putExtra("GOTO_HEAD_ID_LIST_KEY", urlIdList)
                    putExtra("GOTO_HEAD_IS_AD_KEY", isAd)
                    putExtra("GOTO_HEAD_WX_SHARE", wxShare)
                }
                activity.startActivityForResult(intent, 10100)
            }
        }
    private lateinit var headPager: ViewPager2

    private var initialIndex = 0//传递过来的初始index
    private var currentPage = 0//当前的页面索引
    /**
     * Stays at 4 when the intent carries no GOTO_HEAD_TYPE_KEY, which start does not write.
     */
    private var headType = 4 //头像类型
    private var isAd = false
    private var wxShare = false
    /**
     * Set by the download callback so that repeated calls from a single click start only one
     * download; each click clears it again.
     */
    private var downloading = false
    private var adapter: FragmentAdapter? = null
    private var imageUrls: Array<String>? = null//传递过来的图片urls
    private var imageIds: Array<String>? = null//传递过来的图片ids
    private var loadingDialog : LoadingDialog ?= null

    override fun getLayoutId() = R.layout.activity_head_browse

    override fun getViewModelClass(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {}

    override fun initView() {
        // The download manager is set up with this activity before any download can be requested.
        AriaDownloadManager.instance.initDownload(this)
        headPager = findViewById(R.id.must_head_pager_vp2)
        loadingDialog = LoadingDialog(this)
        imageUrls = intent.getStringArrayExtra("GOTO_HEAD_LIST_KEY")
        imageIds = intent.getStringArrayExtra("GOTO_HEAD_ID_LIST_KEY")
        initialIndex = intent.getIntExtra("GOTO_HEAD_INDEX_KEY",0)
        headType = intent.getIntExtra("GOTO_HEAD_TYPE_KEY", 4)
        isAd = intent.getBooleanExtra("GOTO_HEAD_IS_AD_KEY",false)
        wxShare = intent.getBooleanExtra("GOTO_HEAD_WX_SHARE",false)
        currentPage = initialIndex
        adapter = FragmentAdapter(this@HeadImageBrowseActivity)
        if (imageUrls != null) {
            // Each URL gets one fragment at its own position, with item id index * 10, so the ids
            // run 0, 10, 20 and stay distinct.
            imageUrls!!.forEachIndexed { index, url ->
                adapter?.addFragment(HeadBrowseFragment.Companion.newInstance(url),index, index * 10L)
            }
            // Keeps at most two pages alive on each side. With one or two images the limit equals
            // the item count; for example, 2 images give a limit of 2.
            if (imageUrls!!.size > 2) {
                headPager.offscreenPageLimit = 2
            } else {
                headPager.offscreenPageLimit = adapter!!.itemCount
            }
        }
        headPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
                // Posts message what 1 with the selected position as arg1, delivered 500 ms later,
                // while currentPage takes the new position at once.
                getMessageHandler().sendMessageDelayed(getMessageHandler().obtainMessage(1,position, 0),
                    500L
                )
            }
        })
        headPager.adapter = adapter
        headPager.setCurrentItem(initialIndex)
        findViewById<View>(R.id.close_img).setOnClickListener { onBackPressed() }
        // The download icon is visible only when wxShare is true.
        findViewById<View>(R.id.download_img).visibility = if (!wxShare) View.GONE else View.VISIBLE
        //下载
        findViewById<View>(R.id.download_img).setOnClickListener {
            val url = imageUrls!![headPager.currentItem]
            if(url == NullProvider.emptyValue){
                return@setOnClickListener
            }
        }
        findViewById<View>(R.id.must_but_download_any).clickDelay {
            // Cleared on each click so that this click's ad callback may start one download.
            downloading = false
            // The first lambda invokes PermissionHelper on this activity; the lambda labelled
            // download does the saving.
            AdLoader.startRewardVideoAD(this,true,{
                PermissionHelper.getInstance().invoke(this@HeadImageBrowseActivity)
            },download@{
                if (downloading) return@download
                downloading = true
                try {//通过url获取图片的name
                    // Both reads use the pager's current item, so the URL and id come from the
                    // page on screen when the callback runs. A null array or an index past either
                    // array throws into the outer catch.
                    val url = imageUrls!![headPager.currentItem]
                    val id = imageIds!![headPager.currentItem]
                    // The file name is the MD5 of the URL plus its last path segment from that
                    // segment's first '.', so "/a/b.png" adds ".png". A malformed URL, or a file
                    // name with no '.', makes the step throw, and ".jpg" is used instead.
                    var tagUrl = WallpaperHelper.md5Hex(url)
                    try {
                        val subUrl = URL(url)
                        tagUrl += subUrl.path.substring(subUrl.path.lastIndexOf("/") + 1).let { it.substring(it.indexOf(".")) }
                    } catch (e: Exception) {
                        tagUrl += ".jpg"
                    }
                    loadingDialog?.show()
                    val downloadManager = AriaDownloadManager.instance
                    downloadManager.download(
                        this@HeadImageBrowseActivity,
                        url,
                        tagUrl,
                        object : DownloadCallback {
                            // The toast and the dialog dismissal are posted to the main thread,
                            // while the preview below runs on whichever thread calls back.
                            override fun onDownloadComplete(success: Boolean) {
                                launch(Dispatchers.Main) {
                                    showToast(if (success) "下载成功 SDcard/Download目录" else "您未开启储存权限，无法使用此功能")
                                    loadingDialog?.dismiss()
                                }
                                if (success) {
                                    try {
                                        // The saved file is looked up under tagUrl in the
                                        // wallpaper directory. If it is absent, nothing is shown,
                                        // and any exception here is swallowed.
                                        val file = File(AdInitializer.getInstance().wallpaperDir, tagUrl)
                                        if (file.exists()) {
                                            val filePath =
                                                file.absolutePath
                                            ImagePreviewer.preview(this@HeadImageBrowseActivity, filePath)
                                        }
                                    } catch (ignore: Exception) {
                                    }
                                }
                            }

                            override fun onCountChanged(count: Int) {}
                        }
                    )
                } catch (e: Exception) {
                    // Any failure before the download is handed off, such as a null array or a bad
                    // index, ends in this toast.
                    e.printStackTrace()
                    showToast("URL下载异常")
                } finally {
                    // Runs once download returns, whether or not it threw, so the dialog does not
                    // stay up after an error.
                    loadingDialog?.dismiss()
                }
            })
        }
    }
}
