package com.jallenia.tools.model

/** One page of a wallpaper or emoticon class's pictures (v2/wallpaper/getList, v2/emots/getList). */
data class ImageListModel(val list: List<Item> = emptyList()) {
    /** One picture: id, title and address. */
    data class Item(val id: Int = 0, val title: String = "", val url: String = "")
}
