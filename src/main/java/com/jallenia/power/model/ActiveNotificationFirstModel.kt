package com.jallenia.power.model

/**
 * 通知栏存在的app
 */
data class ActiveNotificationFirstModel(
    var appPackageName: String,
    var appName: String,
    var appNotificationSize: String,
    var appNotificationList: MutableList<NotificationSecondModel>
)
