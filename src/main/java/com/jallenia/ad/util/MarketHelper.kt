package com.jallenia.ad.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens an app's page in the app store (a market:// or web link); nothing happens when no store can open it. */
object MarketHelper {
    fun open(context: Context, url: String) {
        // NEW_TASK lets a non-activity context, such as the application, start the store.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtil.e("SQAd.market", "no app store for $url")
        }
    }
}
