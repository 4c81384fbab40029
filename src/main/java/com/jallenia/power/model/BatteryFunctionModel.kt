package com.jallenia.power.model

/**
 * 模块名称
 * @property [icon]模块icon
 * @property [name]模块名称
 * @property [tips]模块描述
 * @property [num]模块运行个数
 */
data class BatteryFunctionModel(
    var icon: Int,
    var name: String,
    var tips: String,
    var num: String
)
