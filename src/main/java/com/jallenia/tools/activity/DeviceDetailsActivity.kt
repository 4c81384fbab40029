/*
 * Shows a device details screen: setup fills the system, memory and device fields once, then a 500
 * ms delayed handler message starts a network probe that writes IP addresses and download and
 * upload speeds into text views. Battery fields are refreshed by a broadcast receiver that is
 * registered in onCreate and unregistered in onDestroy. The speed test reports every phase through
 * one callback, and the integer type it passes selects the phase. onDestroy drops any pending
 * start message and stops the test. An ad is shown on the first onResume of each instance.
 */
package com.jallenia.tools.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar

import unnamed.AdLoader
import unnamed.DeviceInfo
import unnamed.MemoryMonitor
import unnamed.Logger
import unnamed.NetworkTest
import unnamed.SpeedFormatter
import unnamed.SpeedTestManager

class DeviceDetailsActivity : BaseLibActivity<BaseViewModel<*>>() {

    /**
     * Set on the first onResume, so the ad is shown once per activity instance. A recreated
     * activity starts again at false.
     */
    private var dialogShown = false

    // 动态注册广播接收器监听电池变化
    private var batteryReceiver = object : BroadcastReceiver() {

        // The intent is null-checked, so updateBattery only receives a real broadcast intent.
        override fun onReceive(context: Context?, intent: Intent?) {
            // 电池状态变化时更新UI
            intent?.run { updateBattery(this) }
        }
    }

    private fun startNetworkTest() {
        val webTv = findViewById<TextView>(R.id.tv_web)
        val routerIpTv = findViewById<TextView>(R.id.tv_router_ip)
        val downSpeedTv = findViewById<TextView>(R.id.tv_download_speed)
        val uploadSpeedTv = findViewById<TextView>(R.id.tv_upload_speed)

        // The local IP is set at once. The router IP and the speeds arrive later through
        // callbacks.
        webTv.text = DeviceInfo.getIpAddress(this)

        // 2. 获取路由器 IP
        NetworkTest.getWifiRoute(this) { result, error ->
            if (result.isFacility) {
                routerIpTv.text = result.ip
            }
        }

        // 3. 启动网络测速
        SpeedTestManager.getInstance().startTest { bean, type ->
            when (type) {

                // 下载实时速度
                1 -> {
                    // The list is checked first because indexing an empty list would throw. The
                    // last element, at size - 1, is the newest sample.
                    if (bean.listDownloadingSpeed.isNotEmpty()) {
                        val currentSpeed = bean.listDownloadingSpeed[bean.listDownloadingSpeed.size - 1]
                        val mbps = NetworkTest.formatMbps(currentSpeed, 2)
                        val formatted = SpeedFormatter.format(currentSpeed.toLong(), 2)
                        Logger.log(">>>当前下载速度: $formatted/s   当前Mbps: $mbps")
                        downSpeedTv.text = "$formatted/s"
                    }
                }

                //下载完成速率
                2 -> {
                    // The final average replaces whatever live sample was shown last in the same
                    // view.
                    val avg = bean.downloading
                    val mbps = NetworkTest.formatMbps(avg, 2)
                    val formatted = SpeedFormatter.format(avg, 2)
                    Logger.log("当前下载完成速度: $formatted/s   当前平均Mbps: $mbps")
                    downSpeedTv.text = "$formatted/s"
                }

                //下载测试失败
                3 -> {
                    // On failure the view text becomes the failure label. A later download
                    // callback would overwrite it.
                    Logger.log("测试下载速度: 失败")
                    downSpeedTv.text = "测试失败"
                }

                // 上传实时速度
                4 -> {
                    // Same latest-sample rule as type 1. For example, a list of [1200, 3400] shows
                    // 3400.
                    if (bean.listUploadSpeed.isNotEmpty()) {
                        val currentSpeed = bean.listUploadSpeed[bean.listUploadSpeed.size - 1]
                        val mbps = NetworkTest.formatMbps(currentSpeed, 2)
                        val formatted = SpeedFormatter.format(currentSpeed, 2)
                        Logger.log(">>>当前上传速度: $formatted/s   当前Mbps: $mbps")
                        uploadSpeedTv.text = "$formatted/s"
                    }
                }

                //上传速率
                5 -> {
                    // This is the upload counterpart of type 2: the average overwrites the last
                    // live value.
                    val avg = bean.upload
                    val mbps = NetworkTest.formatMbps(avg, 2)
                    val formatted = SpeedFormatter.format(avg, 2)
                    Logger.log("当前上传完成速度: $formatted/s   当前平均Mbps: $mbps")
                    uploadSpeedTv.text = "$formatted/s"

                }

                //上传失败
                6 -> {
                    Logger.log("测试上传速度: 失败")
                    uploadSpeedTv.text = "测试失败"
                }

                // 网络类型
                7 -> {
                    // Only 0, 1 and 9 have labels, and any other code falls to the unknown label.
                    // The result is only logged and never shown.
                    val type = when (bean.netType) {
                        0 -> "无网"
                        1 -> "WIFI"
                        9 -> "有线"
                        else -> "未知"
                    }
                    Logger.log("网络类型为: $type")
                }

                // 网络延迟
                8 -> {
                    // The delay is logged in milliseconds and is not written to any view.
                    Logger.log("网络延迟为: ${bean.netDelay}ms")
                }

                //完成
                9 -> {
                    // This is the completion phase. The bean is logged through its toString, and
                    // no view changes here.
                    Logger.log("网络测速完成: $bean")
                }
            }
        }
    }

