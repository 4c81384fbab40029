/*
 * Holds two private key strings; the constructor's context is not kept as a property.
 */
package com.jallenia.base.manager

import android.content.Context

/**
 * 登录相关
 */
class LoginManager(context: Context) {
    private var todayRegisterKey = "today_register"
    private var todayRegisterTimeKey = "today_register_time"
}
