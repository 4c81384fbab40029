/*
 * Saves and reads one integer count under a single MMKV key through MMKVUtil, passing 0 as the
 * default value when reading.
 */
package com.jallenia.power.util.helper

import com.jallenia.base.util.MMKVUtil

object MobileFragmentHelper {

    private const val MOBILE_FRAGMENT = "MOBILE_FRAGMENT"
    /**
     * 获取保存的MobileFragment次数
     */
    fun getMobileFragmentCount(): Int {
        return MMKVUtil.get(MOBILE_FRAGMENT,0) as Int
    }

    fun saveMobileFragmentCount( mobileFragmentCount:Int){
        MMKVUtil.save(MOBILE_FRAGMENT,mobileFragmentCount)
    }

}
