/*
 * A tap on the bottom frame runs startPing, which rejects empty input and a second run while
 * "running" is set. It resets the bars, badge and progress, then passes the host to PingTester.
 * Each callback counts as one ping: a non-negative time is stored as a delay and drawn as a bar,
 * while a negative one only advances done. Progress, count, average, min/max and loss are rebuilt
 * from done and the delays on each callback, and the run ends at PING_COUNT. This screen starts no
 * ad.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.tools.R
import com.jallenia.tools.adapter.PingRoundnessAdapter
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.databinding.ActivityPingRoundnessBinding
import com.jallenia.tools.model.NetWorkPingBean
import unnamed.PingTester
import unnamed.clickDelay

/**
 * The ping test: pings the address or domain typed in [PING_COUNT] times (PingTester) and shows each delay as a bar,
 * the progress, the average, the lowest and highest delay and the share of pings that got no answer.
 */
class PingRoundnessLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        const val PING_COUNT = 10

        /**
         * Only "layoutResID" is passed, so the base's isDarkFont reads false.
         */
        fun startActivity(context: Context, @LayoutRes layoutResId: Int?) {
            val intent = Intent(context, PingRoundnessLibActivity::class.java)
            layoutResId?.let { intent.putExtra("layoutResID", it) }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityPingRoundnessBinding
    private val adapter = PingRoundnessAdapter(mutableListOf())
    /**
     * running stays true until the PING_COUNT-th callback, and taps before then are ignored.
     */
    private var running = false

    override fun getLayoutId() = R.layout.activity_ping_roundness

    override fun initDataObserver() {}

    override fun initView() {
        // This binds the root that the base's onCreate set before calling initView. A layout
        // without data binding makes bind return null, and "!!" throws.
        binding = DataBindingUtil.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        binding.titleText.text = getString(R.string.netclass_ping)
        binding.imageView.clickDelay { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        binding.bottomFrame.clickDelay(500L) { startPing() }
    }

    private fun startPing() {
        val host = binding.inputEditText.text.toString().trim()
        if (host.isEmpty()) {
            showToast(getString(R.string.netclass_ip_hint))
            return
        }
        if (running) return
        running = true
        adapter.setList(mutableListOf())
        binding.badgeText.text = host
        binding.statusText.text = getString(R.string.netclass_testing)
        binding.progressBar.progress = 0f
        val delays = mutableListOf<Int>()
        var done = 0
        PingTester.ping(host, PING_COUNT) { time ->
            if (isDestroyed) return@ping
            // done counts answered and lost pings alike. Only answered ones enter delays.
            done++
            if (time >= 0) {
                delays.add(time.toInt())
                adapter.addData(NetWorkPingBean(time.toInt()))
            }
            // Progress is a percentage of PING_COUNT: 3 of 10 gives 30f.
            binding.progressBar.progress = done * 100f / PING_COUNT
            binding.countText.text = getString(R.string.netclass_count, done, PING_COUNT)
            // The netclass_none text shows until the first answer. For example, 12, 15 and 20
            // average 15.67, shown as 15.
            binding.valueText.text = if (delays.isEmpty()) getString(R.string.netclass_none) else delays.average().toInt().toString()
            if (delays.isNotEmpty()) binding.summaryText.text = getString(R.string.netclass_min_max, delays.min(), delays.max())
            // done is at least 1, so this cannot divide by zero. Integer division truncates: 2
            // lost of 3 shows 66.
            binding.detailText.text = getString(R.string.netclass_loss, (done - delays.size) * 100 / done)
            if (done == PING_COUNT) {
                running = false
                // The status reads done even when every ping was lost.
                binding.statusText.text = getString(R.string.netclass_test_done)
            }
        }
    }
}
