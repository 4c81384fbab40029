/*
 * Gson model of loop-play settings for each ad type, with every value kept as a string.
 */
package com.jallenia.ad.net

import com.google.gson.annotations.SerializedName

/**
 * Because every property has a default, Kotlin gives this class a no-argument constructor, so
 * fields missing from the JSON stay empty.
 */
data class AdLoopPlayBean(
    @SerializedName("videoLoopPlay")
    var videoLoopPlay:String = "",
    @SerializedName("feedLoopPlay")
    var feedLoopPlay:String = "",
    @SerializedName("splashLoopPlay")
    var splashLoopPlay:String = "",
    @SerializedName("insertLoopPlay")
    var insertLoopPlay:String = ""
)
