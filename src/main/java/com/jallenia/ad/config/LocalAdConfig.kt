/*
 * Decides, per ad type, whether a given ad opportunity should load an ad, using a pattern string
 * of characters kept in MMKV. getServiceVideoLoopPlay requests the four patterns from the server
 * and stores them. getConfig reads the stored pattern for a type and falls back to the default
 * when it is empty. isNeedLoad then steps through that pattern by count. Until the request has
 * saved its values, or if it fails, the defaults apply.
 */
package com.jallenia.ad.config

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.util.AdReportUtil
import com.jallenia.ad.util.LogUtil
import com.jallenia.ad.util.MMKVUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LocalAdConfig {

    private const val DEFAULT_CONFIG = "101001"
    private const val DEFAULT_FEED_CONFIG = DEFAULT_CONFIG
    private const val DEFAULT_VIDEO_CONFIG = DEFAULT_CONFIG
    private const val DEFAULT_SPLASH_CONFIG = DEFAULT_CONFIG
    private const val DEFAULT_INSERT_CONFIG = DEFAULT_CONFIG

    /**
     * Splits the chosen pattern into one list entry per character, so "101001" becomes six
     * entries. A type outside the four branches yields an empty string and therefore an empty
     * list.
     */
    private fun getConfig(type: LocalAdType): List<String?> {
        val itemList = mutableListOf<String?>()
        val configStr = (loopPlay@{
            when (type) {
                LocalAdType.FEED -> {
                    return@loopPlay getSaveFeedLoopPlay().takeIf { it.isNotEmpty() }
                        ?: DEFAULT_FEED_CONFIG
                }

                LocalAdType.VIDEO -> {
                    return@loopPlay getSaveVideoLoopPlay().takeIf { it.isNotEmpty() }
                        ?: DEFAULT_VIDEO_CONFIG
                }

                LocalAdType.SPLASH -> {
                    return@loopPlay getSaveSplashLoopPlay().takeIf { it.isNotEmpty() }
                        ?: DEFAULT_SPLASH_CONFIG
                }

                LocalAdType.INSERT -> {
                    return@loopPlay getSaveInsertLoopPlay().takeIf { it.isNotEmpty() }
                        ?: DEFAULT_INSERT_CONFIG
                }
                else -> ""
            }
        })()

        LogUtil.d("hkw", "type:${type.name}")
        LogUtil.d("hkw", "configStr:${configStr}")

        configStr.forEach {
            itemList.add(it.toString())
        }
        return itemList
    }

    /**
     * 获取本地存储的轮播配置
     */
    private fun getSaveFeedLoopPlay() = MMKVUtil.get("feedLoopPlay", "") as String

    /**
     * 获取本地存储的轮播配置
     */
    private fun getSaveInsertLoopPlay() = MMKVUtil.get("insertLoopPlay", "") as String

    /**
     * 获取本地存储的轮播配置
     */
    private fun getSaveSplashLoopPlay() = MMKVUtil.get("splashLoopPlay", "") as String

    /**
     * 获取本地存储的轮播配置
     */
    private fun getSaveVideoLoopPlay() = MMKVUtil.get("videoLoopPlay", "") as String


    /**
     * 获取广告轮播配置
     */
    fun getServiceVideoLoopPlay() {
        // A request is made only while at least one of the four stored patterns is empty. Once all
        // four hold values, the method returns at once.
        if (getSaveVideoLoopPlay().isNotEmpty() && getSaveFeedLoopPlay().isNotEmpty() && getSaveSplashLoopPlay().isNotEmpty() && getSaveInsertLoopPlay().isNotEmpty()) {
            return
        }
        val params = hashMapOf<String, String>().apply {
            put("projectId", SQAdManager.adConfig.projectId)
            put("channel", SQAdManager.adConfig.channel)
            put("version", SQAdManager.adConfig.version)
            put("appClient", SQAdManager.adConfig.appClient)
        }
        // The work runs on the process-wide lifecycle scope on the IO dispatcher, so the caller
        // returns before anything is saved. A failure only logs and leaves the stored values as
        // they were.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = AdReportUtil.api.getAdLoopPlayConfig(params)
                response.data.videoLoopPlay
                MMKVUtil.save("videoLoopPlay", response.data.videoLoopPlay)
                MMKVUtil.save("feedLoopPlay", response.data.feedLoopPlay)
                MMKVUtil.save("splashLoopPlay", response.data.splashLoopPlay)
                MMKVUtil.save("insertLoopPlay", response.data.insertLoopPlay)
                return@launch
            } catch (e: Exception) {
                LogUtil.e("mrt-video-loop-play-error")
            }
        }
    }

    /**
     * 是否需要加载广告
     */
    fun isNeedLoad(count: Int, type: LocalAdType): Boolean {
        // Maps count onto the pattern in a cycle. With "101001" (size 6), count 7 gives 7 % 6 = 1,
        // index 0, '1', so true. Count 6 gives remainder 0, set to 6, index 5, '1'. Count 2 gives
        // index 1, '0', so false.
        val config = getConfig(type)
        // An empty pattern comes only from getConfig's fallback branch, and it means the ad is
        // always loaded.
        if (config.isEmpty()) {
            return true
        }
        var remainder = count % config.size
        if (remainder == 0) {
            // 当余数为0时，将其设置为数组长度
            remainder = config.size
        }
        // 由于数组索引从0开始，需要将结果减1以确保返回的是正确的索引位置
        remainder -= 1

        LogUtil.d("hkw", "count:${count}")
        LogUtil.d("hkw", "list.size:${config.size}")
        LogUtil.d("hkw", "remainder-1:${remainder}")


        if (config.size < remainder) {
            return true
        }
        return config[remainder] == "1"
    }
}
