/*
 * Gates cache reporting and cleaning behind a storage-permission check made through a
 * CachePermitHelper built once from the constructor's activity. Each operation asks isPermitted
 * with the activity passed to it, then either delegates to AppCacheDirectory or falls back to a
 * no-op result.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.jallenia.power.cache.permit.CachePermitHelper

class CachePermitGate(activity: FragmentActivity) {
    
    private val permitHelper = CachePermitHelper(activity)
    
    /**
     * 已授权时过滤缓存映射，未授权时原样返回
     */
    fun filterByPermit(activity: FragmentActivity, cacheMap: Map<String, Long>): Map<String, Long> {
        // Without permission the input map comes back unchanged, so callers still get the sizes
        // they supplied.
        if (!isPermitted(activity)) {
            return cacheMap
        }
        return AppCacheDirectory.cacheSizes(cacheMap.toMutableMap())
    }
    
    /**
     * 清理选中应用的缓存，返回清除的字节数，未授权时为 0，结果同时通过回调返回
     */
    fun cleanCache(activity: FragmentActivity, selectedPackages: List<String>, callback: ((Long) -> Unit)?): Long {
        // The callback still fires with 0 when not permitted, so a caller waiting on it is not
        // left hanging.
        if (!isPermitted(activity)) {
            callback?.invoke(0L)
            return 0L
        }
        
        val cacheSize = AppCacheDirectory.clearPackageCaches(selectedPackages)
        callback?.invoke(cacheSize)
        return cacheSize
    }
    
    fun isPermitted(activity: FragmentActivity): Boolean {
        return permitHelper.hasStoragePermission(activity)
    }
    
    suspend fun awaitPermit(activity: FragmentActivity, request: PermitRequest) {
        if (isPermitted(activity)) {
            // 已授权时直接回调成功
            request.callback.onResult(true, null)
        } else {
            // 启动权限申请流程
            permitHelper.requestPermission(request)
        }
    }
}
