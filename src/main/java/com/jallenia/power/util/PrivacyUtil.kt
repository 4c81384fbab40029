package com.jallenia.power.util

/**
 * Whether the user has agreed to the privacy policy in this process (AppConfig.initConfig loads the stored
 * "isAgreePolicy" flag, DialogUtils' licence dialog sets it on agree), and the android_id handed out before consent.
 */
object PrivacyUtil {
    @Volatile
    var agreePrivacy = false

    fun isAgreePrivacy(): Boolean = agreePrivacy

    /** Before consent no device id is read: an empty one. */
    fun getAndroidId(): String = ""
}
