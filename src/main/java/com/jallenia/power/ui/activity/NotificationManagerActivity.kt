/*
 * Shows the notifications held by NotificationServices grouped by app, and lets the user clear
 * them all. initView plays a transition animation. When it ends, loadAdByType shows a full-screen
 * or reward ad, picked by the "adType" extra. The ad callbacks call checkNotificationAccess, which
 * either loads the notifications or shows a permission dialog whose callback loads them.
 * loadNotifications fills firstModels, the list the adapter shares, and notificationCount, then
 * shows the list. allowAd, interceptBack and adShown together decide whether the ad starts from
 * the transition callback or from a later onResume when the activity was stopped meanwhile.
 */
package com.jallenia.power.ui.activity

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.service.notification.StatusBarNotification
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.jallenia.ad.SQAdManager
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.adapter.AdapterNotification
import com.jallenia.power.databinding.ActivityNotificationManagerBinding
import com.jallenia.power.model.NotificationFirstModel
import com.jallenia.power.model.NotificationSecondModel
import com.jallenia.power.service.NotificationServices
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.power.util.CommonUtil
import unnamed.CacheStore
import unnamed.NotificationAccessHelper
import unnamed.PermissionDialogs
import unnamed.PermissionHelper
import unnamed.RewardHandlers
import unnamed.TreeNode

class NotificationManagerActivity : AdBaseActivity<BaseViewModel<*>, ActivityNotificationManagerBinding>() {

    /**
     * Total number of notifications across all groups; it is shown in tvCount and passed as a
     * string to NotificationClearActivity.
     */
    private var notificationCount = 0

    /**
     * Cleared by onStop while the transition is running, so the transition callback skips the ad
     * and onResume starts it instead.
     */
    var allowAd = true
    /**
     * True until the transition ends; while true the back key is swallowed and onStop defers the
     * ad.
     */
    var interceptBack = true
    /**
     * Set once an ad is started, so onResume never starts a second one.
     */
    private var adShown = false
    /**
     * The adapter is built on this same list, so clearing and refilling it and calling
     * notifyDataSetChanged updates the screen without a new adapter.
     */
    var firstModels: MutableList<TreeNode> = ArrayList<TreeNode>()
        private set

    lateinit var rcvNotifications: RecyclerView

    lateinit var lottieView: LottieAnimationView
    lateinit var clSplashLayout: ConstraintLayout
    lateinit var tvProgress: TextView

    val adapter by lazy { AdapterNotification(firstModels) }

    lateinit var ivBack: ImageView
    lateinit var tvClear: TextView
    override fun getLayoutId(): Int {
        return R.layout.activity_notification_manager
    }

    override fun initView() {
        tvClear = binding.tvClear
        lottieView = binding.lvBody
        clSplashLayout = binding.clSplash
        tvProgress = binding.tvProgress
        rcvNotifications = binding.rcvNotifications
        ivBack = binding.ivBack
        CommonUtil.startPlayTransitionLottie(
            this,
            tvProgress,
            clSplashLayout
        ) {
            // When the transition ends, back is released and the ad flow starts, unless onStop
            // already cleared allowAd.
            startCheckEnabled = false
            interceptBack = false
            if (allowAd) loadAdByType()
        }
        validateAdType()
    }

    override fun initDataObserver() {

    }

