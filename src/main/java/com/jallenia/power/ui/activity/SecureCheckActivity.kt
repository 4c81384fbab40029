/*
 * Runs a security scan screen: a shield animation plays while a background coroutine walks the
 * installed apps and adds each remaining app's icon to a horizontal list. Each icon is added on
 * the main thread, which also updates the scanned count text. When the animation reaches full
 * progress, the screen opens PermissionListActivity and finishes, whether or not the scan is done.
 * initView must run before loadData, because the scan writes into mAdapter. onStop cancels the
 * animation and onRestart replays it from the start.
 */
package com.jallenia.power.ui.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.databinding.ActivitySecureCheckBinding
import com.jallenia.power.ui.adapter.SecureCheckAdapter
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.wifi.view.decoration.SpacingItemDecoration
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.airbnb.lottie.LottieComposition as Composition
import unnamed.DensityUtil
import unnamed.FeatureFlags

/**
 * @description:安全检测
 */

class SecureCheckActivity :
    AdBaseActivity<BaseViewModel<*>, ActivitySecureCheckBinding>() {

    /**
     * Read lazily from the launching intent; it is 0 when the "execution" extra is absent.
     */
    private val executionCode:Int by lazy {
        intent.getIntExtra("execution", 0)
    }
    private lateinit var mAdapter: SecureCheckAdapter
    /**
     * Backs the adapter created in initView. It is only appended to inside the main-thread block
     * of the scan.
     */
    private val iconList: MutableList<Drawable> = mutableListOf()

    @SuppressLint("SetTextI18n")
    private suspend fun getAppListIcon() {
        try {
            val pm = packageManager
            // GET_UNINSTALLED_PACKAGES can also return apps that were removed but kept their data.
            // The file existence check further down drops those entries.
            val applicationList =  pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES)
            for (packageInfo: ApplicationInfo in applicationList) {
                // Skips entries with no APK path, system apps, and any entry whose APK path
                // contains this app's own package name.
                if (packageInfo.publicSourceDir == null ||(packageInfo.flags and ApplicationInfo.FLAG_SYSTEM) > 0 ||packageInfo.publicSourceDir.contains(packageName)){
                    continue
                }
                // Packages whose names start with any of the prefixes below are left out of the
                // list.
                val name = packageInfo.packageName
                if (name.startsWith("com.oppo")){
                    continue
                }

                if (name.startsWith("com.coloros")){
                    continue
                }
                if (name.startsWith("com.nearme")){
                    continue
                }
                if (name.startsWith("com.heytap")){
                    continue
                }
                if (name.startsWith("com.finshell")){
                    continue
                }
                if (name.startsWith("com.oplus")){
                    continue
                }
                if ((packageInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                    val appName = packageInfo.loadLabel(pm).toString()
                    if (appName.contains("OPPO") && appName.contains("oppo")) {
                        if (appName == "钱包") {
                            continue
                        }
                    }
                    // Entries whose APK file no longer exists on disk get no icon.
                    val file = File(packageInfo.publicSourceDir)
                    if (!file.exists()) {
                        continue
                    }
                    val icon = pm.getApplicationIcon(packageInfo)
                    // The scan runs on the IO dispatcher, so list, adapter and text updates switch to
                    // the main thread. After the third icon, the text reads 已扫描3款应用.
                    withContext(Dispatchers.Main){
                        iconList.add(icon)
                        val mIconList_size = iconList.size
                        Log.e("TAG", "mIconList_size= $mIconList_size")
                        mAdapter.setList(iconList)
                        binding.checkList.smoothScrollToPosition(mAdapter.data.size)
                        binding.resultText.text = "已扫描${mAdapter.data.size}款应用"
                    }
                }
            }
        }catch (e: Throwable){
            e.printStackTrace()
        }
    }


    private fun onCompositionLoaded(composition: Composition?) {

    }
    /**
     * animatedFraction is scaled and truncated, so a fraction of 0.994 gives 99 and does nothing.
     * Only the final frame, at fraction 1.0, gives 100 and triggers navigation.
     */
    private fun onAnimationProgress(animation: ValueAnimator) {
        val progress = (animation.animatedFraction * 100).toInt()
        when (progress) {
            100 -> {
                // Cancels the animation if it is still running before this screen hands off and
                // finishes.
                stopAnimation()
                startActivity(Intent(this, PermissionListActivity::class.java))
                finish()
            }
        }
    }

    private fun stopAnimation(){
        if (binding.shieldAnimation.isAnimating){
            binding.shieldAnimation.cancelAnimation()
        }
    }

    private fun startAnimation(){
        // The guard keeps a running animation from restarting mid-play. Resetting progress to 0
        // makes each start replay from the beginning.
        if (!binding.shieldAnimation.isAnimating){
            binding.shieldAnimation.progress = 0f
            binding.shieldAnimation.playAnimation()
        }
    }


    override fun getLayoutId(): Int =R.layout.activity_secure_check

    override fun initDataObserver() {
    }

    @SuppressLint("SetTextI18n")
    fun initListener() {
        binding.shieldAnimation.addLottieOnCompositionLoadedListener {
            onCompositionLoaded(it)
        }
        binding.shieldAnimation.addAnimatorUpdateListener {
            onAnimationProgress(it)
        }
    }

    override fun initView() {
        // Icons scroll sideways. An 8dp spacing decoration is added unless the feature flag says
        // to skip it.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.checkList.layoutManager = layoutManager
        if (!FeatureFlags.shouldSkipSpacing()) {
            binding.checkList.addItemDecoration(SpacingItemDecoration(DensityUtil.dpToPx(8f), 0))
        }
        mAdapter = SecureCheckAdapter(iconList)
        binding.checkList.adapter = mAdapter
        // Registers the animation listeners, so it must happen before startAnimation in loadData
        // for progress to be tracked.
        initListener()

    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun loadData() {
        startAnimation()
        // The scan runs on the IO dispatcher while the animation plays on the main thread.
        // Navigation depends only on the animation.
        launch(Dispatchers.IO){
            getAppListIcon()
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here means that when the screen comes back, onRestart replays the animation
        // from 0 instead of resuming it.
        stopAnimation()
    }

    override fun onRestart() {
        super.onRestart()
        startAnimation()
    }

}
