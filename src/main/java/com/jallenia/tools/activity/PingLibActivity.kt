/*
 * A tap on the bottom frame runs startPing, which checks the input and refuses a second run while
 * "running" is set. It then clears the bars and hands the host to PingTester. Each callback counts
 * as one ping: a non-negative time adds a bar and a delay, a negative one only raises done. The
 * average, the min/max and the loss share are recomputed from these two counters each time. When
 * done reaches PING_COUNT, the run ends and "running" is cleared.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.tools.R
import com.jallenia.tools.adapter.PingAdapter
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.databinding.ActivityPingLibBinding
import com.jallenia.tools.model.NetWorkPingBean
import unnamed.AdLoader
import unnamed.PingTester
import unnamed.clickDelay

/**
 * The ping page of the speed test: pings the address or domain typed in [PING_COUNT] times (PingTester), shows each
 * delay as a bar and the average on the dashboard, with the lowest and highest delay and the share of lost pings.
 */
class PingLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /**
         * PING_COUNT is also the count that ends a run, and the final denominator of the loss
         * share.
         */
        const val PING_COUNT = 10

        fun startActivity(context: Context, @LayoutRes layoutResId: Int?, adType: Int, darkID: Boolean) {
            val intent = Intent(context, PingLibActivity::class.java)
            layoutResId?.let { intent.putExtra("layoutResID", it) }
            intent.putExtra("ad_type", adType)
            intent.putExtra("darkID", darkID)
            context.startActivity(intent)
        }
    }

    /**
     * binding is set in initView, and startPing can only be reached through the click set up
     * there.
     */
    private lateinit var binding: ActivityPingLibBinding
    private val adapter = PingAdapter(mutableListOf())
    /**
     * running is true from the start of a run until the PING_COUNT-th callback. Taps in between
     * are ignored.
     */
    private var running = false
    private var adLaunched = false

    override fun getLayoutId() = R.layout.activity_ping_lib

    override fun initDataObserver() {}

    override fun initView() {
        // The first child of android.R.id.content is the layout the base's onCreate set just
        // before initView. bind returns null if that is not a data-binding layout, and "!!" then
        // throws.
        binding = DataBindingUtil.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        binding.titleText.text = getString(R.string.netclass_ping)
        binding.imageView.clickDelay { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        binding.bottomFrame.clickDelay(500L) { startPing() }
    }

    private fun startPing() {
        // Trimming makes input of only spaces count as empty.
        val host = binding.inputEditText.text.toString().trim()
        if (host.isEmpty()) {
            showToast(getString(R.string.netclass_ip_hint))
            return
        }
        // This is checked after the empty test, so empty input still shows the hint during a run.
        if (running) return
        running = true
        adapter.setList(mutableListOf())
        binding.statusText.text = getString(R.string.netclass_testing)
        // These are fresh for each run and captured by the callback, so results from two runs
        // never mix.
        val delays = mutableListOf<Int>()
        var done = 0
        PingTester.ping(host, PING_COUNT) { time ->
            if (isDestroyed) return@ping
            done++
            if (time >= 0) {
                delays.add(time.toInt())
                adapter.addData(NetWorkPingBean(time.toInt()))
            }
            if (delays.isNotEmpty()) {
                // The average covers answered pings only. Delays 20, 30 and 41 average 30.33,
                // shown as 30.
                val average = delays.average().toInt()
                binding.valueText.text = average.toString()
                // The dial is capped at 100, so a 150 ms average fills it.
                binding.dashboardView.setPercent(average.coerceAtMost(100))
                binding.summaryText.text = getString(R.string.netclass_min_max, delays.min(), delays.max())
            }
            // done is at least 1 here, so there is no division by zero. Integer division
            // truncates: 1 lost of 3 shows 33.
            binding.detailText.text = getString(R.string.netclass_loss, (done - delays.size) * 100 / done)
            if (done == PING_COUNT) {
                running = false
                // If every ping was lost, the status reads unreachable instead of done.
                binding.statusText.text = getString(if (delays.isEmpty()) R.string.speed_unreachable else R.string.netclass_test_done)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!adLaunched) {
            adLaunched = true
            when (intent.getIntExtra("ad_type", 0)) {
                1 -> AdLoader.startInterstitialAD(this)
                2 -> AdLoader.startRewardVideoAD(this)
            }
        }
    }
}
