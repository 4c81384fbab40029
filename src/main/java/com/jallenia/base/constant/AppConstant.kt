/*
 * Holds the app's fixed client identifier as a compile-time string constant.
 */
package com.jallenia.base.constant

object AppConstant {

    const val APP_CLIENT: String = "100001"

}
