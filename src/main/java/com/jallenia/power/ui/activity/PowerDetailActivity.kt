/*
 * Shows an estimate of how long the battery lasts for five kinds of use, the current battery text,
 * and a list of apps ranked by how long they were used since boot. initView binds the views from
 * mDataBinding. loadData then fills the text and the fixed five-row list, and starts
 * loadAppUsageList, which queries UsageStatsManager on the IO dispatcher and hands the rows to the
 * ranking adapter on the main thread. Battery Status events delivered through EventBus rewrite the
 * remaining-power text with the same rules loadData uses.
 */
package com.jallenia.power.ui.activity

import android.annotation.SuppressLint
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.adapter.AdapterPowerRank
import com.jallenia.power.databinding.ActivityPowerDetailBinding
import com.jallenia.power.model.PowerRankModel
import com.jallenia.power.receiver.BatteryBroadCastReceiver
import com.jallenia.power.ui.main.AdBaseActivity
import unnamed.BatteryTimeEstimator
import unnamed.LayoutModes
import com.jallenia.power.utils.UsageUtils
import com.didichuxing.doraemonkit.util.BatteryUtils
import java.util.Formatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 续航详情 */
class PowerDetailActivity : AdBaseActivity<BaseViewModel<*>, ActivityPowerDetailBinding>() {
    /**
     * Nullable, unlike the other views, so the writes to it use ?. and do nothing until initView
     * assigns it.
     */
    private var tvRemainingPower: TextView? = null
    lateinit var rcvRemainingAvailable: RecyclerView
    lateinit var rcvPowerRank: RecyclerView
    lateinit var ivBack: ImageView
    lateinit var tvSave: TextView
    lateinit var tvHours: TextView
    lateinit var tvMinutes: TextView

    /**
     * Two instances of the same adapter class: one shows the fixed estimates, the other shows the
     * per-app usage ranking.
     */
    lateinit var adapterAvailable: AdapterPowerRank
    lateinit var adapterPowerRank: AdapterPowerRank

    lateinit var dataAvailable: List<PowerRankModel>
    lateinit var dataPowerRank: MutableList<PowerRankModel>

    // 待机
    private val standbyFactor = 1.2

    // 打电话
    private val phoneCallFactor = 0.8

    // 听音乐
    private val musicFactor = 0.7

    // 看电影
    private val movieFactor = 0.6

    // 玩游戏
    private val gameFactor = 0.4


    override fun getLayoutId(): Int = R.layout.activity_power_detail

    /**
     * Returns true so that this activity is registered with EventBus;
     * registerBatteryStatusEventBus relies on that registration to receive events.
     */
    override fun needsEventBus() = true

