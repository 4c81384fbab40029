/*
 * Puts a storage-permission check in front of querying and cleaning other apps'
 * /Android/data/{pkg}/cache folders. Each operation asks CachePermitHelper first. Without
 * permission, queryCache returns the caller's map and cleanCache reports 0. With permission, both
 * hand off to PackageCacheEngine. requestPermission reports an immediate grant when permission is
 * already held; otherwise it wraps the config in a PermissionSession for the helper.
 */
package com.jallenia.power.cache

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.jallenia.power.cache.engine.PackageCacheEngine
import com.jallenia.power.cache.permit.CachePermitHelper
import com.didichuxing.doraemonkit.util.ActivityUtils
import com.didichuxing.doraemonkit.util.IntentUtils
import unnamed.PermissionSession

/**
 * @describe 管理缓存清理
 */
class PackageCacheManager(activity: FragmentActivity) {

    /**
     * Built once from the constructor's activity, but the checks below still pass their own
     * activity argument to it.
     */
    private val mPermitHelper = CachePermitHelper(activity)

    /**
     * 是否已获取到清理android/data或其子目录的权限，[queryCache]和[cleanCache]依此决定是否执行。
     * @return true 已获取，false 未获取。
     */
    fun isPermissionGranted(activity: FragmentActivity): Boolean {
        return mPermitHelper.hasStoragePermission(activity)
    }

    /**
     * 打开设置
     */
    fun openDetailSettings(activity: Activity, pkgName: String) {
        // Opens the settings screen for pkgName; the intent comes from IntentUtils.getLaunchAppDetailsSettingsIntent.
        ActivityUtils.startActivity(activity, IntentUtils.getLaunchAppDetailsSettingsIntent(pkgName))
    }

    /**
     * 获取[map]中应用的缓存大小。
     * 未获取相关权限或[android.os.Build.VERSION.SDK_INT] >= 30时，原样返回[map]。
     * @param map 应用包名及其缓存大小的集合
     * @return 每个应用对应的缓存大小，单位字节。
     */
    fun queryCache(activity: FragmentActivity, map: MutableMap<String, Long>): Map<String, Long> {
        // The same map object comes back, so the caller's own values are returned as they were.
        if (!isPermissionGranted(activity)) return map
        return PackageCacheEngine.queryCache(map)
    }


    /**
     * 清理[packages]中应用的缓存，清理指定应用中的[android.content.Context.getExternalCacheDir]目录及其全部子目录和文件。
     * 未获取相关权限时，返回0。
     * @param packages 应用包名集合
     * @param u 回调函数，参数为此次清除的总字节数
     * @return 此次清除的总字节数
     */
    fun cleanCache(
        activity: FragmentActivity, packages: List<String>,
        u: ((Long) -> Unit)? = null
    ): Long {
        // The callback still fires with 0 on the denied path, so a caller waiting on u always gets
        // an answer.
        if (!isPermissionGranted(activity)) {
            u?.invoke(0)
            return 0
        }
        return PackageCacheEngine.cleanCache(packages)
            .also {
                // u gets exactly the returned total; on API 30 and above the engine measures it as
                // the change in free space.
                u?.invoke(it)
            }
    }

    /**
     * 请求权限
     */
    suspend fun requestPermission(
        activity: FragmentActivity,
        config: PermitRequestConfig
    ) {
        // Already granted: the listener gets true with a null reason, and neither pre-request hook
        // runs.
        if (isPermissionGranted(activity)) {
            config.onCachePermitListener.onPermitResult(true, null)
            return
        }
        mPermitHelper.requestPermission(PermissionSession(config))
    }
}
