/*
 * Holds one marquee entry: an icon resource id, a name and a time text.
 */
package com.jallenia.sign_utils.bean

data class RedPacketMarqueeModel(
    val icon:Int,
    val name:String,
    val time:String,
)
