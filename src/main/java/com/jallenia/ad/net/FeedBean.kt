package com.jallenia.ad.net

/** The own ad server's feed ad: its template number, texts, up to two pictures and where a click jumps to. */
data class FeedBean(
    val layoutRes: Int = 0,
    val title: String = "",
    val desc: String = "",
    val imgUrl1: String? = null,
    val imgUrl2: String? = null,
    val jumpType: String = "",
    val jumpUrl: String = ""
)