    override fun initDataObserver() {
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Opens PowerSaveActivity and passes the "adType" extra with the value "full".
     */
    private fun onSaveClick(view: View) {
        val intent = Intent(this, PowerSaveActivity::class.java)
        intent.putExtra("adType", "full")
        startActivity(intent)
    }

    @SuppressLint("SetTextI18n")
    override fun loadData() {

        // loadData reads the lateinit views, so initView must have assigned them before this runs,
        // or access throws UninitializedPropertyAccessException.
        ivBack.setOnClickListener { onBackClick(it) }
        tvSave.setOnClickListener { onSaveClick(it) }

        // 计算量平均分钟
        val averageTime = BatteryTimeEstimator.getActiveUseTime(false)
        // averageTime is treated as minutes and split by integer division, e.g. 135 gives 2 hours
        // and 15 minutes.
        tvHours.text = (averageTime / 60).toString()
        tvMinutes.text = (averageTime % 60).toString()

        // Simple mode shows only the trimmed battery text. Otherwise the text is a fixed
        // used-today message, or a label followed by the battery text.
        tvRemainingPower?.text = if (LayoutModes.isSimpleMode()) {
            BatteryBroadCastReceiver.getBatteryInfo().batteryNow.trim()
        } else {
            if (UsageUtils.isUsedToday()) {
                "今日已使用"
            } else {
                "可用时长  |  剩余电量" + BatteryBroadCastReceiver.getBatteryInfo().batteryNow.trim()
            }
        }
        // Passes the last known status to the subscriber method so the text is refreshed at once;
        // this is skipped when no status has been stored yet.
        if (BatteryBroadCastReceiver.getBatteryInfo().statusBattery != null) {
            registerBatteryStatusEventBus(BatteryBroadCastReceiver.getBatteryInfo().statusBattery!!)
        }

        // Each estimate scales the same average and truncates to whole minutes, e.g. averageTime
        // 300 gives standby 360 (6小时0分钟) and game 120 (2小时0分钟).
        val standby = (standbyFactor * averageTime).toInt()
        val phoneCall = (phoneCallFactor * averageTime).toInt()
        val music = (musicFactor * averageTime).toInt()
        val movie = (movieFactor * averageTime).toInt()
        val game = (gameFactor * averageTime).toInt()

        // The rank is 0 for all five rows; this list is not sorted, so the rows stay in the order
        // written here.
        dataAvailable = listOf(
            PowerRankModel(
                ContextCompat.getDrawable(this, R.drawable.icon_standby),
                "待机",
                "${standby / 60}小时${standby % 60}分钟",
                0L
            ),
            PowerRankModel(
                ContextCompat.getDrawable(this, R.drawable.icon_power_rank_phone),
                "打电话",
                "${phoneCall / 60}小时${phoneCall % 60}分钟",
                0L
            ),
            PowerRankModel(
                ContextCompat.getDrawable(this, R.drawable.icon_power_rank_music),
                "听音乐",
                "${music / 60}小时${music % 60}分钟",
                0L
            ),
            PowerRankModel(
                ContextCompat.getDrawable(this, R.drawable.icon_power_rank_movie),
                "看电影",
                "${movie / 60}小时${movie % 60}分钟",
                0L
            ),
            PowerRankModel(
                ContextCompat.getDrawable(this, R.drawable.icon_power_rank_game),
                "玩游戏",
                "${game / 60}小时${game % 60}分钟",
                0L
            )
        )
        // This starts empty and is filled after the IO query, once the adapter is attached. Rows
        // become visible only after the later notifyDataSetChanged.
        dataPowerRank = mutableListOf()

        adapterAvailable = AdapterPowerRank(this, dataAvailable)
        rcvRemainingAvailable.adapter = adapterAvailable

        adapterPowerRank = AdapterPowerRank(this, dataPowerRank)
        rcvPowerRank.adapter = adapterPowerRank

        loadAppUsageList()
    }

    override fun initView() {
        rcvRemainingAvailable = mDataBinding.rcvRemainingAvailable
        tvRemainingPower = mDataBinding.tvRemainingPower
        rcvPowerRank = mDataBinding.rcvPowerRank
        ivBack = mDataBinding.ivBack
        tvSave = mDataBinding.tvSave
        tvHours = mDataBinding.tvHours
        tvMinutes = mDataBinding.tvMinutes

        setStartCheckEnabled(false)

    }


    /** 电池状态变化时刷新剩余电量文案 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun registerBatteryStatusEventBus(it: BatteryUtils.Status) {
        tvRemainingPower?.text = if (LayoutModes.isSimpleMode()) {
            it.level.toString()
        } else {
            if (UsageUtils.isUsedToday()) {
                "今日已使用"
            } else {
                "可用时长  |  剩余电量" + it.level + "%"
            }
        }
    }

    /** 加载 APP 耗电排行可用时长数据 */
    private fun loadAppUsageList() {
        // Rows are collected in a local list while on IO. The list the adapter reads is changed
        // only inside the Main block, so the RecyclerView is never updated from a background
        // thread.
        launch(Dispatchers.IO) {
            val rows = mutableListOf<PowerRankModel>()
            // 获取管理器实例
            val usageStatsManager = getSystemService(UsageStatsManager::class.java) as UsageStatsManager
            // 以开机时刻作为开始时间
            val startTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
            // 获取当前时间
            val endTime = System.currentTimeMillis()
            // 查询设备上的应用包信息，其中包括每个包的“总时间”使用情况统计信息。
            // 最终结果是按包名对列表进行分组，并丢弃任何没有使用统计的包
            val aggregatedStats = usageStatsManager.queryAndAggregateUsageStats(startTime, endTime)
            // The aggregated map has one entry per package name. Packages whose time is zero are
            // skipped, so they never appear in the ranking.
            for (entry in aggregatedStats) {
                try {
                    // On Android Q and later the visible time is used; earlier versions fall back
                    // to the foreground time. The chosen value is both the shown duration and the
                    // rank used for sorting.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (entry.value.totalTimeVisible > 0) {
                            rows.add(
                                PowerRankModel(
                                    packageManager.getApplicationIcon(entry.value.packageName),
                                    packageManager.getApplicationLabel(
                                        packageManager.getApplicationInfo(
                                            entry.value.packageName,
                                            0
                                        )
                                    ).toString(),
                                    formatDuration(entry.value.totalTimeVisible).replace("-", "0"),
                                    entry.value.totalTimeVisible
                                )
                            )
                        }
                    } else {
                        if (entry.value.totalTimeInForeground > 0) {
                            rows.add(
                                PowerRankModel(
                                    packageManager.getApplicationIcon(entry.value.packageName),
                                    packageManager.getApplicationLabel(
                                        packageManager.getApplicationInfo(
                                            entry.value.packageName,
                                            0
                                        )
                                    ).toString(),
                                    formatDuration(entry.value.totalTimeInForeground),
                                    entry.value.totalTimeInForeground // totalTimeInForeground（APP在前台使用时长）
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    // If any lookup for a package throws, that package's row is skipped and
                    // logged, and the loop continues with the next entry.
                    val pck = entry.value.packageName
                    Log.e(
                        logTag,
                        " -> getAppUsageList()\npackage：${pck}\ninfo：APP可能已经删除"
                    )
                }
            }
            withContext(Dispatchers.Main) {
                dataPowerRank.addAll(rows)
                // 排序：降序
                val tmp = adapterPowerRank.data
                // Sorts the adapter's data in place, largest rank first; a list with zero or one
                // rows is left as it is.
                if (tmp.size > 1) {
                    tmp.sortWith(RankDescendingComparator())
                }
                // A full refresh is used because rows were both added and reordered.
                adapterPowerRank.notifyDataSetChanged()
            }

        }

        if (dataPowerRank.size <= 0) {
            adapterPowerRank.notifyItemInserted(dataPowerRank.size)
        }
    }

    /**
     * 格式化时长
     * 将毫秒转为 时:分:秒
     */
    fun formatDuration(duration: Long): String {
        // Hours are not wrapped at 24. For example, 3,723,000 ms gives 01:02:03, and 90,000,000 ms
        // gives 25:00:00.
        val sec = duration / 1000 % 60
        val min = duration / (60 * 1000L) % 60
        val hour = duration / (60 * 60 * 1000L)

        return Formatter().format("%02d:%02d:%02d", hour, min, sec).toString()
    }

}
