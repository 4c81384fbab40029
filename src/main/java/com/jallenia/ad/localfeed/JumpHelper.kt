/*
 * Sends the user to an ad's click target, chosen by a string jump type: an in-app web page, an app
 * market, or a quick-app link.
 */
package com.jallenia.ad.localfeed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.jallenia.ad.activity.AdWebViewActivity
import com.jallenia.ad.util.MarketHelper

object JumpHelper {
    /**
     * 打开h5，应用商店，快应用
     *
     * @param jumpType
     * @param jumpUrl
     */
    fun jump(context: Context, jumpType: String, jumpUrl: String) {
        // jumpType is compared as a string, and any value other than "1", "2" or "3" matches no
        // branch, so nothing is opened.
        when (jumpType) {
            //h5
            "1" -> {
                AdWebViewActivity.startActivity(context, jumpUrl)
            }
            //应用商店
            "2" -> {
                MarketHelper.open(context, jumpUrl)
            }
            //快应用
            "3" -> {
                val url = "hap://app/$jumpUrl"
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(url)
                // If no installed activity handles the hap scheme, Android throws
                // ActivityNotFoundException back to the caller.
                context.startActivity(intent)
            }
        }
    }
}