    override fun loadData() {
        lottieView.setAnimation("lottie_notification_search.json")
        lottieView.repeatCount = LottieDrawable.INFINITE
        lottieView.playAnimation()
        ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * While SQAdManager.isReSplash() is true, this retries once a second and marks nothing;
     * adShown is set only when an ad is really started.
     */
    private fun loadAdByType() {
        if (SQAdManager.isReSplash()) {
            mainHandler.postDelayed({ loadAdByType() }, 1_000L)
            return
        }
        adShown = true
        // For "full", checkNotificationAccess runs after the ad. For "reward", the first callback
        // runs the reward action and both other callbacks run checkNotificationAccess.
        when (intent.getStringExtra("adType")) {
            "full" -> interstitialBridge.startFull(this) { checkNotificationAccess() }
            "reward" -> interstitialBridge.startRewardVideo(
                this,
                { RewardHandlers.instance.getRewardAction().invoke(this) },
                { checkNotificationAccess() },
                { checkNotificationAccess() }
            )
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun onNotificationPosted(statusBarNotification: StatusBarNotification?) {
    }

    fun onNotificationRemoved(statusBarNotification: StatusBarNotification?) {
    }

    /**
     * Groups the stored notifications by package.
     */
    private fun collectNotificationGroups(): MutableList<NotificationFirstModel> {
        val listNotificationFirstModels: MutableList<NotificationFirstModel> = ArrayList()
        // One group per package; a package whose icon or info cannot be looked up is skipped.
        for ((packageName, value) in NotificationServices.getNotificationsByPackage()) {

            // Children are copied into a TreeNode list, because NotificationFirstModel takes
            // TreeNode children.
            val childList = ArrayList<TreeNode>().apply {
                value.forEach { secondModel ->
                    add(secondModel)
                }
            }

            val (appIcon, appLabel) = try {
                packageManager.getApplicationIcon(packageName) to packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(
                        packageName, 0
                    )
                ).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                continue
            }

            // The count text is the child count plus "条", so a package with 3 notifications gets
            // "3条".
            listNotificationFirstModels.add(
                NotificationFirstModel(
                    packageName,
                    appIcon,
                    appLabel,
                    "${childList.size}条",
                    childList
                )
            )
        }
        return listNotificationFirstModels
    }

    /**
     * Loads the notification groups and counts the notifications.
     */
    private fun loadNotifications() {
        val collectNotificationGroups: MutableList<NotificationFirstModel> =
            collectNotificationGroups()

        // notificationCount totals the children of all groups, so two packages with 2 and 5
        // notifications give 7; it and firstModels are reset, so a second load replaces them.
        notificationCount = 0
        firstModels.clear()
        for (model in collectNotificationGroups) {
            val list =
                ArrayList<NotificationSecondModel>()
            // childList is asserted non-null. Each child is cast to NotificationSecondModel, and
            // the cast throws on any other type.
            model.childList!!.forEach {
                list.add(it as NotificationSecondModel)
                notificationCount++
            }
            firstModels.add(model)
        }

        // If the permission is missing, the request's result goes to onPermissionResult, which on
        // full grant calls loadNotifications again; the reset above keeps the count from doubling.
        if (!PermissionHelper.isGranted(
                this@NotificationManagerActivity,
                "android.permission.NOTIFICATION_SERVICE"
            )
        ) {
            PermissionHelper.request(this@NotificationManagerActivity)
                .permission("android.permission.NOTIFICATION_SERVICE")
                .onResult { granted, all -> onPermissionResult(granted, all) }
        } else {
            runOnUiThread { showNotificationList() }
        }
    }

    private fun onClearClick(v: View) {
        // With nothing listed, only a toast is shown and nothing is cleared or posted.
        if (adapter.data.size <= 0) {
            toast("暂无通知可清理")
            return
        }

        // Empties the service's shared map in place, so later reads of getNotificationsByPackage
        // see no groups.
        NotificationServices.getNotificationsByPackage().clear()

        val siytemVersion = Build.VERSION.SDK_INT

        val notificationManager =
            getSystemService(NotificationManager::class.java) as NotificationManager
        val bundle = Bundle()
        bundle.putBoolean("cssq.clear.notification", true)

        // From API 26 on, a notification needs a channel, so channel "ID" is created and the
        // notification is posted with id 11. Older builds post without a channel, with id 1. Both
        // carry the boolean extra set above.
        if (siytemVersion >= 26) {
            val ID = "ID" //通道ID
            val channel =
                NotificationChannel(ID, ID, NotificationManager.IMPORTANCE_DEFAULT)
            val notification: Notification = NotificationCompat.Builder(this, ID)
                .setSmallIcon(R.drawable.icon_handup)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setExtras(bundle)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build()
            notificationManager.createNotificationChannel(channel)
            notificationManager.notify(11, notification)
        } else {
            val notification: Notification = NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.icon_handup)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setExtras(bundle)
                .build()
            notificationManager.notify(1, notification)
        }
        // After the cached value is deleted, the count is handed to NotificationClearActivity and
        // this screen finishes, so back does not return to the cleared list.
        CacheStore.instance.delete("notificationValue")
        val intent = Intent(this, NotificationClearActivity::class.java)
        intent.putExtra("notificationSize", notificationCount.toString())
        startActivity(intent)

        finish()

    }

    /**
     * 显示通知界面。
     */
    private fun showNotificationList() {
        // The clear listener is attached only here, so clearing is possible only after the list
        // has been shown at least once.
        rcvNotifications.adapter = adapter
        adapter.notifyDataSetChanged()
        binding.tvCount.text = notificationCount.toString()
        tvClear.setOnClickListener {
            onClearClick(it)
        }
    }

    /**
     * 校验广告类型。
     */
    private fun validateAdType() {
        when (intent.getStringExtra("adType")) {
            "full" -> {
            }

            "reward" -> {
            }
        }
    }

    /**
     * 检测是否启用通知。
     */
    private fun checkNotificationAccess() {
        // Both failure paths act the same way. They exclude the app from background handling, then
        // show the notification-permission dialog, whose callback loads the notifications.
        if (NotificationAccessHelper.isEnabled(this)) {
            if (CommonUtil.notificationListenerEnable()) {
                loadNotifications()
            } else {
                interstitialBridge.excludeFromBackground()
                PermissionDialogs.showPermissionDetail(
                    true,
                    "通知权限",
                    this,
                    { loadNotifications() }
                )
            }
        } else {
            interstitialBridge.excludeFromBackground()
            PermissionDialogs.showPermissionDetail(true, "通知权限", this, {
                loadNotifications()
            })
        }
    }

    /**
     * 申请权限结果。
     */
    private fun onPermissionResult(granted: MutableList<String>?, all: Boolean) {
        // Only a full grant loads the list; any denial closes the screen.
        if (!all) finish() else loadNotifications()
    }


    /**
     * If the activity was stopped during the transition and the transition has since ended, the
     * deferred ad starts here. allowAd is then restored either way.
     */
    override fun onResume() {
        super.onResume()
        if (adShown) return
        if (!allowAd) {
            if (!interceptBack) loadAdByType()
            allowAd = true
        }
    }

    /**
     * While interceptBack is true, back returns false without calling super.onKeyDown, so
     * Activity's own back handling is skipped during the transition.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (interceptBack) return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Stopping during the transition defers the ad to the next onResume.
     */
    override fun onStop() {
        super.onStop()
        if (interceptBack) allowAd = false
    }

}
