/*
 * A mutable sign-in day record that defaults to unsigned, zero count and zero award.
 */
package com.jallenia.sign_utils.bean

data class SignBean(var indexDate:Int, var date:Long, var isSign:Boolean = false, var signCount:Int = 0, var awardSize:Double = 0.0)
