/*
 * One reward history row; only rewardMoney can be changed after it is created.
 */
package com.jallenia.sign_utils.bean

data class RewardHistoryModel(
    val rewardType:Int,               //收入类型图标资源
    val rewardFrom:String,           //收入来源
    val rewardWhen:String,           //收入时间
    var rewardMoney:Double,           //收入金额
)
