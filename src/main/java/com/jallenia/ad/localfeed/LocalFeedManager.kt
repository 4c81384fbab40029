/*
 * Loads, renders and dismisses local feed ads inside a host activity's container view.
 * loadLocalFeed counts each request and asks LocalAdConfig whether this count should load. It then
 * builds request parameters from SQAdManager.adConfig and continues on the IO dispatcher in the
 * activity's lifecycleScope. loadLocalFeedImages downloads up to two images off the main thread,
 * then on the main thread inflates the template into contentLayout and either shows adView in the
 * container or hands it to the listener. The dialog helpers build close and feedback dialogs bound
 * to the activity, and the UI steps check isOnDestroy before touching views.
 */
package com.jallenia.ad.localfeed

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jallenia.ad.R
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.config.LocalAdConfig
import com.jallenia.ad.config.LocalAdType
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.ad.net.FeedBean
import com.jallenia.ad.template.LocalFeedAdTemplate
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LocalFeedManager {

    /**
     * Both incrementCount and getFeedCount synchronize on this object to guard feedCount.
     */
    @Volatile
    var lock = Any()

    /**
     * Number of loadLocalFeed calls so far; nothing in this object resets it, so the third call
     * passes 3 to LocalAdConfig.isNeedLoad.
     */
    private var feedCount = 0

    private fun incrementCount() {
        synchronized(lock) {
            feedCount += 1
        }
    }

    private fun getFeedCount(): Int {
        synchronized(lock) {
            return feedCount
        }
    }

    /**
     * 页面销毁判断
     */
    fun isOnDestroy(view: View): Boolean {
        val context = view.context
        // Only a FragmentActivity that is finishing counts; any other context type, such as an
        // application context, yields false so callers carry on.
        return (context is FragmentActivity && context.isFinishing)
    }

    /**
     * 本地信息流广告加载
     *
     * @param showAfterRender 渲染成功后是否直接showAd，默认true
     */
    fun loadLocalFeed(
        activity: FragmentActivity, adContainer: ViewGroup?, listener: FeedAdListener? = null, showAfterRender: Boolean = true
    ) {
        // Counting happens before the config check and the null-container check, so calls that are
        // refused or have no container still advance the count.
        incrementCount()
        if (!LocalAdConfig.isNeedLoad(getFeedCount(), type = LocalAdType.FEED)) {
            // When the count rule says not to load, nothing is shown and only onAdLoadedFail fires.
            listener?.onAdLoadedFail()
            return
        }
        // A null container returns silently, with no onAdLoadedFail, unlike the refused case
        // above.
        if (adContainer == null) {
            return
        }
        //参数
        val requestParams = HashMap<String, String>()
        requestParams["projectId"] = SQAdManager.adConfig.projectId
        requestParams["channel"] = SQAdManager.adConfig.channel
        requestParams["version"] = SQAdManager.adConfig.version
        requestParams["appClient"] = SQAdManager.adConfig.appClient

        // The rest runs on the IO dispatcher inside the activity's lifecycleScope, so it is
        // cancelled once that lifecycle is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            loadLocalFeedContent(requestParams, adContainer, activity, listener, showAfterRender)
        }
    }

    /**
     * Expects to run off the main thread: each submit().get() blocks until Glide has the file on
     * disk, and only the view work is switched to Dispatchers.Main.
     */
    internal suspend fun loadLocalFeedImages(
        imgUrl1: String?,
        imgUrl2: String?,
        imgView1: ImageView,
        imgView2: ImageView,
        adContainer: ViewGroup,
        adBean: FeedBean,
        activity: FragmentActivity,
        contentLayout: FrameLayout,
        adView: View,
        showAfterRender: Boolean,
        listener: FeedAdListener?
    ) {
        // A failed or throwing download becomes null instead of aborting, so one bad URL does not
        // stop the other image from loading.
        val imgFile1: File? = try {
            imgUrl1?.let { Glide.with(imgView1).asFile().load(it).submit()?.get() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val imgFile2: File? = try {
            imgUrl2?.let { Glide.with(imgView2).asFile().load(it).submit()?.get() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        withContext(Dispatchers.Main) {
            // If the activity is finishing, nothing is inflated and no listener callback fires at
            // all.
            if (isOnDestroy(adContainer)) {
                return@withContext
            }
            var hasImg = false
            if (!imgUrl1.isNullOrEmpty() && imgFile1 != null) {
                // The choice is a substring test on the URL, so both a.gif and a.gif?w=200 decode
                // as animated GIFs while a.png goes through the default load.
                if (imgUrl1.contains(".gif")) {
                    Glide.with(imgView1).asGif().load(imgFile1).fitCenter().into(imgView1)
                } else {
                    Glide.with(imgView1).load(imgFile1).fitCenter().into(imgView1)
                }
                // hasImg becomes true if at least one of the two images downloaded; only when both
                // are missing or failed does the ad report onAdLoadedFail.
                hasImg = true
            }
            if (!imgUrl2.isNullOrEmpty() && imgFile2 != null) {
                if (imgUrl2.contains(".gif")) {
                    Glide.with(imgView2).asGif().load(imgFile2).fitCenter().into(imgView2)
                } else {
                    Glide.with(imgView2).load(imgFile2).fitCenter().into(imgView2)
                }
                hasImg = true
            }
            //创建模板View
            val template = adBean.layoutRes
            // The template view is inflated and added to contentLayout before the image check, so
            // it is attached even when the load then reports failure.
            val localFeedAdTemplate = LocalFeedAdTemplate()
            val mLayoutInflater = LayoutInflater.from(activity)
            val reView = localFeedAdTemplate.createView(mLayoutInflater, template)
            localFeedAdTemplate.bindTemplate(activity, adBean)
            contentLayout.addView(reView)

            // The click listener is set on adView in every outcome, including the failure branch.
            adView.setOnClickListener {
                listener?.onAdClick()
            }
            if (hasImg) {
                // With showAfterRender true, adView replaces whatever the container held and the
                // listener gets onAdShow then onRenderSuccess; with false the container is left
                // alone and the caller receives adView through onLocalSingleLoaded to attach it.
                if (showAfterRender) {
                    //渲染成功，直接showAd
                    adContainer.removeAllViews()
                    adContainer.addView(adView)
                    adContainer.visibility = View.VISIBLE
                    //【回调】广告展示
                    listener?.onAdShow()
                    listener?.onRenderSuccess(adView)
                } else {
                    listener?.onLocalSingleLoaded(adView)
                }
            } else {//图片加载失败
                listener?.onAdLoadedFail()
            }
        }
    }

    /**
     * 点击关闭按钮弹窗
     */
    fun showCloseDialog(
        activity: FragmentActivity, close: () -> Unit, suggestionCallBack: () -> Unit
    ): Dialog {
        //注意，涉及到全局Window的弹窗尽量使用activity作为context，避免context泄漏
        val dialog = Dialog(activity, R.style.FeedCloseDialogStyle)
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_close_feed, null)
        val tv1 = contentView.findViewById<TextView>(R.id.tv1)
        val tv2 = contentView.findViewById<TextView>(R.id.tv2)
        val tv3 = contentView.findViewById<TextView>(R.id.tv3)
        val tv4 = contentView.findViewById<TextView>(R.id.tv4)
        val tv5 = contentView.findViewById<TextView>(R.id.tv5)
        val tv6 = contentView.findViewById<TextView>(R.id.tv6)
        val tv7 = contentView.findViewById<TextView>(R.id.tv7)
        val tvSuggestion = contentView.findViewById<TextView>(R.id.tv_suggestion)
        // tv1 dismisses the dialog and then runs close; tv2 to tv7 forward to tv1 through
        // performClick, so all seven choices behave identically.
        tv1.setOnClickListener {
            dialog.dismiss()
            close.invoke()
        }
        tv2.setOnClickListener {
            tv1.performClick()
        }
        tv3.setOnClickListener {
            tv1.performClick()
        }
        tv4.setOnClickListener {
            tv1.performClick()
        }
        tv5.setOnClickListener {
            tv1.performClick()
        }
        tv6.setOnClickListener {
            tv1.performClick()
        }
        tv7.setOnClickListener {
            tv1.performClick()
        }
        // The feedback entry dismisses this dialog before running suggestionCallBack, and does not
        // run close.
        tvSuggestion.setOnClickListener {//反馈
            dialog.dismiss()
            suggestionCallBack.invoke()
        }
        dialog.setContentView(contentView)

        // dialog.window can be null, so the full-width, content-height sizing is applied only when
        // a window exists.
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
        //设置点击空白区域可消除
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        //设置dialog显示
        dialog.show()

        // The dialog is already showing when returned, so callers can dismiss it but need not show
        // it.
        return dialog
    }

    /**
     * 示例：吐槽界面弹窗
     */
    fun showSuggestionDialog(activity: FragmentActivity, close: () -> Unit): Dialog {
        //注意，涉及到全局Window的弹窗尽量使用activity作为context，避免context泄漏
        val dialog = Dialog(activity, R.style.FeedSuggestionDialogStyle)
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_other_suggestion, null)
        val ivClose = contentView.findViewById<View>(R.id.iv_close)
        val tvSubMit = contentView.findViewById<View>(R.id.tv_submit)
        val editText = contentView.findViewById<EditText>(R.id.et)
        val tvTip = contentView.findViewById<TextView>(R.id.tv_tip)
        // The close icon only dismisses; unlike the submit button it does not run close.
        ivClose.setOnClickListener {
            dialog.dismiss()
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(close)
        }
        tvSubMit.setOnClickListener {
            dialog.dismiss()
            close.invoke()
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(close)
        }
        editText.addTextChangedListener(SuggestionTextWatcher(tvTip))
        dialog.setContentView(contentView)

        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Gravity.BOTTOM together with full width places the dialog along the bottom edge of
            // the screen.
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }
        //兼容弹出软键盘兼容部分机型
        contentView.viewTreeObserver.addOnGlobalLayoutListener(
            SuggestionLayoutListener(
                contentView, tvTip
            )
        )
        //设置点击空白区域可消除
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        //设置dialog显示
        dialog.show()

        return dialog
    }

    /**
     * view must carry RelativeLayout.LayoutParams, since both branches cast to it. With
     * keyboardVisible true and bottomMargin 300 the margin becomes 300; with false it becomes 0
     * and the bottomMargin argument is ignored.
     */
    fun adjustLayoutForKeyboard(keyboardVisible: Boolean, view: TextView, bottomMargin: Int) {
        if (keyboardVisible) {// 显示软键盘
            val params = view.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = bottomMargin// 调整视图的底部边距，确保足够的空间
            view.layoutParams = params
        } else {// 隐藏软键盘
            val params = view.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = 0// 恢复视图的底部边距
            view.layoutParams = params
        }
    }
}
