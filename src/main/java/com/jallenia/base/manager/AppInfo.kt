/*
 * Collects app metadata into global fields when init runs: the version name and code from the
 * package manager, a channel string, and a brand bucket based on the device manufacturer. Until
 * init is called, the fields keep their initial values. The private getters catch exceptions and
 * return an empty name or 0 instead.
 */
package com.jallenia.base.manager

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.jallenia.base.util.ChannelUtil
import com.jallenia.base.util.LogUtil
import java.util.Locale

/**
 * 获取app基本信息
 */
object AppInfo {

    var TAG = AppInfo::class.java.simpleName
    var version = ""//版本名称
    var channel = ""//渠道名称
    var versionCode = 0//版本号
    var token = ""//用户身份token
    var realChannel = RealChannel.DEFAULT//真实渠道


    /**
     * Each brand maps to a three-digit code, and DEFAULT covers devices that match no brand.
     */
    enum class RealChannel(var value:String){
        OPPO(value="001"),
        VIVO(value="002"),
        XIAOMI(value="003"),
        HUEWAI(value="004"),
        DEFAULT(value="000")
    }

    /**
     * 获取app版本名称
     *
     * @param context 上下文
     * @return app版本名称
     */
    private fun getAppVersion(context: Context): String {
        return try {
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            pi.versionName
        } catch (e: Exception) {
            ""
        }
    }

    private fun getAppVersionCode(context: Context): Int {
        return try {
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            pi.versionCode
        } catch (e: Exception) {
            0
        }
    }

    /**
     * 获取app渠道
     *
     * @param context 上下文
     * @return app的渠道名称
     */
    private fun getChannelName(context: Context): String {
        // A null channel name and an empty one both become "001", so this method never returns an
        // empty name.
        val channelName = ChannelUtil.channelName(context)
        return when {
            channelName == null -> {
                "001"
            }
            channelName.isEmpty() -> {
                "001"
            }
            else -> {
                channelName
            }
        }
    }

    /**
     * 获取真实渠道
     */
    fun getRealChannel1():RealChannel{
        // Matches by substring on the lowercased manufacturer name, checking HUEWAI, VIVO, XIAOMI
        // and OPPO in that order, and the first match wins. For example, "xiaomi" returns XIAOMI,
        // and a blank manufacturer or a name with no match returns DEFAULT.
        var phoneName = android.os.Build.MANUFACTURER.lowercase(Locale.getDefault());
        if (TextUtils.isEmpty(phoneName)) {
            return RealChannel.DEFAULT;
        }
        LogUtil.d(TAG, phoneName);
        if (phoneName.contains(RealChannel.HUEWAI.name.lowercase(Locale.getDefault()))) {
            return RealChannel.HUEWAI;
        }
        if (phoneName.contains(RealChannel.VIVO.name.lowercase(Locale.getDefault()))) {
            return RealChannel.VIVO;
        }
        if (phoneName.contains(RealChannel.XIAOMI.name.lowercase(Locale.getDefault()))) {
            return RealChannel.XIAOMI;
        }
        if (phoneName.contains(RealChannel.OPPO.name.lowercase(Locale.getDefault()))) {
            return RealChannel.OPPO;
        }
        return RealChannel.DEFAULT;
    }

    fun init(context: Context) {

        version = getAppVersion(context)
        channel = getChannelName(context)
        // If the first channel name is not one of the listed codes, ChannelUtil.channel is tried
        // next. If that returns empty or null, getChannelName is called again. For example, a name
        // like "abc" triggers the second lookup, while "003" is kept as it is.
        if(channel != "001" &&
            channel != "002" &&
            channel != "003" &&
            channel != "004" &&
            channel != "005" &&
            channel != "011" &&
            channel != "021" &&
            channel != "022" &&
            channel != "012" &&
            channel != "010"){
            channel = ChannelUtil.channel(context.applicationContext)
            if(channel == "" || channel == null)channel = getChannelName(context)
        }
        versionCode = getAppVersionCode(context)
        // The brand bucket comes only from the manufacturer and is set separately from the channel
        // string above.
        realChannel = getRealChannel1()
        LogUtil.d(TAG,realChannel.name+"  "+realChannel.value)
    }
}
