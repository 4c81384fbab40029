package com.jallenia.base.util

import android.content.Context
import unnamed.VariantConfig

/** The build's channel code for AppInfo: the manifest's "channel" meta-data, as [VariantConfig] reads it. */
object ChannelUtil {
    /**
     * Both return the same VariantConfig channel. The context is not used.
     */
    fun channelName(context: Context): String? = VariantConfig.getChannel()

    fun channel(context: Context): String = VariantConfig.getChannel()
}
