package com.jallenia.tools.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import com.jallenia.power.databinding.ActivityIpBinding
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.CheckEnum
import unnamed.PingTester
import unnamed.clickDelay
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * The IP page: the device's own addresses (every network interface's, loopback left out) with a copy button, and a
 * check that pings an address or domain typed in (PingTester) and shows its delay.
 */
class IpActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        fun startActivity(context: Context, checkEnum: CheckEnum, @LayoutRes layoutResId: Int?, adType: Int = 0, darkID: Boolean = false) {
            val intent = Intent(context, IpActivity::class.java)
            layoutResId?.let { intent.putExtra("layoutResID", it) }
            intent.putExtra("check_type", checkEnum.name)
            intent.putExtra("ad_type", adType)
            intent.putExtra("darkID", darkID)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityIpBinding

    override fun getLayoutId() = R.layout.activity_ip

    override fun initDataObserver() {}

    override fun initView() {
        // This is the root of the layout onCreate set, which may be the caller's "layoutResID"
        // one. Binding fails unless that layout is a data-binding layout.
        binding = DataBindingUtil.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        binding.ipLabelText.text = getString(R.string.netclass_ip_label)
        val addresses = deviceAddresses()
        binding.ipText.text = if (addresses.isEmpty()) getString(R.string.netclass_no_ip) else addresses.joinToString("\n")
        binding.copyLayout.clickDelay(500L) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("ip", binding.ipText.text))
            showToast("复制成功")
        }
        binding.checkLayout.clickDelay(500L) {
            // Input is trimmed, and blank input shows the hint instead of pinging.
            val host = binding.ipInput.text.toString().trim()
            if (host.isEmpty()) {
                showToast(getString(R.string.netclass_ip_hint))
                return@clickDelay
            }
            // This sends a single ping. A negative time means no answer came back.
            PingTester.ping(host, 1) { time ->
                binding.pingLayout.visibility = View.VISIBLE
                binding.pingText.text = if (time < 0) getString(R.string.netclass_unreachable, host)
                else getString(R.string.netclass_ping_result, host, time.toInt())
            }
        }
    }

    /** IPv4 addresses first, then IPv6, of every interface that is up and not loopback. */
    private fun deviceAddresses(): List<String> = runCatching {
        // Any failure, including no interfaces being reported, gives an empty list, so the page
        // shows the no-IP text.
        NetworkInterface.getNetworkInterfaces().toList()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .sortedBy { if (it is Inet4Address) 0 else 1 }
            .map { it.hostAddress?.substringBefore('%') ?: "" }
            .filter { it.isNotEmpty() }
    }.getOrDefault(emptyList())
}
