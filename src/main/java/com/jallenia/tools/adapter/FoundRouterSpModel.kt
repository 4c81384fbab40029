/*
 * One router ranking row: image resource, name, rating value and point text.
 */
package com.jallenia.tools.adapter

import androidx.annotation.Keep

@Keep
data class FoundRouterSpModel(val img:Int, val name:String, val start:Float, val point:String){

}
