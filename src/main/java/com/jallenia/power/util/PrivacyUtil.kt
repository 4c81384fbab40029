package com.jallenia.power.util

import unnamed.KeyValueStore

/**
 * Whether the user has accepted the privacy policy: the flag AppConfig's start-up loads from "isAgreePolicy" and the
 * agreement dialogs set, or that stored consent itself; and the android id handed out before consent (none).
 */
object PrivacyUtil {
    @JvmField
    var agreePrivacy = false

    @JvmStatic
    fun setAgreePrivacy(agree: Boolean) {
        agreePrivacy = agree
    }

    @JvmStatic
    fun isAgreePrivacy(): Boolean = agreePrivacy || KeyValueStore.get("isAgreePolicy", false) as Boolean

    @JvmStatic
    fun getAndroidId(): String = ""
}
