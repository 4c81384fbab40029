/*
 * The application class. At startup it reads the battery state, initializes the ad SDK and the
 * config, picks the certificate file by flavor, and restores the message list saved as JSON in
 * KeyValueStore, adding a default message when the list is empty. Its companion holds process-wide
 * state: appInfo, globalContext, batteryManager and the message list, which AppInitializer also
 * appends to. The AppInfoProvider members delegate to appInfo, a single ViewModelStore is served
 * for the whole process, enlarged font scales are pinned back to 1.0, and Glide caches are trimmed
 * under memory pressure.
 */
package com.jallenia.power

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.BatteryManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import com.bumptech.glide.Glide
import com.jallenia.ad.config.AdConfig
import com.jallenia.power.config.ConfigManager
import com.jallenia.power.model.MessageModel
import com.jallenia.power.receiver.BatteryBroadCastReceiver
import com.jallenia.power.util.CommonUtil
import com.qq.e.R
import unnamed.AdSdk
import unnamed.AppInfo
import unnamed.AppInfoProvider
import unnamed.BatteryCapacity
import unnamed.BuildFlavor
import unnamed.CertManager
import unnamed.ChargingRecordStore
import unnamed.DateFormatter as DateTimeSource
import unnamed.DebugLog
import unnamed.GsonUtils
import unnamed.JsonTypeToken
import unnamed.KeyValueStore

/**
 * This key stores the message list as JSON; AppInitializer writes the same key as a literal
 * string, so the two must stay equal.
 */
private const val MESSAGE_LIST = "MessageList"

class App : Application(), ViewModelStoreOwner, AppInfoProvider {

    override val appName: String
        get() = appInfo.appName
    override val appKey: String
        get() = appInfo.appKey
    override val token: String
        get() = appInfo.token
    override val deviceId: String
        get() = appInfo.deviceId

    /**
     * 根据 Flavor 返回对应的证书文件名。
     */
    private fun getCertFileName(): String = when {
        // The flavor checks run in order and the first match wins; when no flavor matches, the
        // else branch supplies the name.
        BuildFlavor.isBjsk() -> "com.bjsk.systempower.cert.pem"
        BuildFlavor.isPower() -> "com.jallenia.power.cert.pem"
        BuildFlavor.isSmart() -> "com.jallenia.smart.cert.pem"
        BuildFlavor.isOneTouch() -> "com.cssg.onetouch.cert.pem"
        BuildFlavor.isUniversal() -> "com.csxc.universal.cert.pem"
        BuildFlavor.isEnergySave() -> "com.cscm.energysave.cert.pem"
        BuildFlavor.isSuperPower() -> "com.cssf.superpower.cert.pem"
        else -> ""
    }

    companion object {
        /**
         * There is one companion instance, so every AppInfoProvider override reads this same
         * object.
         */
        val appInfo = AppInfo()
        private var initialized = false
        /**
         * Set in onCreate to the application context; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var globalContext: Context
        /**
         * Assigned by initBattery during onCreate; the same lateinit rule applies.
         */
        lateinit var batteryManager: BatteryManager
        private val messageList: MutableList<MessageModel> = mutableListOf()

        /**
         * Returns the live list, not a copy, so callers add to it directly and must persist it
         * themselves.
         */
        fun getMessageList(): MutableList<MessageModel> {
            return messageList
        }

        fun setInitialized(value: Boolean) {
            initialized = value
        }
    }


    private fun addDefaultMessage(){
        // A default is added only when the list is empty, so a restored list stays untouched; the
        // seeded list is saved at once, and later launches restore it instead of seeding again.
        if(messageList.size <= 0){
            messageList.add(
                MessageModel(String.format(
                    getString(R.string.app_power_content)
                    ,getString(R.string.app_name)
                  ) , "马上尝试省电功能吧！"
                    , DateTimeSource.getCurrentDate()
                    , DateTimeSource.getCurrentTime()
                    , "确定"
                ,false
                )
            )
            KeyValueStore.put(MESSAGE_LIST, GsonUtils.toJson(messageList))
        }
    }


