package com.jallenia.base.data.bean

/** A web page to share to WeChat: its address, title and description. */
data class ShareData(val url: String, val title: String, val description: String)
