/*
 * Gathers the reporting and configuration calls in one place: each suspend function hands its
 * parameter map to a reportApi method inside request, and returns whatever request produces.
 * Callers therefore never touch the network layer directly.
 */
package com.jallenia.startover_lib.repository

import com.jallenia.startover_lib.net.reportApi
import com.jallenia.startover_lib.net.request

/**
 * Holds no state of its own. Each default argument builds a new empty HashMap on every call, so
 * calls made without parameters never share a map.
 */
object ReportRepository {

    /**
     * 系统信息上报
     */
    suspend fun reportSysInfo(map: HashMap<String, String> = HashMap()) =
        request { reportApi.reportSysInfo(map) }

    /**
     * IP上报
     */
    suspend fun doReportIpReport(map: HashMap<String, Any> = HashMap()) =
        request { reportApi.doReportIpReport(map) }

    /**
     * 广告开关获取
     */
    suspend fun getAdSwitchV5(map: HashMap<String, String> = HashMap()) =
        request { reportApi.getAdSwitchV6(map) }

    /**
     * 广告开关配置V6
     */
    suspend fun getAdSwitchV4(map: HashMap<String, String> = HashMap()) =
        request { reportApi.getAdSwitchV6(map) }

    /**
     * 是否拉黑
     */
    suspend fun getBlackId(map: HashMap<String, Any> = HashMap()) =
        request { reportApi.getBlackId(map) }

    /**
     * 事件上报
     */
    suspend fun eventReport(map: HashMap<String, Any> = HashMap()) =
        request { reportApi.eventReport(map) }

    /**
     * 获取服务器时间
     */
    suspend fun getTime(map: HashMap<String, Any> = HashMap()) =
        request { reportApi.getTime(map) }
}
