/*
 * Shared constants and defaults: the HTTP success code, network-error toast text, the points
 * exchange rate, and reward and popup settings. Fields declared var are only starting values that
 * other code can reassign at runtime, so a read returns whatever was assigned last.
 */
package com.jallenia.base.constants

object Constants {
    /**
     * 请求成功码
     */
    const val HTTP_CODE_REQUEST_SUCCESS = 200

    /**
     * AES key
     * 开屏广告控制倒计时
     */
    const val AES_KEY = "YOUR_AES_KEY"
    /**
     * The doc comment above AES_KEY also describes this value, the countdown that controls the
     * splash ad.
     */
    const val AD_SPLASH_INTERVAL = 15000L

    /**
     * 网络出错时，Toast提醒文
     */
    const val commonErrorToast = "当前网络不稳定，请重新操作"

    /**
     * 当前兑换积分比例：
     * 10000:1
     */
    const val exchangeRate = 10000

    /**
     * 疫情地图地址
     */
    var feiyanLink = "https://voice.baidu.com/act/newpneumonia/newpneumonia/"

    /**
     * 默认的红包配置
     */
    var redPacketAmt = "5.88"
    /**
     * These defaults agree only by hand: 5.88 doubled is 11.76, and 5.88 times exchangeRate 10000
     * is 58800. Reassigning one field does not update the others.
     */
    var doubleRedPacketAmt = "11.76"
    var redPacketPoint = 58800L

    /**
     * 当前弹窗规则
     */
    var directRandomCount = 4

    /**
     * 随机范围，例如 300~400
     */
    var randomPointFrom = 300
    var randomPointTo = 400

    /**
     * 直接奖励步数
     */
    var directStepNumber = 2000

    /**
     * 指定类型弹窗再次弹窗时间
     */
    var randomReShowTime = 60000L

    /**
     * 非指定随机类型再次弹窗时间
     */
    var randomOtherReShowTime = 3000L

    /**
     * 每日步数上限默认值
     */
    var dailyStepNumberLimit = 30000

    /**
     * 可领取步数的最小值
     */
    var receiveStepMinNumber = 100

}
