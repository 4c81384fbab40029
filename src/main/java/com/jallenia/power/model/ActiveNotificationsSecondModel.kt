package com.jallenia.power.model

/**
 * 通知栏中的单条通知
 */
data class ActiveNotificationsSecondModel(
    var packageName: String,
    var time: String,
    var title: String,
    var content: String
)
