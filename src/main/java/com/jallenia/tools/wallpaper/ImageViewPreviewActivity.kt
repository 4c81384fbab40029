/*
 * Shows a swipeable pager of images handed over in the launching intent and lets the user set the
 * current image as desktop wallpaper. The intent extras "list", "position", "type" and "isAd"
 * drive the setup in initView, and the adapter copies the list into imageList, which the page
 * counter and the wallpaper lookup both read. Pressing the button shows an ad, and only when the
 * ad closes is the wallpaper set through WallpaperHelper. A loading dialog covers the work, and a
 * result dialog follows that closes itself after one second.
 */
package com.jallenia.tools.wallpaper

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdInitializer
import unnamed.AdLoader
import unnamed.DialogUtils
import unnamed.KvStore
import unnamed.ToolsCallbacks
import unnamed.WallpaperHelper
import unnamed.WallpaperType

class ImageViewPreviewActivity : BaseLibActivity<BaseViewModel<*>>() {
    val imageList: ArrayList<PreviewImageModel> = ArrayList()
    private var downloading = false
    private var loadingDialog: LoadingDialog? = null
    private var resultDialog: Dialog? = null
    private var previewType = 2

    private var adShown = false

    override fun initView() {
        // Ads are initialised only after the agreement has been accepted, so the ad calls further
        // down rely on this flag.
        val isAccept = KvStore.get("is_accept_agreement", false) as Boolean
        if (isAccept) {
            AdInitializer.getInstance().init(this)
        }
        findViewById<ImageView>(R.id.iv_header).visibility = View.VISIBLE
        loadingDialog = LoadingDialog(this)
        previewType = intent.getIntExtra("type", 2)
        val list = intent.getParcelableArrayListExtra<PreviewImageModel>("list") as ArrayList<PreviewImageModel>?
        adShown = intent.getBooleanExtra("isAd", false)
        list?.let {
            if (it.size > 0) {
                findViewById<ViewPager>(R.id.view_pager).apply {
                    adapter = MyAdapter(it)
                    // A page limit equal to the list size keeps every page inflated, so swiping
                    // never reloads an image.
                    offscreenPageLimit = it.size
                }
            }
        }

        // Only types 2 and 3 show the wallpaper button; the listener below is still attached for
        // every type.
        if (previewType == 2 || previewType == 3) {
            findViewById<View>(R.id.set_wallpaper).visibility = View.VISIBLE
        }

        // The flag is reset on each click, and the onAdClosed guard makes one click set the
        // wallpaper at most once even if the close callback fires again.
        findViewById<View>(R.id.set_wallpaper).setOnClickListener { v: View? ->
            downloading = false

            // The wallpaper is set once the ad has been closed
            with(AdLoader) {
                this@ImageViewPreviewActivity.showAd(
                    onAdStart = {
                        ToolsCallbacks.adStartListener.invoke(this@ImageViewPreviewActivity)
                    },
                    onAdClosed = {
                        if (downloading) {
                            return@showAd
                        }
                        downloading = true
                        setWallpaperFromUrl(WallpaperType.DesktopWallpaper)
                    }
                )
            }
        }
        // This must run after the adapter is created, because the adapter's init fills imageList;
        // for example, position 2 with five images shows "3/5".
        findViewById<TextView>(R.id.tv_index).text ="${intent.getIntExtra("position", 0) + 1}/${imageList.size}"
        val position = intent.getIntExtra("position", 0)
        findViewById<ViewPager>(R.id.view_pager).currentItem = position
        // Message 1 carries the page index as arg1 after 50 ms, the same message that
        // onPageSelected sends on every swipe.
        getMessageHandler().sendMessageDelayed(getMessageHandler().obtainMessage(1, position, 0), 50)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            override fun onPageSelected(i: Int) {
                findViewById<TextView>(R.id.tv_index).text ="${findViewById<ViewPager>(R.id.view_pager).currentItem + 1}/${imageList.size}"
                getMessageHandler().sendMessageDelayed(
                    getMessageHandler().obtainMessage(
                        1,
                        i,
                        0
                    ), 50
                )
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })
    }

    inner class MyAdapter(mLisst : ArrayList<PreviewImageModel>) : PagerAdapter() {
        init {
            // The adapter appends to the activity's list rather than keeping its own, so creating
            // a second adapter would duplicate entries.
            imageList.addAll(mLisst)
        }
        override fun getCount(): Int {
            return imageList!!.size
        }

        override fun isViewFromObject(
            view: View,
            `object`: Any
        ): Boolean {
            return view == `object`
        }

        override fun instantiateItem(
            container: ViewGroup,
            i: Int
        ): Any {
            val inflate: View =
                LayoutInflater.from(this@ImageViewPreviewActivity).inflate(R.layout.item_preview_image, null)
            val imageView = inflate.findViewById<ImageView>(R.id.iv_image)
            // The type is read again from the intent with the same default as previewType; types 4
            // and 5 show the image filling the page, center-cropped.
            val type = intent.getIntExtra("type", 2)
            if (type == 4 || type == 5) {
                val params = imageView.layoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                imageView.layoutParams = params
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            Glide.with(imageView).load(imageList!![i].url).into(imageView)
            // The inflated page is both added to the container and returned as the key object,
            // which is why isViewFromObject compares the two directly.
            container.addView(inflate)
            return inflate
        }

        override fun destroyItem(
            container: ViewGroup,
            i: Int,
            `object`: Any
        ) {
            container.removeViewAt(i)
        }
    }



    private fun setWallpaperFromUrl(template: WallpaperType) {
        try {
            loadingDialog?.showWithMessage("壁纸加载中...")

            // The URL is taken from the page currently showing, so swiping before the ad closes
            // changes which image is used.
            WallpaperHelper.setDesktopImage(
                this,
                imageList[findViewById<ViewPager>(R.id.view_pager).currentItem].url,
                template
            ) {
                loadingDialog?.dismiss()
                // An empty callback value is passed to the dialog as true and any other value as
                // false; either way the dialog is shown only while the activity is not finishing.
                if (it.isEmpty()) {
                    if(!isFinishing) {
                        resultDialog = DialogUtils.createWallpaperDialog(this, true)
                        dismissResultDialog()
                    }
                } else {
                    if(!isFinishing) {
                        resultDialog = DialogUtils.createWallpaperDialog(this, false)
                        dismissResultDialog()
                    }
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown while starting the call land here; the loading dialog is
            // closed so it does not stay on screen.
            e.printStackTrace()
            showToast("URL下载异常")
            loadingDialog?.dismiss()
        }
    }

    override fun getViewModelClass(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_image_view_preview
    }

    override fun initDataObserver() {

    }

    private fun dismissResultDialog() {
        // The one-second wait runs in lifecycleScope, so it is cancelled if the activity is
        // destroyed before the dialog is dismissed on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            withContext(Dispatchers.Main) {
                resultDialog?.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The entry ad is shown on the first resume only, and is skipped entirely when the intent
        // passed isAd as true.
        if(!adShown) {
            adShown = true
            with(AdLoader) {
                this@ImageViewPreviewActivity.showEntryAd()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A success toast appears only when request 1102 comes back with RESULT_OK; other results
        // are ignored.
        if (1102 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                showToast("设置动态壁纸成功")
            }
        }
    }
}