    /**
     * This closes the screen that was passed in. The view argument is not used.
     */
    private fun closeOnClick(activity: DeviceDetailsActivity, view: View) {
        activity.finish()
    }

    companion object {
        /**
         * A null layoutResID leaves that extra out of the intent. The title extra is the one
         * initView reads for the header.
         */
        fun startActivity(
            context: Context,
            title: String,
            @LayoutRes layoutResID: Int?,
            darkID: Boolean
        ) {
            val intent = Intent(context, DeviceDetailsActivity::class.java).apply {
                putExtra("title", title) // 传递标题参数
                addFlags(0)
                layoutResID?.let { putExtra("layoutResID", it) } // 添加layoutResID参数
                putExtra("darkID", darkID) // 添加darkID参数
            }
            context.startActivity(intent)
        }
    }

    override fun getViewModelClass(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_details
    }

    /**
     * First the status bar font is set, then the title and back button are bound. The three static
     * sections are filled once.
     */
    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkFont())
            .init()
        val titleText = intent.getStringExtra("title")
        findViewById<TextView>(R.id.tv_title).text = titleText // 使用 findViewById
        
        // 设置关闭按钮点击监听
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            closeOnClick(this, it)
        }

        showSystemInfo()
        showWifiInfo()
        showDeviceInfo()

        // Message 1 is what handleMessage reacts to. onDestroy removes it, so a screen closed
        // within 500 ms never starts the test.
        getMessageHandler().sendEmptyMessageDelayed(1, 500) //启动网络测试
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver is registered here and released in onDestroy. Every registration has
        // exactly one matching unregister per instance.
        val intentFilter = IntentFilter("android.intent.action.BATTERY_CHANGED")
        registerReceiver(batteryReceiver, intentFilter)
    }

    override fun initDataObserver() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending starts are cancelled first, then a running test is stopped. Otherwise callbacks
        // could keep writing to views of a destroyed screen.
        getMessageHandler().removeMessages(1)
        //释放资源
        SpeedTestManager.getInstance().stop()
        unregisterReceiver(batteryReceiver)
    }
    override fun onResume() {
        super.onResume()
        // The flag is checked and set before showing the ad, so later resumes skip it.
        if (!dialogShown) {
            dialogShown = true
            AdLoader.showAd(this@DeviceDetailsActivity)
        }

    }


    // 更新电池信息
    @SuppressLint("SetTextI18n")
    protected fun updateBattery(intent: Intent) {
        // If an extra is missing, its value defaults to 0. The views would then show 0%, 0.0° and
        // 0.00V.
        val level = intent.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, 0) // 电池电量（0~100）
        val voltage = intent.getIntExtra(android.os.BatteryManager.EXTRA_VOLTAGE, 0) // 电压（单位：mV）
        val temp = intent.getIntExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, 0) // 温度（单位：0.1°C）
        val powerTv = findViewById<TextView>(R.id.tv_power)
        val temperatureTv = findViewById<TextView>(R.id.tv_temperature)
        val voltageTv = findViewById<TextView>(R.id.tv_voltage)
        val healthTv = findViewById<TextView>(R.id.tv_health)
        val statusTv = findViewById<TextView>(R.id.tv_status)
        powerTv.text = "$level%"
        // Tenths of a degree are turned into degrees. For example, 253 becomes 25.3 and is shown
        // as "25.3°".
        temperatureTv.text = "%.1f".format(temp * 0.1) + "°" // 温度转换为摄氏度
        // Millivolts are turned into volts with two decimals. For example, 4012 becomes "4.01V".
        voltageTv.text = "%.2f".format(voltage * 0.001) + "V" // 电压转换为伏特

        // 获取电池健康状态
        val health = intent.getIntExtra(android.os.BatteryManager.EXTRA_HEALTH, android.os.BatteryManager.BATTERY_HEALTH_UNKNOWN)
        // Only five health codes are mapped. Any other value leaves the previous health text
        // unchanged.
        when (health) {
            android.os.BatteryManager.BATTERY_HEALTH_UNKNOWN -> healthTv.text = "未知错误"
            android.os.BatteryManager.BATTERY_HEALTH_GOOD -> healthTv.text = "电池状态良好"
            android.os.BatteryManager.BATTERY_HEALTH_OVERHEAT -> healthTv.text = "电池过热"
            android.os.BatteryManager.BATTERY_HEALTH_DEAD -> healthTv.text = "电池没有电"
            android.os.BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> healthTv.text = "电池电压过高"
        }
        val status = intent.getIntExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_UNKNOWN)

        // Only four status codes are mapped. An unknown status leaves the previous status text in
        // place.
        when (status) {
            android.os.BatteryManager.BATTERY_STATUS_CHARGING -> statusTv.text = "充电状态"
            android.os.BatteryManager.BATTERY_STATUS_DISCHARGING -> statusTv.text = "放电状态"
            android.os.BatteryManager.BATTERY_STATUS_NOT_CHARGING -> statusTv.text = "未充电状态"
            android.os.BatteryManager.BATTERY_STATUS_FULL -> statusTv.text = "充满电"
        }
    }

    // 更新系统信息
    @SuppressLint("SetTextI18n")
    protected fun showSystemInfo() {
        val cpuNameTv = findViewById<TextView>(R.id.tv_cpu_name)
        val osVersionTv = findViewById<TextView>(R.id.tv_os_version)
        val kernelVersionTv = findViewById<TextView>(R.id.tv_kernel_version)
        val cpuTv = findViewById<TextView>(R.id.tv_cpu)
        // Each DeviceInfo value is written straight to its view, with no formatting or fallback
        // here.
        cpuNameTv.text = DeviceInfo.getCpuModel()
        kernelVersionTv.text = DeviceInfo.getKernelVersion()
        osVersionTv.text = DeviceInfo.getOsVersion()
        cpuTv.text = DeviceInfo.getCpuCores()
    }

    // 更新设备信息
    @SuppressLint("SetTextI18n")
    protected fun showDeviceInfo() {
        val totalStorageDeviceTv = findViewById<TextView>(R.id.tv_total_storage)
        val avaiStorageDeviceTv = findViewById<TextView>(R.id.tv_available_storage)
        val brandDeviceTv = findViewById<TextView>(R.id.tv_brand)
        val modelDeviceTv = findViewById<TextView>(R.id.tv_model)
        val androidDeviceTv = findViewById<TextView>(R.id.tv_android_version)
        val cpuDeviceTv = findViewById<TextView>(R.id.tv_device_cpu)
        val kernelDeviceTv = findViewById<TextView>(R.id.tv_device_kernel)
        val manufacturerDeviceTv = findViewById<TextView>(R.id.tv_manufacturer)
        // 存储
        totalStorageDeviceTv.text = DeviceInfo.getTotalStorage(this).toString()
        avaiStorageDeviceTv.text = DeviceInfo.getAvailableStorage(this).toString()
        // Brand, model, release and manufacturer come from android.os.Build constants, so they
        // need no context or permission.
        brandDeviceTv.text = Build.BRAND
        modelDeviceTv.text = Build.MODEL
        androidDeviceTv.text = Build.VERSION.RELEASE
        cpuDeviceTv.text = DeviceInfo.getCpuArch()
        kernelDeviceTv.text = DeviceInfo.getKernelArch()
        manufacturerDeviceTv.text = Build.MANUFACTURER
    }

    // 更新内存信息
    @SuppressLint("SetTextI18n")
    protected fun showWifiInfo() {
        val ramTv = findViewById<TextView>(R.id.tv_ram)
        val totalRamTv = findViewById<TextView>(R.id.tv_total_ram)
        val availableRamTv = findViewById<TextView>(R.id.tv_available_ram)

        // The percentage gets a "%" suffix, while the total and available amounts are shown
        // exactly as MemoryMonitor returns them.
        ramTv.text = MemoryMonitor.instance.getAvailableMemoryPercent(this).toString() + "%"
        totalRamTv.text = MemoryMonitor.instance.getTotalMemoryGb(this)
        availableRamTv.text = MemoryMonitor.instance.getAvailableMemoryGb(this)
    }

    override fun handleMessage(msg: Message): Boolean {
        // Any message reaching this handler starts the test, whatever its what value. In the code
        // shown, only message 1 is ever sent.
        startNetworkTest()
        return super.handleMessage(msg)
    }

}
