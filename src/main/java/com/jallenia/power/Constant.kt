/*
 * Holds shared string keys for the privacy-consent flag and for ad and notification extras.
 */
package com.jallenia.power

object Constant {

    const val isAgreePolicy_KEY = "isAgreePolicy" // 是否同意隐私协议

    //封面广告的扩展数据
    const val isAD_EXTRA_KEY = "isAD_EXTRA_KEY"
    //通知栏监听广告数据
    const val NotificationIntent_KEY = "NotificationIntent_KEY"
}