    override fun isDebugMode(): Boolean = appInfo.isDebugMode()

    override fun getChannel(): String = appInfo.getChannel()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installing MultiDex right after the base context is attached, before onCreate, lets
        // classes in secondary dex files load.
        MultiDex.install(this)
    }

    /**
     * 解决调整系统字体大小导致app 字体大小发生变化的问题:
     * 1、配置Configuration类的fontScale属性 默认的字体缩放比例（1.0f），根据具体业务要求更改
     * 2、修改系统配置
     */
    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        val configuration = resources.configuration
        val fontScale = configuration.fontScale
        // Example: a system scale of 1.3 gives 0.3 > 0.00001, so the scale is reset to 1.0 and the
        // configuration reapplied; a scale of 0.85 gives a negative difference and is kept, so
        // only enlarged fonts are undone.
        if (fontScale - 1.0f > 0.00001) {
            configuration.fontScale = 1.0f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    override fun getVersion(): String = appInfo.getVersion()

    private val appViewModelStore = ViewModelStore()

    /**
     * The same store is returned on every call, so what is kept in it lives as long as the process.
     */
    override fun getViewModelStore() = appViewModelStore

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onCreate() {
        super.onCreate()
        // initBattery works through this Application directly, so running it before globalContext
        // is assigned is fine.
        initBattery()
        globalContext = applicationContext
        // This object is passed both as the context and as the AppInfoProvider.
        AdSdk.init(this, this)

        ConfigManager.getInstanceHolder().init(this)
        CertManager.setCertFileName(getCertFileName())

        // "none" is the default returned when nothing was stored; it and an empty string both skip
        // parsing, which leaves the list empty so addDefaultMessage seeds it.
        val messageString = KeyValueStore.get(MESSAGE_LIST, "none") as String
        if(messageString.isNotEmpty() && messageString != "none"){
            // The parsed entries are appended to the companion list instead of replacing its
            // contents.
            val tempMessageList = GsonUtils.fromJson<List<MessageModel>>(messageString, MessageListTypeToken().type)
            messageList.addAll(tempMessageList)
        }
        //消息列表为空时添加一条默认消息
        addDefaultMessage()
        CommonUtil.saveRandomNumbersToLocal()
        ChargingRecordStore.loadRecords()

    }

    /**
     * 当系统内存不足时，清空 glide 的内存缓存
     */
    override fun onLowMemory() {
        super.onLowMemory()
        DebugLog.log("onLowMemory")
        Glide.get(this).clearMemory()
    }

    /**
     * 当程序有任意级别的trim行为的时候，都对图片缓存进行trim操作；
     * 界面隐藏（TRIM_MEMORY_UI_HIDDEN）时清空内存缓存。
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        DebugLog.log("onTrimMemory")
        // At TRIM_MEMORY_UI_HIDDEN the memory cache is cleared first, and trimMemory below still
        // runs for every level, this one included.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }

    private fun initBattery(){
        batteryManager = getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // The capacity property is the remaining charge in percent, stored as text, for example 85
        // becomes "85".
        BatteryBroadCastReceiver.getBatteryInfo().batteryNow = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString()
        // The capacity gets an mAh suffix, for example 4000 becomes "4000mAh".
        BatteryBroadCastReceiver.getBatteryInfo().batteryScale = "${BatteryCapacity.getCapacity(this)}mAh"
    }

    /**
     * 消息列表 json 解析所用的泛型类型
     */
    private class MessageListTypeToken : JsonTypeToken<List<MessageModel>>()

    /**
     * Delegates to appInfo, like the other AppInfoProvider members.
     */
    override fun getAdConfig(context: Context): AdConfig {
        return appInfo.getAdConfig(context)
    }
}
