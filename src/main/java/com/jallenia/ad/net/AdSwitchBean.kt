/*
 * Gson model that reads the isShowAd field as text, not as a boolean.
 */
package com.jallenia.ad.net

import com.google.gson.annotations.SerializedName

class AdSwitchBean {
    @SerializedName("isShowAd")
    var isShowAd: String = ""
}
