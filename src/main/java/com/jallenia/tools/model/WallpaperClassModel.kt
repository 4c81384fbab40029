package com.jallenia.tools.model

/** The tools server's wallpaper classes (v2/wallpaper/getClassList). */
data class WallpaperClassModel(val list: List<Item> = emptyList()) {
    /** One class: id, name, cover image and how many wallpapers it holds. */
    data class Item(val id: Int = 0, val name: String = "", val cover: String = "", val count: Int = 0)
}
