/*
 * For each permission key in the given map, finds the cached installed apps whose permissions
 * contain that key and appends their package names to the key's list.
 */
package com.jallenia.power.util

import com.didichuxing.doraemonkit.util.PermissionUtils
import unnamed.FileCategory

/**
 * 描述    获取已缓存应用中与对应关键字匹配的应用包名
 */
object PermissionAppScanner {

    /**
     * 查询与key匹配的应用包名并合并到map中
     */
    fun mergeInstalledPackages(pmSet: MutableMap<String, MutableList<String>>)
        : MutableMap<String, MutableList<String>>{
        val packageMap = mutableMapOf<String,MutableList<String>>()
        // Only the map is copied; the lists are shared with the caller's map, so the appends also
        // change the caller's lists, and names already present are added again.
        packageMap.putAll(pmSet)

        val cacheList = ApkFileRepository.instance.getCacheList(FileCategory.Instance.getAppKey())
        for ((k, _) in packageMap){
            for(bean in cacheList){
                // An app that matches several keys is appended under each of them.
                if(PermissionUtils.getPermissions(bean.apkPackageName).contains(k)){
                    packageMap[k]?.add(bean.apkPackageName)
                }
            }
        }
        return packageMap
    }


}
