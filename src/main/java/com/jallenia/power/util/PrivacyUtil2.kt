/*
 * Reads Settings.Secure values, but returns the system ANDROID_ID only once
 * PrivacyUtil.isAgreePrivacy() is true; otherwise PrivacyUtil.getAndroidId() supplies it. Any
 * other setting name goes straight to Settings.Secure.getString. The two methods share this logic
 * and keep no state.
 */
package com.jallenia.power.util

import android.content.ContentResolver
import android.provider.Settings
import androidx.annotation.Keep
import com.jallenia.base.util.LogUtil

@Keep
object PrivacyUtil2 {

    /**
     *  android_id 获取
     */
    @JvmStatic
    fun getString(resolver: ContentResolver, name: String): String? {
        return if (Settings.Secure.ANDROID_ID == name) {
            // Consent is checked on every call rather than cached, so agreeing later takes effect
            // on the next lookup.
            if (PrivacyUtil.isAgreePrivacy()){
                LogUtil.e("PrivacyUtil","Secure同意隐私---》${name}")
                Settings.Secure.getString(resolver, name)
            }else{
                LogUtil.e("PrivacyUtil","Secure没同意隐私空返回---》${name}")
                PrivacyUtil.getAndroidId()
            }
        } else {
            Settings.Secure.getString(resolver, name)
        }
    }

    /**
     *  android_id 获取
     */
    @JvmStatic
    fun getStringForUser(resolver: ContentResolver, name: String, userHandle: Int): String? {
        return if (Settings.Secure.ANDROID_ID == name) {
            if (PrivacyUtil.isAgreePrivacy()){
                LogUtil.e("PrivacyUtil","Secure同意隐私---》${name}")
                Settings.Secure.getString(resolver, name)
            }else{
                LogUtil.e("PrivacyUtil","Secure没同意隐私空返回---》${name}")
                // Without consent, the value comes from PrivacyUtil rather than the system.
                PrivacyUtil.getAndroidId()
            }
        } else {
            Settings.Secure.getString(resolver, name)
        }
    }
}
